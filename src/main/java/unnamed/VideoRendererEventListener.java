package unnamed;

import android.os.Handler;
import android.view.Surface;

import com.vivo.google.android.exoplayer3.Format;

/** Listener of video renderer events. */
public interface VideoRendererEventListener {

    /**
     * Called when the first frame is rendered to a surface.
     *
     * @param surface The surface.
     */
    void onRenderedFirstFrame(Surface surface);

    /**
     * Called when the size of the video being rendered changes.
     *
     * @param width The video width in pixels.
     * @param height The video height in pixels.
     * @param unappliedRotationDegrees The rotation in degrees that the renderer did not apply.
     * @param pixelWidthHeightRatio The width to height ratio of each pixel.
     */
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                            float pixelWidthHeightRatio);

    /**
     * Called when a video renderer is enabled.
     *
     * @param counters The {@link DecoderCounters} of the renderer.
     */
    void  onVideoEnabled(DecoderCounters counters);

    /**
     * Called when a video renderer is disabled.
     *
     * @param counters The {@link DecoderCounters} of the renderer.
     */
    void  onVideoDisabled(DecoderCounters counters);

    /**
     * Called when a video decoder is created.
     *
     * @param decoderName The decoder that was created.
     * @param initializedTimestampMs The time at which initialization finished.
     * @param initializationDurationMs The time taken to initialize the decoder in milliseconds.
     */
    void  onVideoDecoderInitialized(String decoderName, long initializedTimestampMs,
                                   long initializationDurationMs);

    /**
     * Called when the format of the media being consumed by the renderer changes.
     *
     * @param format The new format.
     */
    void  onVideoInputFormatChanged(Format format);

    /**
     * Called to report the number of frames dropped by the renderer.
     *
     * @param count The number of dropped frames.
     * @param elapsedMs The duration in milliseconds over which the frames were dropped.
     */
    void  onDroppedFrames(int count, long elapsedMs);

    /**
     * Dispatches events to a {@link VideoRendererEventListener}.
     */
    final class EventDispatcher {

        /**
         * Null exactly when listener is null. In that case every dispatch method does nothing.
         */
        public final Handler handler;
        public final VideoRendererEventListener listener;

        /**
         * A handler is required only when a listener is given. With a null listener, any handler
         * passed in is discarded.
         */
        public EventDispatcher(Handler handler, VideoRendererEventListener listener) {
            this.handler = listener != null ? Assertions.checkNotNull(handler) : null;
            this.listener = listener;
        }

        /**
         * @see VideoRendererEventListener#onVideoDecoderInitialized(String, long, long)
         */
        public void dispatchVideoDecoderInitialized(final String decoderName,
                                                    final long initializedTimestampMs, final long initializationDurationMs) {
            // This guard is required because handler is null whenever listener is null.
            if (listener != null) {
                // The callback is posted rather than called directly. It runs later on the
                // handler's thread, after this method returns. Posts from one thread run in the
                // order they were made.
                handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        listener.onVideoDecoderInitialized(decoderName, initializedTimestampMs,
                                initializationDurationMs);
                    }
                });
            }
        }

        /**
         * @see VideoRendererEventListener#onVideoInputFormatChanged(Format)
         */
        public void dispatchVideoInputFormatChanged(final Format format) {
            // The format reference is captured at post time.
            if (listener != null) {
                handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        listener.onVideoInputFormatChanged(format);
                    }
                });
            }
        }

        /**
         * @see VideoRendererEventListener#onDroppedFrames(int, long)
         */
        public void dispatchDroppedFrames(final int droppedFrameCount, final long elapsedMs) {
            // Values are copied into the task when it is posted. Later counts do not alter an
            // event that is already queued.
            if (listener != null) {
                handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        listener.onDroppedFrames(droppedFrameCount, elapsedMs);
                    }
                });
            }
        }

        /**
         * @see VideoRendererEventListener#onVideoSizeChanged(int, int, int, float)
         */
        public void dispatchVideoSizeChanged(final int width, final int height,
                                             final int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
            if (listener != null) {
                handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        listener.onVideoSizeChanged(width, height, unappliedRotationDegrees,
                                pixelWidthHeightRatio);
                    }
                });
            }
        }

        /**
         * @see VideoRendererEventListener#onRenderedFirstFrame(Surface)
         */
        public void dispatchRenderedFirstFrame(final Surface surface) {
            if (listener != null) {
                handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        listener.onRenderedFirstFrame(surface);
                    }
                });
            }
        }

        /**
         * @see VideoRendererEventListener#onVideoEnabled(DecoderCounters)
         */
        public void dispatchVideoEnabled(final DecoderCounters decoderCounters) {
            // The same counters object is passed by reference. The listener sees its state when
            // the task runs, not when it was posted.
            if (listener != null) {
                handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        // Runs on the handler's thread immediately before delivery, not at
                        // dispatch time.
                        decoderCounters.ensureUpdated();
                        listener.onVideoEnabled(decoderCounters);
                    }
                });
            }
        }

        /**
         * @see VideoRendererEventListener#onVideoDisabled(DecoderCounters)
         */
        public void dispatchVideoDisabled(final DecoderCounters decoderCounters) {
            if (listener != null) {
                handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        // Unlike the enabled path, ensureUpdated is not called before delivery.
                        listener.onVideoDisabled(decoderCounters);
                    }
                });
            }
        }

    }

}
