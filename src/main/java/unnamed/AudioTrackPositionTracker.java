package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

/**
 * Wraps an {@link AudioTrack} to expose useful utility methods.
 */
@Deprecated
public final class AudioTrackPositionTracker {

  /** Provides {@link AudioTrackPositionTracker} position information. */
  public interface Listener {

    /**
     * Called when the frame position is too far from the expected frame position.
     *
     * @param audioTimestampPositionFrames The frame position of the audio timestamp.
     * @param audioTimestampSystemTimeUs The system time associated with the frame position, in
     *     microseconds.
     * @param systemTimeUs The current time in microseconds.
     * @param playbackPositionUs The current playback head position in microseconds.
     */
    void onPositionFramesMismatch(
        long audioTimestampPositionFrames,
        long audioTimestampSystemTimeUs,
        long systemTimeUs,
        long playbackPositionUs);

    /**
     * Called when the system time associated with the frame position is too far from the expected
     * system time.
     *
     * @param audioTimestampPositionFrames The frame position of the audio timestamp.
     * @param audioTimestampSystemTimeUs The system time associated with the frame position, in
     *     microseconds.
     * @param systemTimeUs The current time in microseconds.
     * @param playbackPositionUs The current playback head position in microseconds.
     */
    void onSystemTimeUsMismatch(
        long audioTimestampPositionFrames,
        long audioTimestampSystemTimeUs,
        long systemTimeUs,
        long playbackPositionUs);

    /**
     * Called when the audio track has provided an invalid latency.
     *
     * @param latencyUs The reported latency in microseconds.
     */
    void onInvalidLatency(long latencyUs);

    /**
     * Called when the audio track runs out of data to play.
     *
     * @param bufferSize The size of the sink's native audio buffer in bytes.
     * @param bufferSizeMs The size of the sink's native audio buffer in milliseconds.
     */
    void onUnderrun(int bufferSize, long bufferSizeMs);

    /**
     * Called when the audio position starts advancing.
     *
     * @param playoutStartSystemTimeMs Approximate system time in milliseconds at which the playout
     *     started.
     */
    void onPositionAdvancing(long playoutStartSystemTimeMs);
  }

  /** {@link AudioTrack#getPlayState()} returns {@code PLAYSTATE_STOPPED}. */
  public static final int PLAYSTATE_STOPPED = AudioTrack.PLAYSTATE_STOPPED;

  /** {@link AudioTrack#getPlayState()} returns {@code PLAYSTATE_PAUSED}. */
  public static final int PLAYSTATE_PAUSED = AudioTrack.PLAYSTATE_PAUSED;

  /** {@link AudioTrack#getPlayState()} returns {@code PLAYSTATE_PLAYING}. */
  public static final int PLAYSTATE_PLAYING = AudioTrack.PLAYSTATE_PLAYING;

  /**
   * AudioTrack timestamps are deemed spurious if they are offset from the system clock by more than
   * this amount.
   */
  public static final long MAX_AUDIO_TIMESTAMP_OFFSET_US = 5000000L;

  /** AudioTrack latencies are deemed impossibly large if they are greater than this amount. */
  public static final long MAX_LATENCY_US = 5000000L;

  /**
   * isStuck reports the track once a zero playhead position while playing has lasted at least this
   * long. For example, zero first seen at 1000 ms counts as stuck from 1200 ms.
   */
  public static final long FORCE_RESET_WORKAROUND_TIMEOUT_MS = 200;

  /** Duration over which a switch between position sources is smoothed. */
  public static final long MODE_SWITCH_SMOOTHING_DURATION_US = 1000000L;

  /**
   * getPlaybackHeadPosition queries the AudioTrack at most once per interval. Calls in between
   * return the cached position.
   */
  public static final long MIN_PLAYHEAD_POLL_INTERVAL_MS = 5;

