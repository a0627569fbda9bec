package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded map from {@link Uri} to raw bytes.
 */
public final class UriBytesLruCache {

    /**
     * Access order is off, so get() never saves an entry from eviction. Writes made directly on
     * this public map skip the null checks.
     */
    public final LinkedHashMap<Uri, byte[]> cache;

    /**
     * Creates a cache that holds at most {@code maxSize} entries.
     *
     * @param maxSize The maximum number of entries kept.
     */
    public UriBytesLruCache(final int maxSize) {
        // Insertion-ordered map that drops its oldest entry once it holds more than maxSize entries.
        cache = new LinkedHashMap<Uri, byte[]>(maxSize + 1, 1f, false) {
            @Override
            public boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
                // Checked after each insert; with maxSize 2, adding a third uri evicts the first
                // one added.
                return size() > maxSize;
            }
        };

    }

    public boolean contains(Uri uri) {
        return cache.containsKey(Assertions.checkNotNull(uri));
    }

    /**
     * Adds bytes for a uri, replacing the existing value, if any.
     *
     * @param uri The key.
     * @param raw The bytes to store.
     * @return The previous bytes for the uri, if any.
     */
    public @Nullable
    byte[] put(final Uri uri, byte[] raw) {

        // Replacing an existing uri keeps its original position in the eviction order and evicts
        // nothing.
        return cache.put(Assertions.checkNotNull(uri), Assertions.checkNotNull(raw));
    }

    /**
     * Returns the bytes stored for a uri, or null if there are none or the uri is null.
     *
     * @param uri The key.
     * @return The stored bytes, if any.
     */
    public @Nullable
    byte[] get(@Nullable Uri uri) {
        // A null uri returns null here instead of being looked up in the map.
        if (uri == null) {
            return null;
        }

        return cache.get(uri);
    }

    /**
     * Removes the bytes stored for a uri.
     *
     * @param uri The key.
     * @return The removed bytes, if any.
     */
    public @Nullable
    byte[] remove(Uri uri) {
        return cache.remove(Assertions.checkNotNull(uri));
    }
}
