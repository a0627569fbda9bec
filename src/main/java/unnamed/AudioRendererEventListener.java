/*
 * Defines callbacks for audio decoder and output events, plus a dispatcher that forwards each
 * event to a listener by posting a task to an Android Handler, so the listener runs on the
 * handler's thread rather than on the caller's. Each dispatch method does nothing when no listener
 * was given. Otherwise it captures its arguments in the posted task. The listener and handler are
 * fixed at construction and shared by every dispatch call.
 */
package unnamed;

import android.os.Handler;

import com.vivo.google.android.exoplayer3.Format;

public interface AudioRendererEventListener {
    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDisabled(DecoderCounters decoderCounters);

    void onAudioEnabled(DecoderCounters decoderCounters);

    void onAudioInputFormatChanged(Format format);

    void onAudioSessionId(int audioSessionId);

    void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    public static final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener audioRendererEventListener) {
            // A handler is kept and checked only when there is a listener. With a null listener
            // the handler field is null, which every dispatch method tolerates because it returns
            // before touching the handler.
            this.handler = audioRendererEventListener != null ? Assertions.checkNotNull(handler) : null;
            this.listener = audioRendererEventListener;
        }

        /**
         * Static accessor for the dispatcher's listener, which may be null.
         */
        public static AudioRendererEventListener listenerOf(EventDispatcher dispatcher) {
            return dispatcher.listener;
        }

        public void dispatchAudioEnabled(final DecoderCounters decoderCounters) {
            if (this.listener != null) {
                // Arguments are final locals, so the posted task uses the values passed at
                // dispatch time.
                this.handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        EventDispatcher.this.listener.onAudioEnabled(decoderCounters);
                    }
                });
            }
        }

        public void dispatchInputFormatChanged(final Format format) {
            if (this.listener != null) {
                this.handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        EventDispatcher.this.listener.onAudioInputFormatChanged(format);
                    }
                });
            }
        }

        /**
         * Posting is asynchronous, so the listener hears of the underrun later, and
         * elapsedSinceLastFeedMs reflects the moment of dispatch, not of delivery.
         */
        public void dispatchAudioSinkUnderrun(final int bufferSize, final long bufferSizeMs, final long elapsedSinceLastFeedMs) {
            if (this.listener != null) {
                this.handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        EventDispatcher.this.listener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
                    }
                });
            }
        }

        public void dispatchAudioSessionId(final int audioSessionId) {
            if (this.listener != null) {
                this.handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        EventDispatcher.this.listener.onAudioSessionId(audioSessionId);
                    }
                });
            }
        }

        public void dispatchDecoderInitialized(final String decoderName, final long initializedTimestampMs, final long initializationDurationMs) {
            if (this.listener != null) {
                this.handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        EventDispatcher.this.listener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
                    }
                });
            }
        }

        public void dispatchAudioDisabled(final DecoderCounters decoderCounters) {
            if (this.listener != null) {
                this.handler.post(new AbstractTask() {
                    @Override
                    public void execute() {
                        // ensureUpdated runs inside the posted task, on the handler thread, right
                        // before the listener receives the counters.
                        decoderCounters.ensureUpdated();
                        EventDispatcher.this.listener.onAudioDisabled(decoderCounters);
                    }
                });
            }
        }
    }
}