  /**
   * Capacity of the ring of playhead offsets averaged into smoothedPlayheadOffsetUs.
   */
  public static final int MAX_PLAYHEAD_OFFSET_COUNT = 10;
  /**
   * Minimum gap between offset samples. A full ring of ten samples therefore spans at least 300
   * ms.
   */
  public static final int MIN_PLAYHEAD_OFFSET_SAMPLE_INTERVAL_US = 30000;
  /**
   * getLatency is queried at most once per this interval.
   */
  public static final int MIN_LATENCY_SAMPLE_INTERVAL_US = 500000;

  public final Listener listener;
  /**
   * Only the first playheadOffsetCount entries hold samples. The rest are stale or zero.
   */
  public final long[] playheadOffsets;

  @Nullable public AudioTrack audioTrack;
  public int bytesPerFrame;
  public int bufferSize;
  @Nullable public AudioTimestampPoller audioTimestampPoller;
  public int sampleRate;
  public boolean needsPassthroughWorkarounds;
  public boolean isOutputPcm;
  public long bufferSizeUs;
  public float playbackSpeed;
  public boolean notifiedPositionIncreasing;

  /**
   * Mean playhead-minus-system-time offset. Adding it to nanoTime gives the playout position when
   * no timestamp is usable.
   */
  public long smoothedPlayheadOffsetUs;
  public long lastPlayheadSampleTimeUs;
  public long lastPositionUs;
  public boolean hasData;

  public long latencyUs;
  public int nextPlayheadOffsetIndex;
  public int playheadOffsetCount;
  public long lastLatencySampleTimeUs;
  public long stopTimestampUs;
  public long basePlayheadPosition;
  public long playheadUpperBound;
  public long lastSystemTimeUs;
  public boolean lastHasAdvancingTimestamp;
  public long previousModeSystemTimeUs;
  public long previousModePositionUs;

  public long lastPlayheadPosition;
  /**
   * Counts wraps of the unsigned 32-bit raw position. The full position is lastPlayheadPosition +
   * playheadWrapCount * 2^32.
   */
  public long playheadWrapCount;
  public long passthroughWorkaroundPauseOffset;
  public long lastPlayheadPollMs;
  /**
   * When a playing track's position first read back as zero, or -9223372036854775807L while no
   * such reading is pending.
   */
  public long noProgressSinceMs;

  /**
   * Null when the method is absent, or after a call to it has thrown. While it is null, latencyUs
   * stays 0.
   */
  @Nullable public Method getLatencyMethod;

  /**
   * Creates a new audio track position tracker.
   *
   * @param listener A listener for position tracking events.
   */
  public AudioTrackPositionTracker(Listener listener) {
    this.listener = Assertions.checkNotNull(listener);
    if (Util.SDK_INT >= 18) {
      try {
        // Looked up reflectively, so a missing method only disables latency correction.
        getLatencyMethod = AudioTrack.class.getMethod("getLatency");
      } catch (NoSuchMethodException e) {
        // There's no guarantee this method exists. Do nothing.
      }
    }
    playheadOffsets = new long[MAX_PLAYHEAD_OFFSET_COUNT];
  }

  /** Returns whether passthrough workarounds are needed for the given encoding on this device. */
  public static boolean needsPassthroughWorkarounds(int encoding) {
    return Util.SDK_INT < 23 && (encoding == 5 || encoding == 6);
  }

