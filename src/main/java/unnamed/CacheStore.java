package unnamed;

import java.io.File;
import java.io.IOException;

public interface CacheStore {

    File openFile(String key, long position, long length) throws CacheException;

    void deleteFile(File file) throws CacheException;

    long getCacheSize();

    CacheEntry getEntry(String key, long position);

    long getEntrySize(String key);

    /**
     * Receives notifications about entries of a {@link CacheStore}.
     */
    interface CacheListener {
        void onEntryAdded(CacheStore cache, CacheEntry entry);
        void onEntryUpdated(CacheStore cache, CacheEntry oldCacheEntry, CacheEntry newCacheEntry);
        void onEntryRemoved(CacheStore cache, CacheEntry entry);
    }

    void addEntry(CacheEntry entry);

    void updateTimestamp(String key, long position) throws CacheException;

    /**
     * This is declared to throw InterruptedException, so implementations may block the calling
     * thread.
     */
    CacheEntry waitForEntry(String key, long position) throws InterruptedException;

    void removeEntry(CacheEntry entry) throws CacheException;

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

}
