/*
 * Wraps a content media source and splices ads into it. The content is prepared as a child, and an
 * ads loader is started on the main thread; each ad playback state it reports is applied through
 * setAdPlaybackState on the listener's handler. Ad periods live in AdGroupHolder slots that are
 * created lazily, and each slot gets its own child source once its URI is known. The timeline is
 * published only when both the content timeline and a playback state exist. Release clears the
 * shared state and stops the loader.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public final class AdsMediaSource extends MediaSourceEventRelay<MediaSource2.MediaPeriodId> {
    /**
     * Fixed id under which the content source is prepared as a child; the fresh Object gives it a
     * uid that matches no other period.
     */
    public static final MediaSource2.MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new MediaSource2.MediaPeriodId(new Object());
    /**
     * Indexed [adGroupIndex][adIndexInAdGroup]. The outer length equals the group count of the
     * first playback state, and inner arrays start empty and grow in createPeriod. A null slot
     * means either no period was ever requested for that ad or its holder has been released.
     */
    public AdGroupHolder[][] adGroups;
    @Nullable
    public Duration adPlaybackState;
    public final ContainerProvider adViewProvider;
    public final DataSpec2 adTagDataSpec;
    @Nullable
    public ComponentListener adsLoaderListener;
    public final MediaLoader adsLoader;
    @Nullable
    public final MediaItem.AdsConfiguration contentAdsConfiguration;
    public final MediaSource2.MediaSourceFactory adMediaSourceFactory;
    public final MediaSource2 contentMediaSource;
    public final Object adsId;
    public final Handler handler;
    public final Timeline2.Period period;
    @Nullable
    public Timeline2 pendingContentTimeline;

    /**
     * Requires the content media item to have a local configuration, or checkNotNull fails; its
     * ads configuration, which may be null, is later set on every ad media item. The loader is
     * told which types the ad factory supports before any loading starts.
     */
    public AdsMediaSource(MediaSource2 contentMediaSource2, DataSpec2 adTagDataSpec2, Object adsId2, MediaSource2.MediaSourceFactory adMediaSourceFactory2, MediaLoader adsLoader2, ContainerProvider adViewProvider2) {
        this.contentMediaSource = contentMediaSource2;
        this.contentAdsConfiguration = Assertions.checkNotNull(contentMediaSource2.getMediaItem().localConfiguration).adsConfiguration;
        this.adMediaSourceFactory = adMediaSourceFactory2;
        this.adsLoader = adsLoader2;
        this.adViewProvider = adViewProvider2;
        this.adTagDataSpec = adTagDataSpec2;
        this.adsId = adsId2;
        // Main-looper handler: loader start, stop, error and progress calls are all posted here.
        this.handler = new Handler(Looper.getMainLooper());
        this.period = new Timeline2.Period();
        this.adGroups = new AdGroupHolder[0][];
        adsLoader2.setTypes(adMediaSourceFactory2.getSupportedTypes());
    }

    @Override
    public void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        // A fresh listener for each preparation; after release its released flag makes it drop any
        // later loader callbacks.
        ComponentListener componentListener = new ComponentListener();
        this.adsLoaderListener = componentListener;
        prepareChildSource(DUMMY_MEDIA_PERIOD_ID, this.contentMediaSource);
        // The loader start is posted rather than called, so it runs on the main thread after the
        // content child has been prepared.
        this.handler.post(() -> startAdsLoading(componentListener));
    }

    @Override
    public MediaItem getMediaItem() {
        return this.contentMediaSource.getMediaItem();
    }

    @Override
    public void onChildSourceEvent(MediaSource2.MediaPeriodId mediaPeriodId, MediaSource2 mediaSource, Timeline2 timeline) {
        // Ad timelines go to the holder in that slot, which must still exist; content timelines
        // must have exactly one period.
        if (mediaPeriodId.isAd()) {
            Assertions.checkNotNull(this.adGroups[mediaPeriodId.adGroupIndex][mediaPeriodId.adIndexInAdGroup]).setTimeline(timeline);
        } else {
            Assertions.checkArgument(timeline.getPeriodCount() == 1);
            this.pendingContentTimeline = timeline;
        }
        maybeUpdateSourceInfo();
    }

    @Override
    public MediaSource2.MediaPeriodId getMediaPeriodIdForChild(MediaSource2.MediaPeriodId id, MediaSource2.MediaPeriodId childId) {
        // Ad ids are kept as they are, while content events keep the child's own id.
        return id.isAd() ? id : childId;
    }

    @Override
    public void releaseSourceInternal() {
        super.releaseSourceInternal();
        // Release is valid only after prepareSourceInternal. The listener is marked released
        // before the stop is posted, so loader callbacks that arrive in between are ignored.
        ComponentListener componentListener = Assertions.checkNotNull(this.adsLoaderListener);
        this.adsLoaderListener = null;
        componentListener.release();
        this.pendingContentTimeline = null;
        this.adPlaybackState = null;
        // Together with the null playback state, this makes the next setAdPlaybackState take the
        // first-state branch again.
        this.adGroups = new AdGroupHolder[0][];
        this.handler.post(() -> stopAdsLoading(componentListener));
    }

    private void startAdsLoading(ComponentListener componentListener) {
        this.adsLoader.start(this, this.adTagDataSpec, this.adsId, this.adViewProvider, componentListener);
    }

    private void stopAdsLoading(ComponentListener componentListener) {
        this.adsLoader.stop(this, componentListener);
    }

    /**
     * On the first state, creates one empty holder array per ad group; every later state must keep
     * the same group count or checkState fails. It then tries to give holders their sources and
     * republishes the timeline.
     */
    public final void setAdPlaybackState(Duration newAdPlaybackState) {
        Duration oldAdPlaybackState = this.adPlaybackState;
        if (oldAdPlaybackState == null) {
            this.adGroups = new AdGroupHolder[newAdPlaybackState.adGroupCount][];
            // All slots share one zero-length array; createPeriod replaces a slot with an
            // Arrays.copyOf result before writing into it, so no write reaches the shared array.
            Arrays.fill(this.adGroups, new AdGroupHolder[0]);
        } else {
            boolean sameGroupCount = false;
            if (newAdPlaybackState.adGroupCount == oldAdPlaybackState.adGroupCount) {
                sameGroupCount = true;
            }
            Assertions.checkState(sameGroupCount);
        }
        this.adPlaybackState = newAdPlaybackState;
        loadAdUris();
        maybeUpdateSourceInfo();
    }

    /**
     * Does nothing until both inputs are present. With zero ad groups the content timeline is
     * published as is; otherwise the stored state is replaced by one carrying the current per-ad
     * durations, and the content timeline is wrapped with it.
     */
    public final void maybeUpdateSourceInfo() {
        Timeline2 contentTimeline = this.pendingContentTimeline;
        Duration adPlaybackState2 = this.adPlaybackState;
        if (adPlaybackState2 != null && contentTimeline != null) {
            if (adPlaybackState2.adGroupCount == 0) {
                refreshSourceInfo(contentTimeline);
            } else {
                this.adPlaybackState = adPlaybackState2.withAdDurationsUs(getAdDurationsUs());
                refreshSourceInfo(new DurationOverrideTimeline(contentTimeline, this.adPlaybackState));
            }
        }
    }

    /**
     * Result has the same shape as adGroups: for example, groups of sizes 2 and 0 give {{d00,
     * d01}, {}}. Null slots and holders with no timeline yet get the unknown-duration marker.
     */
    public final long[][] getAdDurationsUs() {
        long[][] adDurationsUs = new long[this.adGroups.length][];
        int i = 0;
        while (true) {
            AdGroupHolder[][] adGroupHolderArr = this.adGroups;
            if (i >= adGroupHolderArr.length) {
                return adDurationsUs;
            }
            adDurationsUs[i] = new long[adGroupHolderArr[i].length];
            int j = 0;
            while (true) {
                AdGroupHolder[] adGroupHolderArr2 = this.adGroups[i];
                if (j >= adGroupHolderArr2.length) {
                    break;
                }
                AdGroupHolder adGroupHolder = adGroupHolderArr2[j];
                // Long.MIN_VALUE + 1 marks an unknown duration
                adDurationsUs[i][j] = adGroupHolder == null ? -9223372036854775807L : adGroupHolder.getContentDurationUs();
                j++;
            }
            i++;
        }
    }

    /**
     * For each holder that has no media source yet, takes the URI at the same index in its ad
     * group's uris and builds the ad's child source from it. Slots past the end of uris or with a
     * null URI are skipped. They are retried on the next playback state or whenever createPeriod
     * adds a new holder.
     */
    public final void loadAdUris() {
        Duration adPlaybackState2 = this.adPlaybackState;
        if (adPlaybackState2 != null) {
            for (int adGroupIndex = 0; adGroupIndex < this.adGroups.length; adGroupIndex++) {
                int adIndexInAdGroup = 0;
                while (true) {
                    AdGroupHolder[] adGroupHolderArr = this.adGroups[adGroupIndex];
                    if (adIndexInAdGroup < adGroupHolderArr.length) {
                        AdGroupHolder adGroupHolder = adGroupHolderArr[adIndexInAdGroup];
                        Duration.AdGroup adGroupInfo = adPlaybackState2.getAdGroup(adGroupIndex);
                        if (!(adGroupHolder == null || adGroupHolder.hasMediaSource() || adIndexInAdGroup >= adGroupInfo.uris.length)) {
                            Uri adPlaceholderUri = adGroupInfo.uris[adIndexInAdGroup];
                            if (adPlaceholderUri != null) {
                                MediaItem.Builder builder = new MediaItem.Builder().setUri(adPlaceholderUri);
                                MediaItem.AdsConfiguration adsConfiguration = this.contentAdsConfiguration;
                                if (adsConfiguration != null) {
                                    builder.setAdsConfiguration(adsConfiguration);
                                }
                                adGroupHolder.onPrepared(this.adMediaSourceFactory.createMediaSource(builder.build()), adPlaceholderUri);
                            }
                        }
                        adIndexInAdGroup++;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void releasePeriod(StreamPeriod mediaPeriod) {
        // createPeriod only returns AdMediaPeriod instances, directly or through a holder, so the
        // cast holds for periods from this source.
        AdMediaPeriod adMediaPeriod = (AdMediaPeriod) mediaPeriod;
        MediaSource2.MediaPeriodId id = adMediaPeriod.id;
        // When an ad's holder has no periods left, notifyPrepared releases its child source if one
        // was prepared, and the slot is cleared. A later createPeriod for that ad then builds a
        // new holder. Content periods are released directly.
        if (id.isAd()) {
            AdGroupHolder adGroupHolder = Assertions.checkNotNull(this.adGroups[id.adGroupIndex][id.adIndexInAdGroup]);
            adGroupHolder.removeMediaPeriod(adMediaPeriod);
            if (adGroupHolder.hasNoMediaPeriods()) {
                adGroupHolder.notifyPrepared();
                this.adGroups[id.adGroupIndex][id.adIndexInAdGroup] = null;
                return;
            }
            return;
        }
        adMediaPeriod.release();
    }

    @Override
    public StreamPeriod createPeriod(MediaSource2.MediaPeriodId id, SampleQueue allocator, long startPositionUs) {
        // Ad ids are routed to holders only when there is at least one ad group; every other id
        // gets a period backed by the content source.
        if (Assertions.checkNotNull(this.adPlaybackState).adGroupCount > 0 && id.isAd()) {
            int adGroupIndex = id.adGroupIndex;
            int adIndexInAdGroup = id.adIndexInAdGroup;
            AdGroupHolder[][] adGroupHolderArr = this.adGroups;
            AdGroupHolder[] adGroupHolders = adGroupHolderArr[adGroupIndex];
            // Grows the group's array on demand: for example, index 2 in a length-0 group copies
            // it to length 3, with null in the new slots.
            if (adGroupHolders.length <= adIndexInAdGroup) {
                adGroupHolderArr[adGroupIndex] = Arrays.copyOf(adGroupHolders, adIndexInAdGroup + 1);
            }
            AdGroupHolder adGroupHolder = this.adGroups[adGroupIndex][adIndexInAdGroup];
            if (adGroupHolder == null) {
                adGroupHolder = new AdGroupHolder(id);
                this.adGroups[adGroupIndex][adIndexInAdGroup] = adGroupHolder;
                // A new holder may already have a URI in the current state, so loadAdUris is run
                // to attach its source right away.
                loadAdUris();
            }
            return adGroupHolder.createMediaPeriod(id, allocator, startPositionUs);
        }
        AdMediaPeriod mediaPeriod = new AdMediaPeriod(id, allocator, startPositionUs);
        mediaPeriod.setMediaSource(this.contentMediaSource);
        mediaPeriod.setPeriodId(id);
        return mediaPeriod;
    }

    /**
     * Receives the loader's callbacks. released is volatile so that a release() on one thread is
     * seen by callbacks running on another.
     */
    public final class ComponentListener implements MediaLoader.Listener {
        public volatile boolean released;
        /**
         * Playback-state updates are posted here, so setAdPlaybackState runs on this handler's
         * thread; release() removes any still pending.
         */
        public final Handler playerHandler = Util.createHandler();

        @Override
        public void onStarted(AdLoadException exception, DataSpec2 dataSpec) {
            if (!this.released) {
                // Reported with no period id, so the error is tied to no ad or content period.
                AdsMediaSource.this.createEventDispatcher((MediaSource2.MediaPeriodId) null).notifyLoadError(new DataRequest(DataRequest.nextId(), dataSpec, SystemClock.elapsedRealtime()), 6, exception, true);
            }
        }

        public void release() {
            this.released = true;
            this.playerHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onResult(final Duration adPlaybackState) {
            if (!this.released) {
                this.playerHandler.post(() -> updateAdPlaybackState(adPlaybackState));
            }
        }

        private void updateAdPlaybackState(Duration adPlaybackState) {
            // Checked again because release may happen between posting the update and running it.
            if (!this.released) {
                AdsMediaSource.this.setAdPlaybackState(adPlaybackState);
            }
        }
    }

    /**
     * The four type codes match the four factory methods, and only an exception of the runtime
     * type may call getRuntimeCause.
     */
    public static final class AdLoadException extends IOException {
        public static final int TYPE_AD = 2;
        public static final int TYPE_AD_GROUP = 1;
        public static final int TYPE_LOAD = 0;
        public static final int TYPE_RUNTIME = 3;
        public final int type;

        @Documented
        @Retention(RetentionPolicy.SOURCE)
        @Target({ElementType.TYPE_USE})
        public @interface ErrorType {
        }

        public static AdLoadException createForLoad(Exception cause) {
            return new AdLoadException(0, cause);
        }

        public static AdLoadException createForAdLoad(Exception cause) {
            return new AdLoadException(2, cause);
        }

        public static AdLoadException createForAdGroup(Exception cause, int adGroupIndex) {
            // The cause is wrapped in an IOException whose message names the failing group index.
            return new AdLoadException(1, new IOException("Failed to load ad group " + adGroupIndex, cause));
        }

        public static AdLoadException createForRuntime(RuntimeException runtimeError) {
            return new AdLoadException(3, runtimeError);
        }

        public AdLoadException(int type2, Exception cause) {
            super(cause);
            this.type = type2;
        }

        public RuntimeException getRuntimeCause() {
            // Fails unless the exception came from createForRuntime, whose cause is always a
            // RuntimeException, so the cast holds.
            Assertions.checkState(this.type == 3);
            return (RuntimeException) Assertions.checkNotNull(getCause());
        }
    }

    /**
     * Prepare listener for one ad period, carrying the ad URI for error reports. A failure is
     * reported at once as a load error for that period and then passed to the loader on the main
     * handler; a success posts a progress call to the loader.
     */
    public final class AdLoadListener implements AdMediaPeriod.Listener {
        public final Uri adUri;

        public AdLoadListener(Uri adUri2) {
            this.adUri = adUri2;
        }

        @Override
        public void onPrepareError(final MediaSource2.MediaPeriodId mediaPeriodId, final IOException e) {
            AdsMediaSource.this.createEventDispatcher(mediaPeriodId).notifyLoadError(new DataRequest(DataRequest.nextId(), new DataSpec2(this.adUri), SystemClock.elapsedRealtime()), 6, AdLoadException.createForLoad(e), true);
            AdsMediaSource.this.handler.post(new Runnable() {
                public void run() {
                    AdsMediaSource.this.adsLoader.onError(AdsMediaSource.this, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, e);
                }
            });
        }

        @Override
        public void onPrepareComplete(final MediaSource2.MediaPeriodId mediaPeriodId) {
            AdsMediaSource.this.handler.post(new Runnable() {
                public void run() {
                    AdsMediaSource.this.adsLoader.onProgress(AdsMediaSource.this, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup);
                }
            });
        }
    }

    /**
     * Tracks one ad slot: its child source, its URI, its timeline and every period created for it.
     * Periods can exist before the source or timeline does; onPrepared and setTimeline then update
     * those periods, and createMediaPeriod applies whatever is already known.
     */
    public final class AdGroupHolder {
        public final MediaSource2.MediaPeriodId mediaPeriodId;
        public final List<AdMediaPeriod> mediaPeriods;
        public MediaSource2 mediaSource;
        public Timeline2 timeline;
        public Uri uri;

        public AdGroupHolder(MediaSource2.MediaPeriodId mediaPeriodId2) {
            this.mediaPeriodId = mediaPeriodId2;
            this.mediaPeriods = new ArrayList<>();
        }

        public boolean hasMediaSource() {
            return this.mediaSource != null;
        }

        public void setTimeline(Timeline2 timeline2) {
            Assertions.checkArgument(timeline2.getPeriodCount() == 1);
            // Only the first timeline re-keys existing periods to the ad's period uid, keeping
            // each window sequence number; periods created later get that uid in
            // createMediaPeriod.
            if (this.timeline == null) {
                Object periodUid = timeline2.getUidOfPeriod(0);
                for (int i = 0; i < this.mediaPeriods.size(); i++) {
                    AdMediaPeriod mediaPeriod = this.mediaPeriods.get(i);
                    mediaPeriod.setPeriodId(new MediaSource2.MediaPeriodId(periodUid, mediaPeriod.id.windowSequenceNumber));
                }
            }
            this.timeline = timeline2;
        }

        public void onPrepared(MediaSource2 mediaSource2, Uri uri2) {
            this.mediaSource = mediaSource2;
            this.uri = uri2;
            for (int i = 0; i < this.mediaPeriods.size(); i++) {
                AdMediaPeriod mediaPeriod = this.mediaPeriods.get(i);
                mediaPeriod.setMediaSource(mediaSource2);
                mediaPeriod.setPrepareListener(new AdLoadListener(uri2));
            }
            // The child is prepared under the holder's first period id, and this is the id that
            // notifyPrepared later uses to release it.
            AdsMediaSource.this.prepareChildSource(this.mediaPeriodId, mediaSource2);
        }

        public StreamPeriod createMediaPeriod(MediaSource2.MediaPeriodId id, SampleQueue allocator, long startPositionUs) {
            AdMediaPeriod mediaPeriod = new AdMediaPeriod(id, allocator, startPositionUs);
            this.mediaPeriods.add(mediaPeriod);
            MediaSource2 mediaSource2 = this.mediaSource;
            if (mediaSource2 != null) {
                mediaPeriod.setMediaSource(mediaSource2);
                // uri is set together with mediaSource in onPrepared, so it is non-null whenever a
                // source is present.
                mediaPeriod.setPrepareListener(new AdLoadListener(Assertions.checkNotNull(this.uri)));
            }
            Timeline2 timeline2 = this.timeline;
            if (timeline2 != null) {
                mediaPeriod.setPeriodId(new MediaSource2.MediaPeriodId(timeline2.getUidOfPeriod(0), id.windowSequenceNumber));
            }
            return mediaPeriod;
        }

        public void removeMediaPeriod(AdMediaPeriod mediaPeriod) {
            this.mediaPeriods.remove(mediaPeriod);
            mediaPeriod.release();
        }

        public boolean hasNoMediaPeriods() {
            return this.mediaPeriods.isEmpty();
        }

        public void notifyPrepared() {
            if (hasMediaSource()) {
                AdsMediaSource.this.releaseChildSource(this.mediaPeriodId);
            }
        }

        /**
         * Duration of the ad's single period, read from its child timeline into the shared period
         * object.
         */
        public long getContentDurationUs() {
            Timeline2 timeline2 = this.timeline;
            // Long.MIN_VALUE + 1 marks an unknown duration
            return timeline2 == null ? -9223372036854775807L : timeline2.getPeriod(0, AdsMediaSource.this.period).getDurationUs();
        }
    }
}
