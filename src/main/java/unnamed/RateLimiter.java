package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.annotation.VisibleForTesting;

import javax.annotation.CheckForNull;

/**
 * A rate limiter. Conceptually, a rate limiter distributes permits at a configurable rate. Each
 * acquisition blocks if necessary until a permit is available, and then takes it. Once
 * acquired, permits need not be released.
 */
@O800u30070O8
@o8O0o0O
@u30070oO
public abstract class RateLimiter {
  /** Source of time for the limiter: reads elapsed microseconds and sleeps. */
  public abstract static class SleepingClock {

    /** Returns a clock that reads the elapsed time of a stopwatch started on creation. */
    public static SleepingClock createSystem() {
      return new SleepingClock() {
        public final Stopwatch stopwatch = Stopwatch.createStarted();

        @Override
        public void sleepMicros(long micros) {
          // A zero or negative wait means the permits are already available, so no sleep happens.
          if (micros > 0L) {
            Uninterruptibles.sleepUninterruptibly(micros, TimeUnit.MICROSECONDS);
          }
        }

        @Override
        public long readMicros() {
          // Times are measured from when this clock was created, so every timestamp the limiter
          // compares must come from the same clock.
          return stopwatch.elapsed(TimeUnit.MICROSECONDS);
        }
      };
    }

    /** Sleeps for {@code micros}. */
    public abstract void sleepMicros(long micros);

    /** Returns elapsed microsecond since this started. */
    public abstract long readMicros();
  }

  /** The underlying timer. */
  public final SleepingClock stopwatch;

  public RateLimiter(SleepingClock stopwatch) {
    this.stopwatch = Preconditions3.checkNotNull(stopwatch);
  }

  /**
   * Creates a {@code RateLimiter} with the specified stable throughput, given as "permits per
   * second", using the system clock.
   *
   * @param permitsPerSecond the rate of the returned {@code RateLimiter}, measured in how many
   *     permits become available per second
   */
  public static RateLimiter create(double permitsPerSecond) {
    return createWithClock(permitsPerSecond, SleepingClock.createSystem());
  }

  /**
   * Creates a {@code RateLimiter} with the specified stable throughput, given as "permits per
   * second", that warms up over {@code warmupPeriod}, using the system clock and a cold factor of
   * 3.
   *
   * @param permitsPerSecond the rate of the returned {@code RateLimiter}, measured in how many
   *     permits become available per second
   * @param warmupPeriod the duration of the period where the {@code RateLimiter} ramps up its rate,
   *     before reaching its stable (maximum) rate
   */
  public static RateLimiter createWarmingUp(
      double permitsPerSecond,
      long warmupPeriod,
      TimeUnit unit) {
    // A zero warmup is allowed and only a negative one fails. The cold factor is fixed at 3.0 on
    // this path.
    Preconditions3.checkArgument(warmupPeriod >= 0, "warmupPeriod must not be negative: %s", warmupPeriod);
    return createWarmingUpWithClock(permitsPerSecond, warmupPeriod, unit,
        3.0, SleepingClock.createSystem());
  }

  @VisibleForTesting
  public static RateLimiter createWarmingUpWithClock(
      double permitsPerSecond,
      long warmupPeriod,
      TimeUnit unit,
      double coldFactor,
      SleepingClock clock) {
    RateLimiter rateLimiter =
        new SmoothRateLimiter.SmoothWarmingUp(clock, warmupPeriod, unit, coldFactor);
    // The rate is set after construction so that it goes through setRate's check and is applied
    // under the lock at the current clock time.
    rateLimiter.setRate(permitsPerSecond);
    return rateLimiter;
  }

  @VisibleForTesting
  public static RateLimiter createWithClock(
      double permitsPerSecond, SleepingClock clock) {
    RateLimiter rateLimiter =
        new SmoothRateLimiter.SmoothBursty(clock, 1.0);
    rateLimiter.setRate(permitsPerSecond);
    return rateLimiter;
  }

  /** Returns the stable rate, in permits per second, with which this limiter is configured. */
  public final double getRate() {
    synchronized (getLock()) {
      return doGetRate();
    }
  }

  /** Acquires one permit, blocking as needed, and returns the time slept in seconds. */
  @CanIgnoreReturnValue
  public double acquireOne() {
    return acquireSeconds(1);
  }

  /** Acquires the given number of permits, blocking as needed, and returns the time slept in seconds. */
  @CanIgnoreReturnValue
  public double acquireSeconds(int permits) {
    // The reservation happens under the lock, but the sleep happens outside it, so other threads
    // can reserve while this one waits.
    long microsToWait = reserveMicros(permits);
    stopwatch.sleepMicros(microsToWait);
    // 1.0 forces floating-point division. For example, 250000 micros gives 0.25 s rather than the
    // 0 that long division would give.
    return 1.0 * microsToWait / TimeUnit.SECONDS.toMicros(1L);
  }

