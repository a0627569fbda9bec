package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A stopwatch that reads the system's nanosecond clock.
 */
public final class b0 {
  public final long startNanos;

  public b0(long startNanos) {
    this.startNanos = startNanos;
  }

  /** A stopwatch started now. */
  public static b0 〇O8() {
    return new b0(System.nanoTime());
  }

  /** The time since the start, in the given unit, rounded down. */
  public long 〇O(TimeUnit unit) {
    return unit.convert(System.nanoTime() - startNanos, TimeUnit.NANOSECONDS);
  }
}
