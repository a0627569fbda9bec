/*
 * Declares a Map whose values() is a Set and whose inverse() returns a map with key and value
 * types swapped, with forcePut offered beside put.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@GwtCompatible
@ApiMarker
public interface BiMap<K, V> extends Map<K, V> {

    @CheckedAnnotation
    @CheckForNull
    @Override
    V put(@NullableElement K key, @NullableElement V value);

    @CheckedAnnotation
    @CheckForNull
    V forcePut(@NullableElement K key, @NullableElement V value);

    @Override
    void putAll(Map<? extends K, ? extends V> map);

    @Override
    Set<V> values();

    BiMap<V, K> inverse();
}
