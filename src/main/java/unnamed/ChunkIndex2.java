package unnamed;

@Deprecated

public final class ChunkIndex2 implements SeekMap {

  /**
   * Whether the index has at least one entry.
   */
  public final  boolean seekable;

  /**
   * The position of each entry.
   */
  public final long[] positions;

  /**
   * The time of each entry in microseconds.
   */
  public final long[] timesUs;

  /**
   * The duration of the stream in microseconds.
   */
  public final long durationUs;

  public ChunkIndex2(long[] positions, long[] timesUs, long durationUs) {
    Assertions.checkArgument(positions.length == timesUs.length);
    int length = timesUs.length;
    seekable = length > 0;
    // New arrays start zeroed, so copying into index 1 onward leaves slot 0 at time 0 and position
    // 0. Lookups before the first real entry then floor to the start.
    if (seekable && timesUs[0] > 0) {
      // Prepend an entry at time zero and position zero.
      int newLength = length + 1;
      this.positions = new long[newLength];
      this.timesUs = new long[newLength];
      System.arraycopy(positions, 0, this.positions, 1, length);
      System.arraycopy(timesUs, 0, this.timesUs, 1, length);
    } else {
      // The caller's arrays are kept by reference, so later changes to them show through.
      this.positions = positions;
      this.timesUs = timesUs;
    }
    this.durationUs = durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    if (!seekable) {
      SeekPoint seekPoint = SeekPoint.ZERO;
      return new SeekPoints(seekPoint);
    }

    int chunkIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
    SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], positions[chunkIndex]);
    // Return one point on an exact hit or at the last entry, since no later entry exists there.
    if (seekPoint.timeUs != timeUs && chunkIndex != timesUs.length - 1) {
      SeekPoint nextSeekPoint = new SeekPoint(timesUs[chunkIndex + 1], positions[chunkIndex + 1]);
      return new SeekPoints(seekPoint, nextSeekPoint);
    } else {
      return new SeekPoints(seekPoint);
    }
  }

  @Override
  public boolean isSeekable() {
    return seekable;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