  /**
   * Sets the {@link AudioTrack} to wrap. Subsequent method calls on this instance relate to this
   * {@link AudioTrack}.
   *
   * @param audioTrack The audio track to wrap.
   * @param isPassthrough Whether passthrough output is used.
   * @param encoding The encoding of the {@link AudioTrack}.
   * @param bytesPerFrame The size of one output frame, in bytes.
   * @param bufferSize The buffer size of the {@link AudioTrack}, in bytes.
   */
  public void setAudioTrack(
      AudioTrack audioTrack,
      boolean isPassthrough,
      int encoding,
      int bytesPerFrame,
      int bufferSize) {
    this.audioTrack = audioTrack;
    this.bytesPerFrame = bytesPerFrame;
    this.bufferSize = bufferSize;
    // Each track gets a new poller, so timestamp state never carries over from a previous track.
    audioTimestampPoller = new AudioTimestampPoller(audioTrack);
    sampleRate = audioTrack.getSampleRate();
    needsPassthroughWorkarounds = isPassthrough && needsPassthroughWorkarounds(encoding);
    // For PCM, 17640 bytes at 4 bytes per frame is 4410 frames. At 44100 Hz that gives a
    // bufferSizeUs of 100000.
    isOutputPcm = Util.isEncodingLinearPcm(encoding);
    // The buffer duration is only known for PCM output; -9223372036854775807L marks it as unset.
    bufferSizeUs =
        isOutputPcm
            ? Util.sampleCountToDurationUs(bufferSize / bytesPerFrame, sampleRate)
            : -9223372036854775807L;
    // Wrap counting, the pause offset and end-of-stream extrapolation restart for the new track.
    lastPlayheadPosition = 0;
    playheadWrapCount = 0;
    passthroughWorkaroundPauseOffset = 0;
    hasData = false;
    stopTimestampUs = -9223372036854775807L;
    noProgressSinceMs = -9223372036854775807L;
    lastLatencySampleTimeUs = 0;
    latencyUs = 0;
    playbackSpeed = 1f;
  }

  /**
   * Records that the end of the stream has been reached, so that the playback head position is
   * extrapolated from the current time afterwards.
   *
   * @param writtenFrames The number of frames that have been written.
   */
  public void handleEndOfStream(long writtenFrames) {
    // The base must be read before stopTimestampUs is set. Once that field is set,
    // getPlaybackHeadPosition extrapolates instead of querying the track.
    basePlayheadPosition = getPlaybackHeadPosition();
    stopTimestampUs = SystemClock.elapsedRealtime() * 1000;
    // Extrapolation is capped at the frames written, so the position never runs past the end of
    // the data.
    playheadUpperBound = writtenFrames;
  }

  /**
   * Checks the state of the audio track and returns whether the caller can write data to the track.
   * Notifies {@link Listener#onUnderrun(int, long)} if the track has underrun.
   *
   * @param writtenFrames The number of frames that have been written.
   * @return Whether the caller can write data to the track.
   */
  public boolean mayHandleBuffer(long writtenFrames) {
    int playState = Assertions.checkNotNull(audioTrack).getPlayState();
    if (needsPassthroughWorkarounds) {
      // Don't write data to a paused passthrough track.
      if (playState == PLAYSTATE_PAUSED) {
        // The underrun is forced here, so don't notify the listener.
        hasData = false;
        return false;
      }

      // Avoid writing data until the playback head position of a stopped track is back at zero.
      if (playState == PLAYSTATE_STOPPED && getPlaybackHeadPosition() == 0) {
        return false;
      }
    }

    // Underrun fires only on a change from pending data to none, and not for a stopped track. It
    // therefore fires once per underrun.
    boolean hadData = hasData;
    hasData = hasPendingData(writtenFrames);
    if (hadData && !hasData && playState != PLAYSTATE_STOPPED) {
      listener.onUnderrun(bufferSize, Util.usToMs(bufferSizeUs));
    }

    return true;
  }

  /** Returns whether the audio track has more data pending that will be played back. */
  public boolean hasPendingData(long writtenFrames) {
    // Compares in frames. For example, 500000 us at 48000 Hz is 24000 frames, so 24001 written
    // frames still counts as pending.
    return writtenFrames > Util.durationUsToSampleCount(getCurrentPositionUs(/* sourceEnded= */ false),
            sampleRate)
        || forceHasPendingData();
  }

