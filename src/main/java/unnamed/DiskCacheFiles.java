package unnamed;

import java.io.File;

/**
 * Groups the cache directory with its collaborators. The constructor stores each reference as
 * given.
 */
public class DiskCacheFiles {
    public final File cacheDir;
    public final KeyGenerator keyGenerator;
    public final JournalStore entryStore;
    public final DiskCleaner recordIndex;
    public final StringMapProvider cleaner;

    public DiskCacheFiles(
            File cacheDir,
            KeyGenerator keyGenerator,
            JournalStore entryStore,
            DiskCleaner recordIndex,
            StringMapProvider cleaner) {
        this.cacheDir = cacheDir;
        this.keyGenerator = keyGenerator;
        this.entryStore = entryStore;
        this.recordIndex = recordIndex;
        this.cleaner = cleaner;
    }

    /** Returns the file in the cache directory that holds the data for the given key. */
    public File getFile(String key) {
        String fileName = keyGenerator.generate(key);
        return new File(cacheDir, fileName);
    }
}
