package unnamed;

import java.io.File;
import java.io.IOException;

public interface CacheStore {

    File openFile(String key, long position, long length) throws CacheException;

    void deleteFile(File file) throws CacheException;

    long getCacheSize();

    CacheSpan getEntry(String key, long position);

    long getEntrySize(String key);

    /**
     * Receives notifications about entries of a {@link CacheStore}.
     */
    interface CacheListener {
        void onEntryAdded(CacheStore cache, CacheSpan entry);
        void onEntryUpdated(CacheStore cache, CacheSpan oldCacheEntry, CacheSpan newCacheEntry);
        void onEntryRemoved(CacheStore cache, CacheSpan entry);
    }

    void addEntry(CacheSpan entry);

    void updateTimestamp(String key, long position) throws CacheException;

    /**
     * This is declared to throw InterruptedException, so implementations may block the calling
     * thread.
     */
    CacheSpan waitForEntry(String key, long position) throws InterruptedException;

    void removeEntry(CacheSpan entry) throws CacheException;

    /**
     * Signals a failed cache operation.
     */
    class CacheException extends IOException {

        public CacheException(IOException cause) {
            super(cause);
        }

        public CacheException(String message) {
            super(message);
        }
    }

    /**
     * A cache entry's hold on its value ({@link LinkedEntry} keeps one). Nothing reads it yet.
     */
    interface ValueRef<K, V> {
    }

}
