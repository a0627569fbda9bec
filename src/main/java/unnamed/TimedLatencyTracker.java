/*
 * Measures how long requests keyed by DataSpec2 take from recordStart to recordEnd, and folds each
 * duration into an exponentially weighted average that getAverage reports. Start times live in an
 * insertion-ordered map capped at ten entries, so the oldest unfinished start is dropped when an
 * eleventh arrives.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.LinkedHashMap;
import java.util.Map;

@Deprecated
public final class TimedLatencyTracker implements LatencyTracker {

  public static class BoundedMap<K, V> extends LinkedHashMap<K, V> {
    public final int maxEntries;

    public BoundedMap(int bound) {
      this.maxEntries = bound;
    }

    /**
     * LinkedHashMap calls this after each put; returning true evicts the eldest insertion once
     * size exceeds maxEntries.
     */
    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> itr) {
      return size() > maxEntries;
    }
  }

  public static final int DEFAULT_CAPACITY = 10;
  public static final double DEFAULT_DECAY_FACTOR = 0.85;

  public final LinkedHashMap<DataSpec2, Long> startTimes;
  public final double decayFactor;
  public final Clock3 ticker;
  // -9223372036854775807L means no latency has been measured yet
  public long average;

  public TimedLatencyTracker() {
    this(DEFAULT_DECAY_FACTOR, Clock3.SYSTEM);
  }

  public TimedLatencyTracker(double decayFactor) {
    this(decayFactor, Clock3.SYSTEM);
  }

  @VisibleForTesting
  public TimedLatencyTracker(double decayFactor, Clock3 ticker) {
    this.decayFactor = decayFactor;
    this.ticker = ticker;
    this.startTimes = new BoundedMap<>(DEFAULT_CAPACITY);
    this.average = -9223372036854775807L;
  }

  /**
   * Clears only the average; pending start times remain and can still complete.
   */
  @Override
  public void reset() {
    average = -9223372036854775807L;
  }

  @Override
  public void recordStart(DataSpec2 dataSpec) {
    // Removing first moves a restarted key to the newest position, since re-putting an existing
    // key keeps its old insertion slot.
    startTimes.remove(dataSpec);
    startTimes.put(dataSpec, Util.msToUs(ticker.wallClockMillis()));
  }

  @Override
  public void recordEnd(DataSpec2 dataSpec) {
    Long startTime = startTimes.remove(dataSpec);
    if (startTime == null) {
      return;
    }
    long elapsed = Util.msToUs(ticker.wallClockMillis()) - startTime;
    // The first measurement is taken as is. After that, with decay 0.85, an average of 1000 and an
    // elapsed 2000 give 1000*0.85 + 2000*0.15 = 1150.
    if (average == -9223372036854775807L) {
      average = elapsed;
    } else {
      // exponentially weighted moving average
      average = (long) ((double) average * decayFactor + (1.0D - decayFactor) * (double) elapsed);
    }
  }

  @Override
  public long getAverage() {
    return average;
  }
}
