/*
 * Limits a file cache by entry count: canKeep allows a file while totalCount is at most maxCount,
 * ignoring the file itself and the byte limit.
 */
package unnamed;

import java.io.File;

/**
 * 文件最大缓存数量
 *
 */

public class FileCountLimiter extends FileLimiter {

    public final int maxCount;

    /**
     * @param maxCount The maximum cache count in the evictor.
     */
    public FileCountLimiter(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    public boolean canKeep(File file, long maxBytes, int totalCount) {
        return totalCount <= maxCount;
    }
}
