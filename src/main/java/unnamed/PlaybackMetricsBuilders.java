package unnamed;

import android.media.metrics.PlaybackMetrics;

/** Builders for {@link PlaybackMetrics} objects. */
public final class PlaybackMetricsBuilders {

    /**
     * Returns a fresh builder on each call. PlaybackMetrics needs API level 31.
     */
    public static PlaybackMetrics.Builder newBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
