package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Sleeping that an interrupt does not cut short.
 */
public final class Uninterruptibles {
  private Uninterruptibles() {}

  /** Sleeps the whole duration; an interrupt received meanwhile is restored afterwards. */
  public static void sleepUninterruptibly(long sleepFor, TimeUnit unit) {
    boolean interrupted = false;
    try {
      long remainingNanos = unit.toNanos(sleepFor);
      long end = System.nanoTime() + remainingNanos;
      while (true) {
        try {
          TimeUnit.NANOSECONDS.sleep(remainingNanos);
          return;
        } catch (InterruptedException e) {
          interrupted = true;
          remainingNanos = end - System.nanoTime();
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
