/*
 * Keeps whole file contents in memory by path, so a file is read from disk only once unless its
 * earlier read failed. The map lookup runs under the cache's lock, while the disk read runs under
 * each entry's own lock. This means different files can load at the same time, but two callers for
 * one path wait for a single read.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class FileBytesCache {
    public HashMap<String, CachedFile> cache = new HashMap<>();

    public synchronized void clear() {
        cache.clear();
    }

    /**
     * The entry is created and stored before any read, so a file that later fails to load still
     * keeps its map slot.
     */
    public byte[] getFileBytes(String path) {
        CachedFile cachedFile;
        synchronized (this) {
            cachedFile = cache.get(path);
            if (cachedFile == null) {
                cachedFile = new CachedFile(path);
                cache.put(path, cachedFile);
            }
        }
        return cachedFile.load();
    }

    public class CachedFile {
        public byte[] data;        // Cached file content
        public String path;        // File path

        public CachedFile(String path) {
            this.path = path;
        }

        public synchronized byte[] load() {
            if (data != null) {
                return data;
            }

            FileInputStream fis = null;
            try {
                File file = new File(path);
                fis = new FileInputStream(file);
                // The array is sized from the file length up front. If the stream ends early, the
                // loop stops and the remaining bytes stay zero.
                int size = (int) file.length();
                data = new byte[size];
                int read;
                for (int offset = 0; offset < size; offset += read) {
                    read = fis.read(data, offset, size - offset);
                    if (read == -1) {
                        break;
                    }
                }
            } catch (Exception e) {
                // A failed read leaves data null, so the next load() call tries the disk again.
                data = null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }

            return data;
        }
    }
}
