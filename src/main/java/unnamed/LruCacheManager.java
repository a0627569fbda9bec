/*
 * Keeps Composition objects in one process-wide LRU cache keyed by string. A null key is never
 * stored and always misses, and resizeCache changes the bound at runtime.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

/**
 * Manages an in-memory cache for compositions.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LruCacheManager {
  public static final LruCacheManager instance = new LruCacheManager();

  /**
   * LruCache counts each entry as size 1 by default, so 20 means twenty compositions; adding a
   * 21st evicts the least recently used one.
   */
  public final LruCache<String, Composition> cache = new LruCache<>(20);

  @VisibleForTesting
  public LruCacheManager() {
  }

  public static LruCacheManager getInstance() {
    return instance;
  }

  public void clear() {
    cache.evictAll();
  }

  @Nullable
  public Composition getEntry(@Nullable String key) {
    if (key == null) return null;

    return cache.get(key);
  }

  public void putEntry(@Nullable String key, Composition composition) {
    if (key == null) return;
    cache.put(key, composition);
  }

  /** Changes the maximum number of compositions kept in memory. */
  public void resizeCache(int size) {
    // Shrinking below the current entry count evicts least recently used entries until the cache
    // fits.
    cache.resize(size);
  }
}
