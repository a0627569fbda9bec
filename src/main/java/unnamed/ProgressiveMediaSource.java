/*
 * Exposes one media period that loads from a single Uri. prepareSource hands the listener a
 * placeholder timeline that is not seekable and has an unset duration. Later timelines come
 * through onSourceInfoRefreshed, and createPeriod passes this object to each AdResponse it builds.
 * releasePeriod cancels the period's pending load, queues a CacheCleaner on its executor, then
 * shuts that executor down. The listener stored by prepareSource is read by onSourceInfoRefreshed
 * and cleared by releaseSource, so refreshes must arrive between those two calls.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

/**
 * Provides one period that loads data from a {@link Uri}.
 */
public final class ProgressiveMediaSource implements MediaSource, MediaSource.SourceInfoListener {

    /**
     * Listener of {@link ProgressiveMediaSource} events.
     */
    public interface ErrorListener {

        /**
         * Called when an error occurs loading media data.
         */
        void onLoadError(IOException error);
    }

    public static final int DEFAULT_MIN_LOAD_RETRIES = 3;
    /**
     * Passed as minLoadRetries by the two shorter constructors, which take no retry count.
     */
    public static final int UNSET_VALUE = -1;
    public static final int DEFAULT_MIN_LOAD_RETRIES_LIVE = 6;

    public final Uri uri;
    public final DataSource3.Factory dataSourceFactory;
    public final ExtractorsFactory extractorsFactory;
    public final int minLoadRetries;

    public final Handler eventHandler;
    public final ErrorListener eventListener;
    public final String customCacheKey;

    /**
     * Reused scratch window that onSourceInfoRefreshed fills for window 0 to read its duration.
     */
    public final Timeline3.Window window;

    public MediaSource.SourceInfoListener sourceInfoListener;
    public Timeline3 timeline;
    public boolean hasKnownDuration;

    public ProgressiveMediaSource(Uri uri, DataSource3.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, int minLoadRetries, Handler eventHandler, ErrorListener eventListener, String customCacheKey) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.minLoadRetries = minLoadRetries;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.customCacheKey = customCacheKey;
        window = new Timeline3.Window();
    }

    public ProgressiveMediaSource(Uri uri, DataSource3.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, ErrorListener eventListener) {
        this(uri, dataSourceFactory, extractorsFactory, UNSET_VALUE, eventHandler, eventListener, null);
    }

    public ProgressiveMediaSource(Uri uri, DataSource3.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, ErrorListener eventListener, String customCacheKey) {
        this(uri, dataSourceFactory, extractorsFactory, UNSET_VALUE, eventHandler, eventListener, customCacheKey);
    }

    @Override
    public void prepareSource(Player player, boolean isTopLevelSource, MediaSource.SourceInfoListener listener) {
        sourceInfoListener = listener;
        // The timeline is stored and also reported; its duration value is the one
        // onSourceInfoRefreshed treats as unknown.
        sourceInfoListener.onSourceInfoRefreshed(timeline = new FixedTimeline(-9223372036854775807L, /* isSeekable= */ false), null);
    }

    @Override
    public void onSourceInfoRefreshed(Timeline3 newTimeline, Object manifest) {
        boolean durationKnown = newTimeline.getWindow(0, window).getDurationUs()
                != -9223372036854775807L;
        // Drops an update only when a known duration is already held and the new one is unknown,
        // so a known duration is never replaced by an unknown one; every other case is stored and
        // forwarded.
        if (!hasKnownDuration || durationKnown) {
            timeline = newTimeline;
            hasKnownDuration = durationKnown;
            sourceInfoListener.onSourceInfoRefreshed(newTimeline, null);
        }
    }


    @Override
    public MediaPeriod createPeriod(int index, Allocator allocator, long startPositionUs) {
        // Only one period exists, so any index other than 0 fails the argument check.
        Assertions.checkArgument(index == 0);
        // Each call builds a fresh data source and extractor set from the factories.
        return new AdResponse(
                uri,
                dataSourceFactory.createDataSource(),
                extractorsFactory.createExtractors(),
                minLoadRetries,
                eventHandler,
                eventListener,
                this,
                allocator,
                customCacheKey);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        // The cast requires a period built by createPeriod; any other MediaPeriod throws
        // ClassCastException.
        AdResponse source = (AdResponse) mediaPeriod;
        AdResponse.Slot capture = source.extractorHolder;
        AdResponse.LoadTask task = source.task;
        CacheCleaner remover = new CacheCleaner(source, capture);
        // Cancels a load still in progress, allowing interruption, before the cleanup is queued.
        if (task.job != null) {
            task.job.cancel(true);
        }

        // The cleaner is submitted before shutdown, which still lets already submitted tasks run.
        task.executor.execute(remover);
        task.executor.shutdown();
        // A null token removes every pending callback and message on the period's handler.
        source.handler.removeCallbacksAndMessages(null);
        source.released = true;
    }

    @Override
    public void releaseSource() {
        // After this, onSourceInfoRefreshed needs prepareSource to run again before it can report.
        this.sourceInfoListener = null;

    }

    @Override
    public void maybeThrowError() {
        // Do nothing.
    }

}
