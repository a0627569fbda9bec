/*
 * Abstract multimap base that hands its key-to-collection backing map to the parent constructor
 * unchanged.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

@PlatformCompatible(emulated = true)
public abstract class MapBasedMultimap<K, V> extends AbstractSetValuedMultimap<K, V> {
   public MapBasedMultimap(Map<K, Collection<V>> map) {
      super(map);
   }
}
