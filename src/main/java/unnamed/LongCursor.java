package unnamed;

import java.util.NoSuchElementException;

/**
 * A {@link MediaChunkIterator} that iterates through numbers in a defined range.
 */
@Deprecated
public abstract class LongCursor implements ChunkIterator {

  public final long start;
  public final long end;

  public long current;

  /**
   * Creates a new iterator that can traverse the inclusive range of {@code start} to {@code end}.
   */
  public LongCursor(long start, long end) {
    this.start = start;
    this.end = end;
    reset();
  }

  /**
   * The range is inclusive, so the cursor ends only once current passes end.
   */
  @Override
  public boolean isEnded() {
    return current > end;
  }

  public final long getCurrent() {
    return current;
  }

  @Override
  public boolean next() {
    current++;
    return !isEnded();
  }

  /**
   * Current sits one before start, so the first next() lands on start.
   */
  @Override
  public void reset() {
    // set current to be immediately before start
    current = start -  1L;
  }

  /**
   * Throws before the first next() and after the last value.
   */
  public final void ensureInRange() {
    if (current < start || current > end) {
      throw new NoSuchElementException();
    }
  }

}