  /** Resets the position tracker to a stopped state. */
  public void reset() {
    // After this, setAudioTrack must be called again before any position method is used.
    resetSyncParams();
    audioTrack = null;
    audioTimestampPoller = null;
  }

  /**
   * Returns the current playback position in microseconds.
   *
   * @param sourceEnded Whether the source has ended; if not, the latency is subtracted.
   */
  public long getCurrentPositionUs(boolean sourceEnded) {
    if (Assertions.checkNotNull(audioTrack).getPlayState() == PLAYSTATE_PLAYING) {
      // Only sample the sync parameters while playing.
      maybeSampleSyncParams();
    }

    // Uses the same monotonic clock as maybeSampleSyncParams, so stored offsets and the current
    // time are comparable.
    long systemTimeUs = System.nanoTime() / 1000;

    long positionUs;
    AudioTimestampPoller poller = Assertions.checkNotNull(audioTimestampPoller);
    boolean hasAdvancingTimestamp = poller.hasTimestamp();
    if (hasAdvancingTimestamp) {
      // Calculate the playback position from the timestamp and the time elapsed since it.
      long playbackPositionUs =
          Util.sampleCountToDurationUs(poller.getTimestampFramePosition(), sampleRate);
      // Elapsed time is scaled by speed. For example, 100000 us at speed 2 advances the media
      // position by 200000 us.
      long timestampElaspedTimeUs =
          Util.getMediaDurationForPlayoutDuration(
              systemTimeUs - poller.getTimestampSystemTimeUs(), playbackSpeed);
      positionUs = playbackPositionUs + timestampElaspedTimeUs;
    } else {
      if (playheadOffsetCount == 0) {
        // The AudioTrack has started, but we don't have any samples to compute a smoothed position.
        positionUs = getPlaybackHeadPositionUs();
      } else {
        // Base the position off the system clock and a smoothed offset between it and the playhead
        // position, so as to prevent jitter in the reported positions.
        positionUs =
            Util.getMediaDurationForPlayoutDuration(
                systemTimeUs + smoothedPlayheadOffsetUs, playbackSpeed);
      }
      // Latency is subtracted only in the playhead-based branch, never from a timestamp-based
      // position.
      if (!sourceEnded) {
        // Ensure we don't return a negative value.
        positionUs = Math.max(0, positionUs - latencyUs);
      }
    }

    if (lastHasAdvancingTimestamp != hasAdvancingTimestamp) {
      // The position source changed; keep the previous source's last values to smooth the switch.
      previousModeSystemTimeUs = lastSystemTimeUs;
      previousModePositionUs = lastPositionUs;
    }
    // For one second after a source switch, the result blends the old source's projection into the
    // new position. After resetSyncParams the anchor is 0, so no blending happens.
    long elapsedSincePreviousModeUs = systemTimeUs - previousModeSystemTimeUs;
    if (elapsedSincePreviousModeUs < MODE_SWITCH_SMOOTHING_DURATION_US) {
      long previousModeProjectedPositionUs =
          previousModePositionUs
              + Util.getMediaDurationForPlayoutDuration(elapsedSincePreviousModeUs, playbackSpeed);
      // Per mille weight of the new source. For example, 250000 us after the switch gives 250, so
      // the result is 25% new and 75% projected old.
      long rampPoint = (elapsedSincePreviousModeUs * 1000) / MODE_SWITCH_SMOOTHING_DURATION_US;
      positionUs =
          (positionUs * rampPoint + (1000 - rampPoint) * previousModeProjectedPositionUs) / 1000;
    }

    // onPositionAdvancing fires once per resetSyncParams, on the first position greater than the
    // previous one.
    if (!notifiedPositionIncreasing) {
      long previousPositionUs = lastPositionUs;
      if (positionUs > previousPositionUs) {
        notifiedPositionIncreasing = true;
        long mediaDurationSinceLastPosition = Util.usToMs(positionUs - previousPositionUs);
        long playoutDurationSinceLastPosition =
            Util.getPlayoutDurationForMediaDuration(mediaDurationSinceLastPosition, playbackSpeed);
        long playoutStartSystemTimeMs =
            System.currentTimeMillis() - Util.usToMs(playoutDurationSinceLastPosition);
        listener.onPositionAdvancing(playoutStartSystemTimeMs);
      }
    }

    // Kept for the next call's source-switch and first-advance checks.
    lastSystemTimeUs = systemTimeUs;
    lastPositionUs = positionUs;
    lastHasAdvancingTimestamp = hasAdvancingTimestamp;

    return positionUs;
  }

