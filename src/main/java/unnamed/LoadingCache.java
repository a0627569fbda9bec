/*
 * Declares a cache keyed by K with single and bulk lookups, where get and getAll may throw
 * ExecutionException, plus a concurrent map view, invalidation and refresh.
 */
package unnamed;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

@CacheMarker
@ApiCompat
public interface LoadingCache<K, V> extends Cache<K, V>, EdgeSpec<K, V> {

    V getOrLoad(K key);

    @Override
    @Deprecated
    V apply(K key);

    V get(K key) throws ExecutionException;

    ImmutableMap<K, V> getAll(Iterable<? extends K> keys) throws ExecutionException;

    @Override
    ConcurrentMap<K, V> asMap();

    void invalidate(Object key);

    void refresh(K key);
}
