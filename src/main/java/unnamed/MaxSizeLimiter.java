/*
 * A FileLimiter that accepts only a positive limit and allows keeping while the total size stays
 * at or below it.
 */
package unnamed;

import java.io.File;

public class MaxSizeLimiter extends FileLimiter {
    public final long maxSize;

    public MaxSizeLimiter(long maxSize) {
        if (maxSize <= 0)
            throw new IllegalArgumentException("Max size must be positive number!");
        this.maxSize = maxSize;
    }

    @Override
    public boolean canKeep(File file, long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
