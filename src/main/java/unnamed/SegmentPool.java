package unnamed;

/**
 * A collection of unused segments, kept as a singly-linked list so that they
 * can be reused instead of allocated anew.
 */
public final class SegmentPool {
    /**
     * The maximum number of bytes to pool.
     */
    public static final long MAX_POOL_SIZE = 64 * 1024;

    /**
     * Singly-linked list of segments.
     */
    public static BufferSegment firstPooled;

    /**
     * Total bytes in this pool.
     */
    public static long poolByteCount;

    // Each pooled segment accounts for 8192 bytes.
    public static void recycle(BufferSegment segment) {
        // Only detached segments may be pooled; a linked one throws IllegalArgumentException.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return; // This segment cannot be recycled.

        synchronized (SegmentPool.class) {
            // Cap: 65,536 / 8192 = at most 8 pooled segments.
            if (poolByteCount + 8192L > MAX_POOL_SIZE) return; // Pool is full.
            poolByteCount += 8192L;
            segment.next = firstPooled;
            // Reset so a segment taken from the pool starts empty.
            segment.pos = 0;
            segment.limit = 0;
            firstPooled = segment;
        }
    }

    /**
     * Returns a segment previously released with {@link #recycle}, or a new
     * segment if the pool is empty.
     */
    public static BufferSegment take() {
        synchronized (SegmentPool.class) {
            if (firstPooled != null) {
                BufferSegment result = firstPooled;
                firstPooled = result.next;
                // Detach it so the caller gets a segment that recycle will accept again.
                result.next = null;
                poolByteCount -= 8192L;
                return result;
            }
        }
        return new BufferSegment(); // Pool is empty. Don't allocate while holding a lock.
    }
}
