package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Defines a span of data that may or may not be cached.
 */
@Deprecated
public class CacheSpan implements Comparable<CacheSpan> {

    /**
     * The cache key of the original stream.
     */
    public final String key;

    /**
     * The position of the {@link CacheSpan} in the original stream.
     */
    public final long position;

    /**
     * The length of the {@link CacheSpan}, or -1 if this is an open-ended hole.
     */
    public final long length;

    /**
     * Whether the {@link CacheSpan} is cached.
     */
    public final boolean isCached;

    /**
     * The file corresponding to this {@link CacheSpan}, or null if it's a hole.
     */
    @Nullable
    public final File file;

    /**
     * The last touch timestamp, or {@code -9223372036854775807} if unset.
     */
    public final long lastTouchTimestamp;

    /**
     * Creates a hole CacheSpan.
     */
    public CacheSpan(String key, long position, long length) {
        // A hole has no file and an unset touch timestamp.
        this(key, position, length, -9223372036854775807L, null);
    }

    /**
     * Creates a CacheSpan, which is cached if {@code file} is non-null.
     */
    public CacheSpan(
            String key, long position, long length, long lastAccessTimestamp, @Nullable File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        // Cached state is derived only from whether file is non-null.
        this.isCached = file != null;
        this.file = file;
        this.lastTouchTimestamp = lastAccessTimestamp;
    }

    /**
     * Whether the CacheSpan represents an open-ended hole.
     */
    public boolean isOpenEnded() {
        // Only -1 marks open-ended; other negative lengths do not.
        return length == -1L;
    }

    /**
     * Returns whether the CacheSpan represents a hole.
     */
    public boolean isHoleSpan() {
        return !isCached;
    }

    @Override
    public int compareTo(CacheSpan another) {
        // Ordering is by key, then position. Length and cached state are ignored, so spans
        // differing only in those compare as 0.
        if (!key.equals(another.key)) {
            return key.compareTo(another.key);
        }
        long startOffsetDiff = position - another.position;
        // Returns the sign instead of casting the long difference to int, which could overflow and
        // flip the order.
        return startOffsetDiff == 0 ? 0 : ((startOffsetDiff < 0) ? -1 : 1);
    }

    @Override
    public String toString() {
        return "[" + position + ", " + length + "]";
    }
}
