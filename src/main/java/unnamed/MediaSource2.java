/*
 * Declares a media source contract: a nested factory reports its supported types and builds
 * sources from a MediaItem, while each source takes listeners, is prepared, creates and releases
 * StreamPeriod objects keyed by MediaPeriodId, and reports timeline updates to a
 * SourceInfoListener. The default prepareSource only forwards to prepareSourceWithPriority, so
 * implementers must supply the latter. MediaPeriodId adds no state of its own and keeps copies of
 * a BasePeriodId typed as MediaPeriodId.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.io.IOException;

@Deprecated
public interface MediaSource2 {
    interface MediaSourceFactory {
        /**
         * Every caller that reads DEFAULT_FACTORY gets the same shared
         * FallbackMediaSourceFactory.INSTANCE object.
         */
        MediaSourceFactory DEFAULT_FACTORY = FallbackMediaSourceFactory.INSTANCE;

        int[] getSupportedTypes();

        MediaSource2 createMediaSource(MediaItem mediaItem);

        // Factories that don't use stream filter settings ignore them.
        default MediaSourceFactory setStreamFilterSettings(StreamFilters.Settings settings) {
            // Returning this lets callers chain setters on any factory, whether or not it
            // overrides this method.
            return this;
        }

        MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider);

        MediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy);
    }

    void addDrmEventListener(Handler handler, com.google.android.exoplayer2.drm.DrmSessionEventListener drmEventListener);

    void addEventListener(Handler handler, MediaEventListener mediaEventListener);

    void addSourceInfoListener(SourceInfoListener sourceInfoListener);

    StreamPeriod createPeriod(MediaPeriodId mediaPeriodId, SampleQueue allocator, long startPosition);

    @Nullable
    default Timeline2 getInitialTimeline() {
        return null;
    }

    MediaItem getMediaItem();

    default boolean isSingleWindow() {
        // Defaults to true; a source spanning several windows has to override this.
        return true;
    }

    void maybeThrowSourceInfoRefreshError() throws IOException;

    @Deprecated
    default void prepareSource(SourceInfoListener sourceInfoListener, @Nullable TransferListener mediaTransferListener) {
        // Passes Allocator.DEFAULT as the last argument, so one override of
        // prepareSourceWithPriority serves both entry points.
        prepareSourceWithPriority(sourceInfoListener, mediaTransferListener, Allocator.DEFAULT);
    }

    void prepareSourceWithPriority(SourceInfoListener sourceInfoListener, @Nullable TransferListener transferListener, Allocator allocator);

    void releasePeriod(StreamPeriod period);

    void releaseSourceInfoListener(SourceInfoListener sourceInfoListener);

    void removeDrmEventListener(com.google.android.exoplayer2.drm.DrmSessionEventListener drmEventListener);

    void removeEventListener(MediaEventListener mediaEventListener);

    void removeSourceInfoListener(SourceInfoListener sourceInfoListener);

    public interface SourceInfoListener {
        void onSourceInfoRefreshed(MediaSource2 source, Timeline2 timeline);
    }

    final class MediaPeriodId extends BasePeriodId {
        public MediaPeriodId(Object uid, int firstIndex, int secondIndex, long sequenceNumber) {
            super(uid, firstIndex, secondIndex, sequenceNumber);
        }

        public MediaPeriodId(Object uid, long sequenceNumber, int index) {
            super(uid, sequenceNumber, index);
        }

        public MediaPeriodId(Object uid, long sequenceNumber) {
            super(uid, sequenceNumber);
        }

        public MediaPeriodId(BasePeriodId basePeriodId) {
            super(basePeriodId);
        }

        public MediaPeriodId(Object uid) {
            super(uid);
        }

        @Override
        public MediaPeriodId copyWithUid(Object uid) {
            // Wrapping the superclass copy in the BasePeriodId constructor keeps the covariant
            // MediaPeriodId return type.
            return new MediaPeriodId(super.copyWithUid(uid));
        }

        @Override
        public MediaPeriodId copyWithSequenceNumber(long sequenceNumber) {
            // Same wrapping as copyWithUid, so the sequence-number copy also comes back as a
            // MediaPeriodId.
            return new MediaPeriodId(super.copyWithSequenceNumber(sequenceNumber));
        }
    }
}