  /**
   * Samples the playhead offset at most every 30 ms, skipping while the playhead is still at 0. It
   * then polls timestamps and latency unless passthrough workarounds apply.
   */
  public final void maybeSampleSyncParams() {
    long systemTimeUs = System.nanoTime() / 1000;
    if (systemTimeUs - lastPlayheadSampleTimeUs >= MIN_PLAYHEAD_OFFSET_SAMPLE_INTERVAL_US) {
      long playbackPositionUs = getPlaybackHeadPositionUs();
      if (playbackPositionUs == 0) {
        // The AudioTrack hasn't output anything yet.
        return;
      }
      // Take a new sample and update the smoothed offset between the system clock and the playhead.
      playheadOffsets[nextPlayheadOffsetIndex] =
          Util.getPlayoutDurationForMediaDuration(playbackPositionUs, playbackSpeed) - systemTimeUs;
      // Wraps the write index so the eleventh sample overwrites the oldest.
      nextPlayheadOffsetIndex = (nextPlayheadOffsetIndex + 1) % MAX_PLAYHEAD_OFFSET_COUNT;
      if (playheadOffsetCount < MAX_PLAYHEAD_OFFSET_COUNT) {
        playheadOffsetCount++;
      }
      lastPlayheadSampleTimeUs = systemTimeUs;
      // Recomputed from all valid samples. Each term is divided before summing, so offsets of -100
      // and -300 with a count of 2 give -200.
      smoothedPlayheadOffsetUs = 0;
      for (int i = 0; i < playheadOffsetCount; i++) {
        smoothedPlayheadOffsetUs += playheadOffsets[i] / playheadOffsetCount;
      }
    }

    if (needsPassthroughWorkarounds) {
      // Timestamps and latency aren't checked when passthrough workarounds are in use.
      return;
    }

    maybePollAndCheckTimestamp(systemTimeUs);
    maybeUpdateLatency(systemTimeUs);
  }

  /**
   * Acknowledges a fresh timestamp only if its system time is within 5 s of now and its position
   * is within 5 s of the playhead. Otherwise it is rejected and the listener is told which check
   * failed.
   */
  public final void maybePollAndCheckTimestamp(long systemTimeUs) {

    // Check for audio timestamps.
    if (!Assertions.checkNotNull(audioTimestampPoller).maybePollTimestamp(systemTimeUs)) {
      return;
    }
    // Check whether the timestamp looks reliable.
    long audioTimestampSystemTimeUs =
            Assertions.checkNotNull(audioTimestampPoller).getTimestampSystemTimeUs();
    long audioTimestampPositionFrames =
            Assertions.checkNotNull(audioTimestampPoller).getTimestampFramePosition();
    long playbackPositionUs = getPlaybackHeadPositionUs();
    if (Math.abs(audioTimestampSystemTimeUs - systemTimeUs) > MAX_AUDIO_TIMESTAMP_OFFSET_US) {
      listener.onSystemTimeUsMismatch(
              audioTimestampPositionFrames,
              audioTimestampSystemTimeUs,
              systemTimeUs,
              playbackPositionUs);
      Assertions.checkNotNull(audioTimestampPoller).rejectTimestamp();
    } else if (Math.abs(
            Util.sampleCountToDurationUs(audioTimestampPositionFrames, sampleRate)
                    - playbackPositionUs)
            > MAX_AUDIO_TIMESTAMP_OFFSET_US) {
      listener.onPositionFramesMismatch(
              audioTimestampPositionFrames,
              audioTimestampSystemTimeUs,
              systemTimeUs,
              playbackPositionUs);
      Assertions.checkNotNull(audioTimestampPoller).rejectTimestamp();
    } else {
      Assertions.checkNotNull(audioTimestampPoller).ackTimestamp();
    }
  }

