package unnamed;

@Deprecated
public final class ChunkUtil {
  public static final int maxChunkBytes = 8 * 1024;

  /**
   * Distributes items into chunks of at most {@link #maxChunkBytes} bytes (if possible) and returns
   * the layout of those chunks.
   *
   * @param elementSize the size of each item (so aligned!)
   * @param startOffsetBytes the offsets of each list (which can be split separately)
   * @param sizes the item counts in each list (which can be split separately)
   * @param elementStride the stride used to compute the chunk positions and the total size
   */
  public static ChunkLayout split(
    int elementSize,
    long[] startOffsetBytes,
    int[] sizes,
    long elementStride) {
    // maxItems = 8192 / elementSize, e.g. 682 for 12-byte items. elementSize must be between 1 and
    // maxChunkBytes; otherwise maxItems is 0 and the loop below never shrinks size.
    int maxItems = maxChunkBytes / elementSize;
    int numChunks = 0;
    for (int size : sizes) {
      // Lists are split separately, so each one rounds up on its own. For example, 1500 items at
      // 682 per chunk gives 3 chunks.
      numChunks += Util.ceilDivide(size, maxItems);
    }

    long[] resultOffsets = new long[numChunks];
    int[] resultSizes = new int[numChunks];
    long[] resultInsertPositions = new long[numChunks];
    int[] resultItemCounts = new int[numChunks];

    int maxSize = 0;
    // Counts items across all lists, so the chunks from every list are packed back to back in the
    // output.
    int insertPosition = 0;
    int chunkIndex = 0;
    for (int i = 0; i < sizes.length; ++i) {
      int size = sizes[i];
      long offset = startOffsetBytes[i];

      while (size > 0) {
        int nextItemCount = Math.min(maxItems, size);

        resultOffsets[chunkIndex] = offset;
        // Every chunk holds maxItems items except the last one of each list, which holds the
        // remainder (1500 - 2 * 682 = 136 items).
        resultSizes[chunkIndex] = nextItemCount * elementSize;
        maxSize = Math.max(maxSize, resultSizes[chunkIndex]);
        // The position is scaled by elementStride, not elementSize. With a stride of 16, the chunk
        // starting at item 682 lands at 10912.
        resultInsertPositions[chunkIndex] = insertPosition * elementStride;
        resultItemCounts[chunkIndex] = 1;

        offset += resultSizes[chunkIndex]; // move offset to next chunk in same list
        insertPosition += nextItemCount; // move to next chunk
        size -= nextItemCount;
        chunkIndex++;
      }
    }

    // totalSize is the total item count times elementStride.
    return new ChunkLayout(
      resultOffsets,
      resultSizes,
      maxSize,
      resultInsertPositions,
      resultItemCounts,
      insertPosition * elementStride);
  }

  /**
   * The new layout of items into chunks.
   */
  public static final class ChunkLayout {
    /** Offset of each chunk within the buffer. */
    public final long[] offsets;
    /** Size of each chunk. */
    public final int[] sizes;
    /** The maximum chunk size. */
    public final int maxSize;
    /** New location of each chunk within the whole set of chunks */
    public final long[] positions;
    /** Count value of each chunk (always 1). */
    public final int[] counts;
    /** Total length of all chunks. */
    public final long totalSize;

    public ChunkLayout(long[] offsets, int[] sizes, int maxSize, long[] positions, int[] newListPositionCounts, long totalSize) {
      this.offsets = offsets;
      this.sizes = sizes;
      this.maxSize = maxSize;
      this.positions = positions;
      counts = newListPositionCounts;
      this.totalSize = totalSize;
    }
  }
}
