/*
 * Narrows the inherited elementSet() return type to SortedSet.
 */
package unnamed;

import java.util.SortedSet;

@ApiMarker
@ClassMarkerFour
public interface SortedSetSource<E extends Object>
    extends ElementSetSource<E> {

  @Override
  SortedSet<E> elementSet();
}
