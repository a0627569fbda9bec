package unnamed;

import java.util.concurrent.locks.LockSupport;

import javax.annotation.CheckForNull;

/** Parks the current thread for a bounded number of nanoseconds. */
@NonNullFieldsAndMethods
public final class ParkSupport {
  /** Upper bound for a single park, in nanoseconds. */
  public static final long MAX_PARK_NANOS = 2147483647999999999L;

  public static void parkNanos(@CheckForNull Object blocker, long originalNanos) {
    // Longer requests are capped. LockSupport may also return early, so callers must recheck their
    // condition.
    long nanos = Math.min(originalNanos, MAX_PARK_NANOS);
    LockSupport.parkNanos(blocker, nanos);
  }
}
