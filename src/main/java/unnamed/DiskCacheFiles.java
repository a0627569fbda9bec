/*
 * Groups the cache directory with a key generator and other cache collaborators, and maps a cache
 * key to a file under that directory.
 */
package unnamed;

import java.io.File;

public class DiskCacheFiles {
    public final File cacheDir;
    public final KeyGenerator keyGenerator;
    public final JournalStore diskUsage;
    public final DiskCleaner sourceInfoStorage;
    public final StringMapProvider headerInjector;

    public DiskCacheFiles(
            File cacheDir,
            KeyGenerator keyGenerator,
            JournalStore diskUsage,
            DiskCleaner sourceInfoStorage,
            StringMapProvider headerInjector) {
        this.cacheDir = cacheDir;
        this.keyGenerator = keyGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }

    /** Returns the file in the cache directory that holds the data for the given key. */
    public File getFile(String key) {
        // The key goes through the generator, so the file name is the generated form rather than
        // the raw key.
        String fileName = keyGenerator.generate(key);
        return new File(cacheDir, fileName);
    }
}