  /** Reserves the given number of permits and returns the microseconds to wait for them. */
  public final long reserveMicros(int permits) {
    // Zero or negative permits fail this check before the lock is taken.
    checkPermits(permits);
    synchronized (getLock()) {
      return getWaitMicros(permits, stopwatch.readMicros());
    }
  }

  public static void checkPermits(int permits) {
    Preconditions3.checkArgument(permits > 0, "Requested permits (%s) must be positive", permits);
  }

  /** Sets the stable rate in permits per second; the rate must be positive. */
  public final void setRate(double permitsPerSecond) {
    // NaN fails this condition because every comparison with NaN is false, which the explicit
    // isNaN check also covers. Zero and negative rates fail too, but positive infinity passes.
    Preconditions3.checkArgument(
        permitsPerSecond > 0.0 && !Double.isNaN(permitsPerSecond), "rate must be positive");
    synchronized (getLock()) {
      doSetRate(permitsPerSecond, stopwatch.readMicros());
    }
  }

  public abstract void doSetRate(double permitsPerSecond, long nowMicros);

  public abstract double doGetRate();

  /** Reserves the permits and returns how long the caller must wait for them, never negative. */
  public final long getWaitMicros(int requiredPermits, long nowMicros) {
    // The wait is clamped to 0 when the permits were free earlier. For example, free at 1000 with
    // now at 1500 waits 0, while free at 2000 waits 500.
    return Math.max(reserveEarliestAvailable(requiredPermits, nowMicros) - nowMicros,
        0);
  }

  /**
   * Reserves the permits and returns the time at which they become available.
   */
  public abstract long reserveEarliestAvailable(int requiredPermits, long nowMicros);

  /**
   * Acquires one permit if it can be acquired immediately without delay.
   *
   * @return {@code true} if the permit was acquired, {@code false} otherwise
   */
  public boolean tryAcquireOne() {
    return tryAcquirePermitsTimed(1, 0, TimeUnit.MICROSECONDS);
  }

  /**
   * Acquires the given number of permits if they can be acquired immediately without delay.
   *
   * @param permits the number of permits to acquire
   * @return {@code true} if the permits were acquired, {@code false} otherwise
   */
  public boolean tryAcquirePermits(int permits) {
    return tryAcquirePermitsTimed(permits, 0, TimeUnit.MICROSECONDS);
  }

  /**
   * Acquires one permit if it becomes available within the timeout.
   *
   * @param timeout the maximum time to wait for the permit. Negative values are treated as zero.
   * @param unit the time unit of the timeout argument
   * @return {@code true} if the permit was acquired, {@code false} otherwise
   */
  public boolean tryAcquireOneTimed(long timeout, TimeUnit unit) {
    return tryAcquirePermitsTimed(1, timeout, unit);
  }

  /**
   * Acquires the given number of permits if they become available within the timeout.
   *
   * @param permits the number of permits to acquire
   * @param timeout the maximum time to wait for the permits. Negative values are treated as zero.
   * @param unit the time unit of the timeout argument
   * @return {@code true} if the permits were acquired, {@code false} otherwise
   */
  public boolean tryAcquirePermitsTimed(int permits, long timeout, TimeUnit unit) {
    // Negative timeouts become 0. TimeUnit.toMicros saturates at Long.MAX_VALUE instead of
    // overflowing.
    long timeoutMicros = Math.max(unit.toMicros(timeout), 0);
    checkPermits(permits);
    long microsToWait;
    synchronized (getLock()) {
      long nowMicros = stopwatch.readMicros();
      // The check comes before reserving, so a failed attempt reserves nothing and leaves later
      // callers unaffected.
      if (!canAcquire(nowMicros, timeoutMicros)) {
        return false;
      } else {
        microsToWait = getWaitMicros(permits, nowMicros);
      }
    }
    stopwatch.sleepMicros(microsToWait);
    return true;
  }

  public final boolean canAcquire(long nowMicros, long timeoutMicros) {
    // Written as a subtraction so a timeout near Long.MAX_VALUE cannot overflow nowMicros +
    // timeoutMicros. For example, next free at 5000, now 3000 and timeout 2000 is true, but
    // timeout 1999 is false.
    return nextFreeTicketMicros(nowMicros) - timeoutMicros <= nowMicros;
  }

  /**
   * Returns the earliest time at which permits are available.
   */
  public abstract long nextFreeTicketMicros(long nowMicros);

  @CheckForNull
  public volatile Object lock;

  /** Returns the lock object, creating it on first use with double-checked locking. */
  public final Object getLock() {
    // The volatile field is read once into a local. The second check inside synchronized ensures
    // two racing threads end up sharing one lock object.
    Object lock = this.lock;
    if (lock == null) {
      synchronized (this) {
        lock = this.lock;
        if (lock == null) {
          this.lock = lock = new Object();
        }
      }
    }
    return lock;
  }

  @Override
  public String toString() {
    // Locale.ROOT keeps the decimal separator fixed. getRate takes the lock.
    return String.format(Locale.ROOT, "RateLimiter[stableRate=%3.1fqps]", getRate());
  }
}
