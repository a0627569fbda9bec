package unnamed;

import static java.lang.Math.max;
import static unnamed.Assertions.checkNotNull;
import static unnamed.Assertions.checkState;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * State goes 0 to 1 on enable, 1 to 2 on start, 2 to 1 on stop and 1 to 0 on disable. Reset and
 * release require 0. Each final method runs checkState on the current state before changing it.
 */
@Deprecated
public abstract class BaseRenderer2 implements TrackRenderer, Renderer2 {

  public final int trackType;
  public final DrmSessionHolder formatHolder;
  /**
   * The listener is only set, cleared and read while holding this lock, so another thread may swap
   * it.
   */
  public final Object lock = new Object();

  @Nullable
  @GuardedBy("lock")
  public Renderer2.Listener listener;

  public Allocator playerId;
  public int index;
  public int state;

  @Nullable public SampleDecoder sampleStream;
  @Nullable public Format3[] streamFormats;
  public long streamOffsetUs;
  public long streamStartPositionUs;
  public long readingPositionUs;
  public boolean streamEnded;

  public boolean inFormatCheck;
  @Nullable public SampleStream stream;

  /**
   * @param trackType The track type that the renderer handles.
   */
  public BaseRenderer2(int trackType) {
    this.trackType = trackType;
    formatHolder = new DrmSessionHolder();
    // Long.MIN_VALUE means the stream has been read to its end (see hasReadStreamToEnd).
    // replaceStream replaces it with the first stream's start position.
    readingPositionUs = Long.MIN_VALUE;
  }

  @Override
  public final void initIndex(int index, Allocator playerId) {
    this.index = index;
    this.playerId = playerId;
  }

  @Override
  public final int getTrackType() {
    return trackType;
  }

  @Override
  public final void setListener(Renderer2.Listener listener) {
    synchronized (lock) {
      this.listener = listener;
    }
  }

  @Override
  public final void clearListener() {
    synchronized (lock) {
      listener = null;
    }
  }

  @Override
  public final Renderer2 getRenderer() {
    return this;
  }

  @Override
  @Nullable
  public FlvTrackHolder getMediaClock() {
    return null;
  }

  @Override
  public final int getState() {
    return state;
  }



  @Override
  public final void enable(
      SampleStream stream,
      Format3[] formats,
      SampleDecoder sampleStream,
      long positionUs,
      boolean joining,
      boolean mayRenderStartOfStream,
      long startPositionUs,
      long offsetUs)
      throws PlayerError {
    checkState(state == 0);
    this.stream = stream;
    state = 1;
    // onEnabled runs first, so subclasses then see onStreamChanged and onPositionReset, in that
    // order.
    onEnabled(joining, mayRenderStartOfStream);
    replaceStream(formats, sampleStream, startPositionUs, offsetUs);
    resetPosition(positionUs, joining);
  }

  /**
   * Called when the renderer is enabled.
   *
   * <p>The default implementation is a no-op.
   *
   * @param joining Whether this renderer is being enabled to join an ongoing playback.
   * @param mayRenderStartOfStream Whether this renderer is allowed to render the start of the
   *     stream even if it has not been started yet.
   * @throws PlayerError If an error occurs.
   */
  public void onEnabled(boolean joining, boolean mayRenderStartOfStream) throws PlayerError {
    // Do nothing.
  }

  @Override
  public final void replaceStream(
      Format3[] formats, SampleDecoder sampleStream, long startPositionUs, long offsetUs)
      throws PlayerError {
    // A stream cannot be replaced once it has been marked final.
    checkState(!streamEnded);
    this.sampleStream = sampleStream;
    // Taken from the new stream only while no position is known, so a mid-play replacement keeps
    // the furthest position already read.
    if (readingPositionUs == Long.MIN_VALUE) {
      readingPositionUs = startPositionUs;
    }
    streamFormats = formats;
    streamOffsetUs = offsetUs;
    onStreamChanged(formats, startPositionUs, offsetUs);
  }



  @Override
  public final void start() throws PlayerError {
    checkState(state == 1);
    state = 2;
    onStarted();
  }

  /**
   * Called when the renderer is started.
   *
   * <p>The default implementation is a no-op.
   *
   * @throws PlayerError If an error occurs.
   */
  public void onStarted() throws PlayerError {
    // Do nothing.
  }

  @Override
  public final void stop() {
    checkState(state == 2);
    state = 1;
    onStopped();
  }

  /**
   * Called when the renderer is stopped.
   *
   * <p>The default implementation is a no-op.
   */
  public void onStopped() {
    // Do nothing.
  }

  @Override
  public final void disable() {
    checkState(state == 1);
    formatHolder.release();
    state = 0;
    sampleStream = null;
    streamFormats = null;
    streamEnded = false;
    onDisabled();
  }

  /**
   * Called when the renderer is disabled.
   *
   * <p>The default implementation is a no-op.
   */
  public void onDisabled() {
    // Do nothing.
  }

  @Override
  public final void reset() {
    checkState(state == 0);
    formatHolder.release();
    onReset();
  }

  /**
   * Called when the renderer is reset.
   *
   * <p>The default implementation is a no-op.
   */
  public void onReset() {
    // Do nothing.
  }

  @Override
  public final void release() {
    checkState(state == 0);
    onRelease();
  }

  /**
   * Called when the renderer is released.
   *
   * <p>The default implementation is a no-op.
   */
  public void onRelease() {
    // Do nothing.
  }

  @Override
  public void handleMessage(int messageType, @Nullable Object payload) throws PlayerError {}

