/*
 * Fetches a media item's metadata asynchronously by running a media source on its own handler
 * thread and completing a future with the result. Each static entry point builds one
 * RetrievalTask, which posts a prepare message and hands back the future at once. The handler
 * creates and prepares the source, then polls every 100 ms for source or period errors. The first
 * timeline the source reports makes it create and prepare a period for its first period uid. When
 * that period is prepared, its track groups complete the future; an error during polling fails the
 * future instead, and either outcome queues a release that frees the period, the listener, pending
 * messages and the thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.VisibleForTesting;

@Deprecated
public final class MetadataRetriever {

    public static ListenableFuture<Metadata2> retrieve(MediaSource2.MediaSourceFactory mediaSourceFactory, MediaItem mediaItem) {
        return retrieveWith(mediaSourceFactory, mediaItem, Clock3.SYSTEM);
    }

    public static ListenableFuture<Metadata2> retrieveFromContext(Context context, MediaItem mediaItem) {
        return retrieveWithContext(context, mediaItem, Clock3.SYSTEM);
    }

    /**
     * Every call builds a fresh RetrievalTask, so each retrieval starts and later quits its own
     * handler thread.
     */
    public static ListenableFuture<Metadata2> retrieveWith(MediaSource2.MediaSourceFactory mediaSourceFactory, MediaItem mediaItem, Clock3 clock) {
        return new RetrievalTask(mediaSourceFactory, clock).retrieveMetadata(mediaItem);
    }

    @VisibleForTesting
    public static ListenableFuture<Metadata2> retrieveWithContext(Context context, MediaItem mediaItem, Clock3 clock) {
        // Extractors get fixed MP4 flags and are wrapped in a context-based source factory before
        // the shared path in retrieveWith runs.
        DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory().setMp4ExtractorFlags(6);
        MediaSource2.MediaSourceFactory mediaSourceFactory = new ContextMediaSource(context, extractorFactory);
        return retrieveWith(mediaSourceFactory, mediaItem, clock);
    }

    /**
     * Single-use: its thread, handler and future serve exactly one retrieveMetadata call.
     */
    public static final class RetrievalTask {

        public static final int MSG_PREPARE = 0;
        public static final int MSG_READ = 1;
        public static final int MSG_SEEK = 2;
        public static final int MSG_RELEASE = 3;

        public final SettableFuture<Metadata2> future;
        public final MediaSource2.MediaSourceFactory mediaSource;
        public final HandlerWrapper handler;
        public final HandlerThread thread;


        public RetrievalTask(MediaSource2.MediaSourceFactory mediaSourceFactory, Clock3 clock) {
            mediaSource = mediaSourceFactory;
            // The thread must be started before getLooper is called, or the handler would have no
            // looper to bind to.
            thread = new HandlerThread("ExoPlayer:MetadataRetriever");
            thread.start();
            handler = clock.createHandler(thread.getLooper(), new CallbackHandler());
            future = SettableFuture.create();
        }

        public ListenableFuture<Metadata2> retrieveMetadata(MediaItem mediaItem) {
            // Preparing happens later on the handler thread, so the returned future is normally
            // still pending here.
            handler.obtainMessage(MSG_PREPARE, mediaItem).sendToTarget();
            return future;
        }

        public final class CallbackHandler implements Handler.Callback {

            /**
             * Delay in milliseconds between MSG_READ error checks.
             */
            public static final int POLL_INTERVAL_MS = 100;

            public final SourceCallback sourceCallback;
            /**
             * Holds the source created from the item; null until MSG_PREPARE runs, which MSG_READ
             * and MSG_RELEASE rely on through checkNotNull.
             */
            public MediaSource2 mediaSource;
            /**
             * Stays null until the first timeline arrives, which tells MSG_READ whether to poll
             * the source or the period.
             */
            public StreamPeriod mediaPeriod;

            public CallbackHandler() {
                sourceCallback = new SourceCallback();
            }

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PREPARE:
                        MediaItem mediaItem = (MediaItem) msg.obj;
                        // The qualified name reaches the task's factory field, because this
                        // class's own mediaSource field hides it.
                        mediaSource = RetrievalTask.this.mediaSource.createMediaSource(mediaItem);
                        mediaSource.prepareSourceWithPriority(sourceCallback, null, Allocator.UNSET);
                        // Starts the error-polling loop straight after preparation begins.
                        handler.sendEmptyMessage(MSG_READ);
                        return true;
                    case MSG_READ:
                        // Keeps polling for source or period errors until the task is released.
                        try {
                            if (mediaPeriod == null) {
                                Assertions.checkNotNull(mediaSource).maybeThrowSourceInfoRefreshError();
                            } else {
                                mediaPeriod.maybeThrowPrepareError();
                            }
                            // Re-queues itself, so the loop runs until MSG_RELEASE removes pending
                            // messages.
                            handler.sendEmptyMessageDelayed(MSG_READ, POLL_INTERVAL_MS);
                        } catch (Exception e) {
                            future.setException(e);
                            // Failure takes the same teardown path as success, so the thread still
                            // quits.
                            handler.obtainMessage(MSG_RELEASE).sendToTarget();
                        }
                        return true;
                    case MSG_SEEK:
                        // Any change reported by the period makes it seek back to position 0.
                        Assertions.checkNotNull(mediaPeriod).trySeek(0L);
                        return true;
                    case MSG_RELEASE:
                        if (mediaPeriod != null) {
                            // The period is released before the listener is detached, which keeps
                            // source teardown in creation order.
                            Assertions.checkNotNull(mediaSource).releasePeriod(mediaPeriod);
                        }
                        Assertions.checkNotNull(mediaSource).releaseSourceInfoListener(sourceCallback);
                        // Clearing the queue drops the pending MSG_READ, ending the poll loop
                        // before the thread quits.
                        handler.removeCallbacksAndMessages(null);
                        thread.quit();
                        return true;
                }
                return false;
            }

            public final class SourceCallback implements MediaSource2.SourceInfoListener {

                public final PeriodCallback periodCallback;
                public final SampleQueue allocator;

                /**
                 * Set on the first timeline; later refreshes return early so no second period is
                 * created.
                 */
                public boolean prepared;

                public SourceCallback() {
                    periodCallback = new PeriodCallback();
                    // The allocator is created once here and passed to the single period this
                    // callback creates.
                    allocator = new DefaultAllocator(true, 65536);
                }

                @Override
                public void onSourceInfoRefreshed(MediaSource2 source, Timeline2 timeline) {
                    // Only the first timeline creates and prepares a period.
                    if (prepared) {
                        return;
                    }
                    prepared = true;
                    // Only the timeline's first period is used, and it starts at position 0.
                    mediaPeriod = source.createPeriod(new MediaSource2.MediaPeriodId(timeline.getUidOfPeriod(0)), allocator, 0L);
                    mediaPeriod.prepare(periodCallback, 0L);
                }

                public final class PeriodCallback implements StreamPeriod.PeriodCallback {
                    @Override
                    public void onPrepared(StreamPeriod mediaPeriod) {
                        // The prepared period's track groups complete the future, and the release
                        // message then tears everything down.
                        future.set(mediaPeriod.getTrackGroups());
                        handler.obtainMessage(MSG_RELEASE).sendToTarget();
                    }

                    @Override
                    public void onChanged(StreamPeriod source) {
                        handler.obtainMessage(MSG_SEEK).sendToTarget();
                    }
                }
            }
        }
    }
}
