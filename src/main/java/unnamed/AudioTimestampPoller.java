package unnamed;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Provides a {@link AudioTrack#getTimestamp(AudioTimestamp)}
 * based method of tracking the audio playback position.
 *
 * <p> When using the {@link AudioTimestamp} based method, use {@link #maybePollTimestamp(long)} to
 * periodically check if the timestamp is available.
 */
@Deprecated
public final class AudioTimestampPoller {

  /**
   * Interval between polls in the {@link #STATE_UNINITIALIZED} and {@link #STATE_INITIALIZING}
   * states.
   */
  public static final int FAST_POLL_INTERVAL_US = 10000;
  /**
   * Interval between polls in the {@link #STATE_PLAYING} state.
   */
  public static final int MIN_ACTIVE_TIMEOUT_US = 500000;
  /**
   * Time after a reset without a timestamp before switching to {@link #STATE_NO_TIMESTAMP}.
   */
  public static final int RESET_TIMEOUT_US = 500000;
  /**
   * Interval between polls in the {@link #STATE_TIMESTAMP_ADVANCING} and {@link
   * #STATE_NO_TIMESTAMP} states.
   */
  public static final int PAUSE_RETRY_INTERVAL_US = 10000000;

  /**
   * Waiting for the first timestamp after a reset.
   */
  public static final int STATE_UNINITIALIZED = 0;

  /**
   * A timestamp is available, but it has not advanced yet.
   */
  public static final int STATE_INITIALIZING = 1;
  /**
   * The timestamp is advancing.
   */
  public static final int STATE_TIMESTAMP_ADVANCING = 2;
  /**
   * No timestamp is available.
   */
  public static final int STATE_NO_TIMESTAMP = 3;
  /**
   * Entered through {@link #play()}; left through {@link #resetIfPlaying()}.
   */
  public static final int STATE_PLAYING = 4;

  @Nullable
  public final AudioTimestampV19 timestampTracker;

  public int state;
  public long resetTimeNs;
  public long lastCheckTimeNs;
  public long defaultCheckTimeIntervalUs;
  public long playHeadPositionUs;

  /**
   * Creates a new poller based on the given audio track.
   *
   * @param audioTrack  The audio track that has {@link AudioTimestamp} based timekeeping.
   */
  public AudioTimestampPoller(AudioTrack audioTrack) {
    // Timestamps need API 19. Below that the poller stays in STATE_NO_TIMESTAMP for good, because
    // reset() does nothing without a tracker.
    if (Util.SDK_INT >= 19) {
      timestampTracker = new AudioTimestampV19(audioTrack);
      reset();
    } else {
      timestampTracker = null;
      setState(STATE_NO_TIMESTAMP);
    }
  }

  /**
   * Resets the poller to the uninitialized state if timestamps are supported.
   */
  public void reset() {
    // Without a tracker this is a no-op, so a poller with no timestamp support never leaves
    // STATE_NO_TIMESTAMP.
    if (timestampTracker != null) {
      setState(STATE_UNINITIALIZED);
    }
  }

  /**
   * Takes the last polled timestamp as reliable: a poller that had given up on timestamps starts
   * over.
   */
  public void ackTimestamp() {
    if (state == STATE_NO_TIMESTAMP) {
      reset();
    }
  }

  /** Drops the last polled timestamp as unreliable: no timestamp is used from now on. */
  public void rejectTimestamp() {
    setState(STATE_NO_TIMESTAMP);
  }

  /**
   * Resets the poller if it is in the {@link #STATE_PLAYING} state.
   */
  public void resetIfPlaying() {
    if (state == STATE_PLAYING) {
      reset();
    }
  }

  /**
   * Polls the timestamp if needed and enough time has passed.
   *
   * @param systemTimeUs The current system time, in microseconds.
   * @return True if a new timestamp is available, false otherwise.
   */
  @TargetApi(19)
  public boolean maybePollTimestamp(long systemTimeUs) {
    // The poll interval depends on the state. After a reset, lastCheckTimeNs is 0, so the next
    // call goes through.
    if (timestampTracker == null
        || (systemTimeUs - lastCheckTimeNs) < defaultCheckTimeIntervalUs) {
      return false;
    }
    // This is recorded before querying the track, so a failed query also waits a full interval
    // before the next one.
    lastCheckTimeNs = systemTimeUs;
    boolean updatedTimestamp = timestampTracker.updateTimestamp();
    switch (state) {
      case STATE_UNINITIALIZED:
        if (updatedTimestamp) {
          // Ignore timestamps taken before the reset.
          if (timestampTracker.getSystemTimeUs() < resetTimeNs) {
            return false;
          }
          // Stores the frame position of the first timestamp after the reset. The check below
          // compares against it to detect advancement.
          playHeadPositionUs = timestampTracker.getFramePosition();
          setState(STATE_INITIALIZING);
        } else if (systemTimeUs - resetTimeNs > RESET_TIMEOUT_US) {
          setState(STATE_NO_TIMESTAMP);
        }
        break;

      case STATE_INITIALIZING:
        if (updatedTimestamp) {
          // The position must be strictly greater. An equal position keeps the poller in
          // STATE_INITIALIZING.
          if (timestampTracker.getFramePosition() > playHeadPositionUs) {
            setState(STATE_TIMESTAMP_ADVANCING);
          }
        } else {
          // A lost timestamp restarts from STATE_UNINITIALIZED with fast polling.
          reset();
        }
        break;

      case STATE_TIMESTAMP_ADVANCING:
        if (!updatedTimestamp) {
          reset();
        }
        break;

      case STATE_NO_TIMESTAMP:
        if (updatedTimestamp) {
          // A timestamp appearing after none were available restarts initialization rather than
          // being used directly.
          reset();
        }
        break;

      case STATE_PLAYING:
        // Do nothing.
        break;

      default:
        throw new IllegalStateException();
    }
    // Reports whether the track returned a timestamp, even if the state did not change. The
    // pre-reset case above returns false instead.
    return updatedTimestamp;
  }

  /**
   * Returns the current timestamp's {@link AudioTimestamp#nanoTime system time}, in microseconds,
   * or -9223372036854775807 if timestamps are not supported.
   */
  @TargetApi(19)
  public long getTimestampSystemTimeUs() {
    // The fallback equals Long.MIN_VALUE + 1.
    return timestampTracker != null ? timestampTracker.getSystemTimeUs() : -9223372036854775807L;
  }

  /**
   * Returns the current timestamp's {@link AudioTimestamp#framePosition}, or -1 if timestamps are
   * not supported.
   */
  @TargetApi(19)
  public long getTimestampFramePosition() {
    return timestampTracker != null ? timestampTracker.getFramePosition() : -1L;
  }

  /**
   * Returns whether the timestamp is advancing.
   */
  public boolean hasAdvancingTimestamp() {
    return state == STATE_TIMESTAMP_ADVANCING;
  }

  /**
   * Returns whether a timestamp is available.
   */
  public boolean hasTimestamp() {
    // The state is read once, so both comparisons see the same value.
    int currentState = state;
    return currentState == STATE_INITIALIZING || currentState == STATE_TIMESTAMP_ADVANCING;
  }

  /**
   * Sets the current state.
   */
  public final void setState(int state) {
    this.state = state;
    switch (state) {
      case STATE_UNINITIALIZED:
        // Force polling a timestamp immediately.
        lastCheckTimeNs = 0;
        playHeadPositionUs = -1;
        // This is in microseconds. Timestamps with an earlier system time are ignored while
        // uninitialized.
        resetTimeNs = System.nanoTime()/1000;
        defaultCheckTimeIntervalUs = FAST_POLL_INTERVAL_US;
        break;
      case STATE_INITIALIZING:
        defaultCheckTimeIntervalUs = FAST_POLL_INTERVAL_US;
        break;
      case STATE_TIMESTAMP_ADVANCING:
      case STATE_NO_TIMESTAMP:
        // Polls every 10 s once the timestamp is advancing or known to be absent.
        defaultCheckTimeIntervalUs = PAUSE_RETRY_INTERVAL_US;
        break;
      case STATE_PLAYING:
        // Polls every 0.5 s while playing. The poll result does not change the state.
        defaultCheckTimeIntervalUs = MIN_ACTIVE_TIMEOUT_US;
        break;
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Sets the state to playing
   */
  public void play() {
    setState(STATE_PLAYING);
  }

  /**
   * Polls and provides {@link AudioTimestamp} values.
   */
  @RequiresApi(19)
  public static final class AudioTimestampV19 {

    public final AudioTrack audioTrack;
    public final AudioTimestamp audioTimestamp;

    public long rawTimestampFramePositionWrapCount;
    public long lastTimestampRawPositionFrames;
    public long lastTimestampPositionFrames;

    /**
     * Creates a new {@link AudioTimestamp} based audio position tracker.
     */
    public AudioTimestampV19(AudioTrack audioTrack) {
      this.audioTrack = audioTrack;
      audioTimestamp = new AudioTimestamp();
    }

    /**
     * Attempts to update the audio track timestamp and returns whether the
     * timestamp was successfully updated. If an update occurred, timestamp information can be
     * retrieved using {@link #getSystemTimeUs()} and {@link #getFramePosition()} until the next
     * successful call.
     *
     * @return True if the timestamp was updated, false otherwise.
     */
    public boolean updateTimestamp() {
      // The same AudioTimestamp instance is filled on every call.
      boolean updated = audioTrack.getTimestamp(audioTimestamp);
      if (updated) {
        long rawFramePosition = audioTimestamp.framePosition;
        // Count wraparounds of the 32-bit frame position.
        if (lastTimestampRawPositionFrames > rawFramePosition) {
          rawTimestampFramePositionWrapCount++;
        }
        lastTimestampRawPositionFrames = rawFramePosition;
        // Adds 2^32 per wrap. For example, if the last raw value was 4294967290 and the new raw
        // value is 5, the wrap count becomes 1 and the result is 5 + 4294967296 = 4294967301.
        lastTimestampPositionFrames = rawFramePosition + (rawTimestampFramePositionWrapCount << 32);
      }
      return updated;
    }

    /**
     * Returns the {@link AudioTimestamp#nanoTime system time} of the last timestamp.
     */
    public long getSystemTimeUs() {
      // Integer division truncates nanoseconds to whole microseconds.
      return audioTimestamp.nanoTime/1000;
    }

    /**
     * Returns the {@link AudioTimestamp#framePosition position} of the last timestamp, in
     * frames.
     */
    public long getFramePosition() {
      // Returns the wrap-extended position, not the raw value from the track.
      return lastTimestampPositionFrames;
    }
  }
}
