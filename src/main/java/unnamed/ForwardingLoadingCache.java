/*
 * Abstract LoadingCache that passes get, getOrLoad, getAll, apply and refresh unchanged to
 * whatever delegate() returns, including any ExecutionException those calls throw. Subclasses
 * override single calls to add behavior, and SimpleForwardingLoadingCache supplies a delegate
 * fixed at construction.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

@ClassMarkerFour
@CacheMarker
public abstract class ForwardingLoadingCache<K, V> extends ForwardingCache<K, V> implements LoadingCache<K, V> {

  @Override
  public abstract LoadingCache<K, V> delegate();

  @Override
  public V get(K key) throws ExecutionException {
    return this.delegate().get(key);
  }

  @Override
  public V getOrLoad(K key) {
    return this.delegate().getOrLoad(key);
  }

  @Override
  public ImmutableMap<K, V> getAll(Iterable<? extends K> keys) throws ExecutionException {
    return this.delegate().getAll(keys);
  }

  @Override
  public V apply(K key) {
    return this.delegate().apply(key);
  }

  @Override
  public void refresh(K key) {
    this.delegate().refresh(key);
  }

  public abstract static class SimpleForwardingLoadingCache<K, V> extends ForwardingLoadingCache<K, V> {
    public final LoadingCache<K, V> delegate;

    public SimpleForwardingLoadingCache(LoadingCache<K, V> delegate) {
      this.delegate = Preconditions3.checkNotNull(delegate);
    }

    @Override
    public final LoadingCache<K, V> delegate() {
      return this.delegate;
    }
  }
}