  /**
   * Only for PCM, at most every 500 ms.
   */
  public final void maybeUpdateLatency(long systemTimeUs) {
    if (isOutputPcm
        && getLatencyMethod != null
        && systemTimeUs - lastLatencySampleTimeUs >= MIN_LATENCY_SAMPLE_INTERVAL_US) {
      // The reported value is in ms. For example, 150 ms with a 100000 us buffer leaves 50000 us.
      // Negative results become 0, and results above 5 s are reported and replaced by 0.
      try {
        // Compute the audio track latency, excluding the latency due to the buffer (leaving
        // latency due to the mixer and audio hardware driver).
        latencyUs = Util.castNonNull(
                (Integer) getLatencyMethod.invoke(Assertions.checkNotNull(audioTrack)))
                * 1000L - bufferSizeUs;
        // Sanity check that the latency is non-negative.
        latencyUs = Math.max(latencyUs, 0);
        // Sanity check that the latency isn't too large.
        if (latencyUs > MAX_LATENCY_US) {
          listener.onInvalidLatency(latencyUs);
          latencyUs = 0;
        }
      } catch (Exception e) {
        // The method existed, but doesn't work. Don't try again.
        getLatencyMethod = null;
      }
      // Advances whether or not the query succeeded.
      lastLatencySampleTimeUs = systemTimeUs;
    }
  }

  /** Returns whether a paused passthrough track at position zero is treated as having data. */
  public final boolean forceHasPendingData() {
    return needsPassthroughWorkarounds
        && Assertions.checkNotNull(audioTrack).getPlayState() == PLAYSTATE_PAUSED
        && getPlaybackHeadPosition() == 0;
  }

  public final long getPlaybackHeadPositionUs() {
    return Util.sampleCountToDurationUs(getPlaybackHeadPosition(), sampleRate);
  }

  /**
   * For example, a 10000-byte buffer with 12000 bytes written and 1000 frames of 4 bytes played
   * has 8000 bytes pending and 2000 free.
   */
  public int getAvailableBufferSize(long writtenBytes) {
    long bytesPendingDrain = writtenBytes - getPlaybackHeadPosition() * bytesPerFrame;
    return bufferSize - (int) bytesPendingDrain;
  }

  /** Returns the playback position in the stream starting at zero, in frames. */
  public final long getPlaybackHeadPosition() {
    long currentTimeMs = SystemClock.elapsedRealtime();

    if (stopTimestampUs != -9223372036854775807L) {
      // After the end of stream, extrapolate the position from the time elapsed since then.
      long elapsedTimeSinceStopUs = (currentTimeMs * 1000L) - stopTimestampUs;
      long mediaTimeSinceStopUs =
              Util.getMediaDurationForPlayoutDuration(elapsedTimeSinceStopUs, playbackSpeed);
      long framesSinceStop = Util.durationUsToSampleCount(mediaTimeSinceStopUs, sampleRate);
      long previousPlayheadPosition = basePlayheadPosition + framesSinceStop;

      // Never report more frames than were written.
      return Math.min(playheadUpperBound, previousPlayheadPosition);
    }

    // Throttles AudioTrack queries to one per 5 ms.
    if (currentTimeMs - lastPlayheadPollMs >= MIN_PLAYHEAD_POLL_INTERVAL_MS) {
      updatePlayheadPosition(currentTimeMs);
      lastPlayheadPollMs = currentTimeMs;
    }
    // Adds 2^32 per wrap. One wrap with a raw value of 10 gives 4294967306.
    return lastPlayheadPosition + (playheadWrapCount << 32);
  }

