package unnamed;

import android.text.TextUtils;

import androidx.collection.LruCache;

/**
 * Cache of timestamps, keyed by the hash code of a string key.
 * The cache is static and therefore shared by all instances.
 */
public class TimestampCache extends KeyValueCache {
    /**
     * Static LRU cache shared by every instance and holding at most 100 entries. The least
     * recently used entry is evicted first.
     */
    public static final LruCache<Integer, Long> cache = new LruCache<>(100);

    /**
     * Gets the cached timestamp for the given key. Returns '0' if the key
     * is empty or no timestamp was found in the cache.
     *
     * @param key key of the cached timestamp
     * @return the cached timestamp, or 0
     */
    @Override
    public long getTimestamp(final String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        // Keys are string hash codes, so two strings with equal hashCode share one entry.
        Long ts = cache.get(key.hashCode());
        //noinspection WrapperTypeMayBePrimitive
        return (ts == null) ? 0L : ts;
    }

    public void clear() {
        cache.evictAll();
    }

    /**
     * Sets timestamp for the given key in the cache. A timestamp of 0
     * removes the key instead.
     *
     * @param timestamp the timestamp to store
     */
    @Override
    public void put(final String key, final long timestamp) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (timestamp == 0L) {
            remove(key);
            return;
        }
        cache.put(key.hashCode(), timestamp);
    }

    /**
     * Unlike get and put, there is no empty check here, so a null key throws NullPointerException.
     */
    public void remove(final String key) {
        cache.remove(key.hashCode());
    }
}