  @Override
  public final long getReadingPositionUs() {
    return readingPositionUs;
  }

  @Override
  public final void setCurrentStreamFinal() {
    streamEnded = true;
  }

  @Override
  public final boolean isEnded() {
    return streamEnded;
  }

  @Override
  public final void maybeThrowStreamError() throws IOException {
    checkNotNull(sampleStream).prepare();
  }

  @Override
  public final void setCurrentPositionUs(long positionUs) throws PlayerError {
    // A direct position change is never a join, so joining is false.
    resetPosition(positionUs, false);
  }

  public final void resetPosition(long positionUs, boolean joining) throws PlayerError {
    streamEnded = false;
    streamStartPositionUs = positionUs;
    readingPositionUs = positionUs;
    onPositionReset(positionUs, joining);
  }

  @Override
  public int getCapabilities() throws PlayerError {
    return 0;
  }

  public final PlayerError createRendererException(
      Throwable cause, @Nullable Format3 format, int errorCode) {
    return createRendererException(cause, format, /* isRecoverable= */ false, errorCode);
  }

  public final boolean isSourceReady() {
    // After reading to the end, readiness depends only on whether the stream was marked final.
    return hasReadStreamToEnd() ? streamEnded : checkNotNull(sampleStream).isReady();
  }

  public void onStreamChanged(Format3[] formats, long startPositionUs, long offsetUs)
      throws PlayerError {
    // Do nothing.
  }

  /**
   * Called when the position is reset. This occurs when the renderer is enabled after {@link
   * #onStreamChanged(Format3[], long, long)} has been called, and also when the position is
   * set directly.
   *
   * <p>The default implementation is a no-op.
   *
   * @param positionUs The new playback position in microseconds.
   * @param joining Whether this renderer is being enabled to join an ongoing playback.
   * @throws PlayerError If an error occurs.
   */
  public void onPositionReset(long positionUs, boolean joining) throws PlayerError {
    // Do nothing.
  }

  public final void notifyListener() {
    Renderer2.Listener listener;
    // The listener is copied under the lock but called outside it, so a slow callback does not
    // hold the lock. A listener cleared after the copy can still get one event.
    synchronized (lock) {
      listener = this.listener;
    }
    if (listener != null) {
      listener.onRendererEvent(this);
    }
  }

  /**
   * Skips ahead in the current stream to the given position, adjusted by the stream offset.
   *
   * @param timeUs The specified time in microseconds.
   */
  public int skipSource(long timeUs) {
    // Converts from renderer time to stream time. For example, 5000000 with an offset of 1000000
    // seeks to 4000000.
    return checkNotNull(sampleStream).seekToPosition(timeUs - streamOffsetUs);
  }

  public final int readSource(
      DrmSessionHolder formatHolder, MediaContext buffer, int readFlags) {
    int result = checkNotNull(sampleStream).decodeFrame(formatHolder, buffer, readFlags);
    if (result == -4) {
      // At end of stream the reading position becomes the end marker. The result stays -4 only if
      // the stream was marked final, and is -3 otherwise.
      if (buffer.isEndOfStream()) {
        readingPositionUs = Long.MIN_VALUE;
        return streamEnded ? -4 : -3;
      }
      // Sample timestamps are shifted by the stream offset.
      buffer.timeUs += streamOffsetUs;
      // max keeps the reading position from moving back when a sample has an earlier timestamp.
      readingPositionUs = max(readingPositionUs, buffer.timeUs);
    } else if (result == -5) {
      Format3 format = checkNotNull(formatHolder.reference);
      // A subsample offset of Long.MAX_VALUE is passed through unchanged. Any other value is
      // shifted by streamOffsetUs, the same way sample timestamps are.
      if (format.subsampleOffsetUs != Long.MAX_VALUE) {
        formatHolder.reference =
            format.buildUpon().setSubsampleOffsetUs(format.subsampleOffsetUs + streamOffsetUs).build();
      }
    }
    return result;
  }

  @Override
  public final boolean hasReadStreamToEnd() {
    return readingPositionUs == Long.MIN_VALUE;
  }

  public final long getStreamStartPositionUs() {
    return streamStartPositionUs;
  }

  public final Format3[] getStreamFormats() {
    return checkNotNull(streamFormats);
  }

  public final Allocator getPlayerId() {
    return checkNotNull(playerId);
  }

  public final int getIndex() {
    return index;
  }

  /**
   * Calls release on the shared holder before returning it. Every call returns the same instance.
   */
  public final DrmSessionHolder getFormatHolder() {
    formatHolder.release();
    return formatHolder;
  }

  @Override
  @Nullable
  public final SampleDecoder getSampleStream() {
    return sampleStream;
  }

  public final SampleStream getInput() {
    return checkNotNull(stream);
  }

  public final PlayerError createRendererException(
      Throwable cause, @Nullable Format3 format, boolean isRecoverable, int errorCode) {
    // 4 is reported when no format is given or a format check is already running.
    int assignedSupport = 4;
    if ((format != null) && !inFormatCheck) {
      // Prevent recursion.
      inFormatCheck = true;
      try {
        // A PlayerError from the check is ignored so the original cause is still reported. The
        // finally block clears the flag even then.
        assignedSupport = Renderer2.getFormatSupportLevel(supportsFormat(format));
      } catch (PlayerError e) {
        // Ignore, we are already failing.
      } finally {
        inFormatCheck = false;
      }
    }
    return PlayerError.createForRenderer(
        cause, getName(), getIndex(), format, assignedSupport, isRecoverable, errorCode);
  }
}