  public final void updatePlayheadPosition(long elapsedRealtimeMs) {
    AudioTrack audioTrack = Assertions.checkNotNull(this.audioTrack);
    int playState = audioTrack.getPlayState();
    if (playState == PLAYSTATE_STOPPED) {
      // The audio track hasn't been started.
      return;
    }

    // The raw playback head position is an unsigned 32-bit value.
    long rawPlaybackHeadPosition = audioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL;
    if (needsPassthroughWorkarounds) {
      // Keep the last position as an offset if a paused passthrough track reports zero.
      if (playState == PLAYSTATE_PAUSED && rawPlaybackHeadPosition == 0) {
        // The offset is added to every later raw value, so the position continues from where it
        // stood before the drop to zero.
        passthroughWorkaroundPauseOffset = lastPlayheadPosition;
      }
      rawPlaybackHeadPosition += passthroughWorkaroundPauseOffset;
    }

    // Up to API 29, a playing track that drops back to zero keeps its last position. Instead of
    // counting a wrap, this starts the isStuck timer.
    if (Util.SDK_INT <= 29) {
      if (rawPlaybackHeadPosition == 0
          && lastPlayheadPosition > 0
          && playState == PLAYSTATE_PLAYING) {
        // The position went back to zero while playing; remember when this was first seen.
        if (noProgressSinceMs == -9223372036854775807L) {
          noProgressSinceMs = elapsedRealtimeMs;
        }
        return;
      }
      // Any other reading clears the stuck timer.
      noProgressSinceMs = -9223372036854775807L;
    }

    // A raw value smaller than the last one is taken as a 32-bit wrap.
    if (lastPlayheadPosition > rawPlaybackHeadPosition) {
      // The value must have wrapped around.
      playheadWrapCount++;
    }
    lastPlayheadPosition = rawPlaybackHeadPosition;
  }

  /**
   * Pauses position tracking.
   *
   * @return Whether the end of the stream had not been handled yet.
   */
  public boolean pause() {
    resetSyncParams();
    // The poller is reset only when no end of stream has been handled.
    if (stopTimestampUs == -9223372036854775807L) {
      Assertions.checkNotNull(audioTimestampPoller).reset();
      return true;
    }
    return false;
  }

  /** Starts position tracking. */
  public void start() {
    Assertions.checkNotNull(audioTimestampPoller).reset();
  }

  public boolean isPlaying() {
    return Assertions.checkNotNull(audioTrack).getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
  }

    /** Returns whether the track is in an invalid state and must be recreated. */
    public boolean isStuck(long writtenFrames) {
      if (noProgressSinceMs == -9223372036854775807L || writtenFrames <= 0) {
        return false;
      }
      long currentTimeMs = SystemClock.elapsedRealtime();
      return currentTimeMs - noProgressSinceMs >= FORCE_RESET_WORKAROUND_TIMEOUT_MS;
    }

  /**
   * Offsets and timestamps were measured at the old speed, so both are discarded.
   */
  public void setPlaybackSpeed(float playbackSpeed) {
    this.playbackSpeed = playbackSpeed;
    AudioTimestampPoller poller = audioTimestampPoller;
    if (poller != null) {
      poller.reset();
    }
    resetSyncParams();
  }

  /**
   * Clears the offset ring, the mode-switch anchor and the advancing flag. Latency, wrap count and
   * end-of-stream state are kept.
   */
  public final void resetSyncParams() {
    smoothedPlayheadOffsetUs = 0;
    playheadOffsetCount = 0;
    nextPlayheadOffsetIndex = 0;
    lastPlayheadSampleTimeUs = 0;
    lastSystemTimeUs = 0;
    previousModeSystemTimeUs = 0;
    notifiedPositionIncreasing = false;
  }

}
