/*
 * Models one parsed media playlist as an immutable snapshot: timing values, a list of full
 * segments, trailing partial segments, rendition reports keyed by Uri and server-control settings.
 * The constructor derives the total duration from the last trailing part or last segment, then
 * clamps the requested start time against it. Changes never mutate an instance: copyWithUpdate and
 * copyWithEndTag build new ones through the same constructor, and isNewerThan ranks two snapshots.
 * MediaSegment and PartSegment share their fields through Segment, whose compareTo matches a
 * segment against a start time in microseconds.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.offline.StreamKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SegmentPlaylist extends BasePlaylist {
    
    public static final int reportShow = 0;
    public static final int reportHide = 1;
    public static final int setFrameCount = 2;

    /**
     * Retained only in source and allowed on any use of a type, so it leaves nothing in class
     * files and changes no behaviour at runtime.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface TypeUseMarker {
    }


    /**
     * Not the raw argument: the constructor clamps it into the range 0 to durationUs, except for
     * the sentinel -9223372036854775807L, which is stored as given.
     */
    public final long startTimeUs;
    public final boolean hasStartOffset;
    public final long startOffsetUs;
    /**
     * Derived rather than passed in, from the end time of the last trailing part or else the last
     * segment.
     */
    public final long durationUs;
    public final boolean hasEndTag;
    public final long mediaSequence;
    public final int version;
    public final boolean hasIndependentSegments;
    public final boolean hasPreloadHints;
    @Nullable public final DrmInitData drmInitData;
    public final List<MediaSegment> segments;
    public final List<PartSegment> trailingParts;
    public final Map<Uri, Rendition> renditions;
    public final ServerControl serverControl;
    public final int targetDuration;
    public final int discontinuitySequence;
    public final long partTargetDurationUs;
    public final boolean isLive;
    public final long holdBackUs;

    /**
     * Passes baseUri, tags and isClosed up to BasePlaylist, where the copy methods read them back;
     * every other field is set here, with durationUs and startTimeUs computed rather than taken as
     * given.
     */
    public SegmentPlaylist(
            int version,
            String baseUri,
            List<String> tags,
            long startTimeUs,
            boolean hasIndependentSegments,
            long startOffsetUs,
            boolean hasPreloadHints,
            int discontinuitySequence,
            long mediaSequence,
            int targetDuration,
            long partTargetDurationUs,
            long holdBackUs,
            boolean isClosed,
            boolean hasEndTag,
            boolean isLive,
            @Nullable DrmInitData drmInitData,
            List<MediaSegment> segments,
            List<PartSegment> trailingParts,
            ServerControl serverControl,
            Map<Uri, Rendition> renditions) {
        super(baseUri, tags, isClosed);
        this.version = version;
        this.startOffsetUs = startOffsetUs;
        this.hasIndependentSegments = hasIndependentSegments;
        this.hasPreloadHints = hasPreloadHints;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.targetDuration = targetDuration;
        this.partTargetDurationUs = partTargetDurationUs;
        this.holdBackUs = holdBackUs;
        this.hasEndTag = hasEndTag;
        this.isLive = isLive;
        this.drmInitData = drmInitData;
        this.segments = ImmutableList.copyOf(segments);
        this.trailingParts = ImmutableList.copyOf(trailingParts);
        this.renditions = ImmutableMap.copyOf(renditions);
        // durationUs must be set before startTimeUs because the clamp below reads it. Trailing
        // parts win over full segments when both exist; for example, a last part starting at
        // 10_000_000 with duration 2_000_000 gives durationUs 12_000_000. With both lists empty
        // the duration is 0, which forces every non-sentinel start time to 0.
        if (!trailingParts.isEmpty()) {
            PartSegment last =
                    CollectionUtils.getLast(trailingParts);
            durationUs = last.startTimeUs + last.durationUs;
        } else if (!segments.isEmpty()) {
            MediaSegment last =
                    CollectionUtils.getLast(segments);
            durationUs = last.startTimeUs + last.durationUs;
        } else {
            durationUs = 0;
        }
        // A negative start time counts back from the end of the playlist.
        this.startTimeUs = startTimeUs != -9223372036854775807L
                ? (startTimeUs >= 0 ? Math.min(durationUs, startTimeUs)
                : Math.max(0, durationUs + startTimeUs))
                : -9223372036854775807L;
        // The start time above is clamped into 0 to durationUs: with durationUs 30_000_000, a
        // start of 40_000_000 becomes 30_000_000, -5_000_000 becomes 25_000_000 and -40_000_000
        // becomes 0, while the sentinel -9223372036854775807L is kept. hasStartOffset instead
        // tests the raw argument, so the sentinel and every negative start give false even when a
        // clamped start time exists.
        this.hasStartOffset = startTimeUs >= 0;
        this.serverControl = serverControl;
    }

    /**
     * Ranks two snapshots by a fixed chain of tie-breaks: a null argument or a higher
     * mediaSequence wins and a lower one loses; then more full segments wins; then more trailing
     * parts; and with equal part counts only an end tag present here but absent there makes this
     * one newer. Two playlists equal on all four give false both ways. Example: both at sequence
     * 100 with 5 segments, this with 2 trailing parts and the other with 1, returns true.
     */
    public boolean isNewerThan(@Nullable SegmentPlaylist o) {
        if (o == null
                || mediaSequence > o.mediaSequence) {
            return true;
        } else if (mediaSequence < o.mediaSequence) {
            return false;
        } else {
            int segmentCountDiff = segments.size() - o.segments.size();
            if (segmentCountDiff != 0) {
                return segmentCountDiff > 0;
            }
            int trailingPartsDiff = trailingParts.size();
            int otherTrailingPartsDiff = o.trailingParts.size();
            return 
                    trailingPartsDiff > otherTrailingPartsDiff
                    || (trailingPartsDiff == otherTrailingPartsDiff && hasEndTag && !o.hasEndTag);
        }
    }

    /**
     * Rebuilds the playlist through the constructor with a new start offset and discontinuity
     * sequence, keeping every other field; durationUs is recomputed from the same segment and part
     * lists, and the stored startTimeUs is fed back in as the start argument.
     */
    public SegmentPlaylist copyWithUpdate(
            long startOffsetUs, int relativeDiscontinuitySequence) {
        return new SegmentPlaylist(
                version,
                baseUri,
                tags,
                startTimeUs,
                hasIndependentSegments,
                startOffsetUs,
                hasPreloadHints,
                relativeDiscontinuitySequence,
                mediaSequence,
                targetDuration,
                partTargetDurationUs,
                holdBackUs,
                isClosed,
                hasEndTag,
                isLive,
                drmInitData,
                segments,
                trailingParts,
                serverControl,
                renditions);
    }

    @Override
    public SegmentPlaylist copyWithStreamKeys(List<StreamKey> mediaPlaylistKeys) {
        return this;
    }

    /**
     * Returns this instance when the end tag is already set; otherwise a copy built with hasEndTag
     * true and every other argument taken from this instance, so isLive and isClosed are not
     * changed.
     */
    public SegmentPlaylist copyWithEndTag() {
        return hasEndTag
                ? this
                : new SegmentPlaylist(
                version,
                baseUri,
                tags,
                startTimeUs,
                hasIndependentSegments,
                startOffsetUs,
                hasPreloadHints,
                discontinuitySequence,
                mediaSequence,
                targetDuration,
                partTargetDurationUs,
                holdBackUs,
                isClosed,
                true,
                isLive,
                drmInitData,
                segments,
                trailingParts,
                serverControl,
                renditions);
    }

    /**
     * Adds the duration to the start offset; for example an offset of 10_000_000 and a duration of
     * 12_000_000 give an end time of 22_000_000.
     */
    public long getEndTimeUs() {
        return startOffsetUs + durationUs;
    }

    /**
     * Immutable record of a URI paired with a media sequence number and a part index, stored in
     * the playlist's renditions map keyed by Uri.
     */
    public static final class Rendition {

        public final Uri uri;
        public final long lastMediaSequence;
        public final int lastPartIndex;

        public Rendition(Uri uri, long lastMediaSequence, int lastPartIndex) {
            this.uri = uri;
            this.lastMediaSequence = lastMediaSequence;
            this.lastPartIndex = lastPartIndex;
        }
    }

    /**
     * Immutable group of server-side settings; its holdBackUs is a separate value from the
     * playlist's own holdBackUs field, and neither is derived from the other here.
     */
    public static final class ServerControl {

        public final long canSkipUntilUs;
        public final boolean canSkipDateRanges;
        public final long holdBackUs;
        public final long partHoldBackUs;
        public final boolean canBlockReload;

        public ServerControl(
                long canSkipUntilUs,
                boolean canSkipDateRanges,
                long holdBackUs,
                long partHoldBackUs,
                boolean canBlockReload) {
            this.canSkipUntilUs = canSkipUntilUs;
            this.canSkipDateRanges = canSkipDateRanges;
            this.holdBackUs = holdBackUs;
            this.partHoldBackUs = partHoldBackUs;
            this.canBlockReload = canBlockReload;
        }
    }

    public static final class MediaSegment extends Segment {

        
        public final String baseUrl;
        
        public final List<PartSegment> parts;

        
        /**
         * Shorthand for a segment with only a URL, byte range and encryption values: no
         * initialization segment, an empty baseUrl, zero duration, discontinuity sequence -1, the
         * sentinel start time, no DRM data, no gap tag and no parts.
         */
        public MediaSegment(
                String url,
                long byteRangeOffset,
                long byteRangeLength,
                @Nullable String encryptionKeyUri,
                @Nullable String encryptionIv) {
            this(
                    url,
                    null,
                    "",
                    0,
                    -1,
                    -9223372036854775807L,
                    null,
                    encryptionKeyUri,
                    encryptionIv,
                    byteRangeOffset,
                    byteRangeLength,
                    false,
                    ImmutableList.of());
        }

        
        public MediaSegment(
                String url,
                @Nullable MediaSegment initializationSegment,
                String baseUrl,
                long durationUs,
                int relativeDiscontinuitySequence,
                long startTimeUs,
                @Nullable DrmInitData drmInitData,
                @Nullable String encryptionKeyUri,
                @Nullable String encryptionIv,
                long byteRangeOffset,
                long byteRangeLength,
                boolean hasGapTag,
                List<PartSegment> parts) {
            super(
                    url,
                    initializationSegment,
                    durationUs,
                    relativeDiscontinuitySequence,
                    startTimeUs,
                    drmInitData,
                    encryptionKeyUri,
                    encryptionIv,
                    byteRangeOffset,
                    byteRangeLength,
                    hasGapTag);
            this.baseUrl = baseUrl;
            this.parts = ImmutableList.copyOf(parts);
        }

        
        /**
         * Gives each part a start time that runs on from the new segment start, adding each part's
         * duration in turn, and puts every part on the new discontinuity sequence. For example, a
         * new start of 20_000_000 with parts lasting 1_000_000 and 2_000_000 places them at
         * 20_000_000 and 21_000_000.
         */
        public MediaSegment copyWithStartTime(
                long newStartTimeUs, int newRelativeDiscontinuitySequence) {
            List<PartSegment> newParts = new ArrayList<>();
            long relativePartStartTimeUs = newStartTimeUs;
            for (int i = 0; i < parts.size(); i++) {
                PartSegment part = parts.get(i);
                newParts.add(
                        part.copyWithStartTime(relativePartStartTimeUs, newRelativeDiscontinuitySequence));
                relativePartStartTimeUs += part.durationUs;
            }
            return new MediaSegment(
                    url,
                    initializationSegment,
                    baseUrl,
                    durationUs,
                    newRelativeDiscontinuitySequence,
                    newStartTimeUs,
                    drmInitData,
                    encryptionKeyUri,
                    encryptionIv,
                    byteRangeOffset,
                    byteRangeLength,
                    hasGapTag,
                    newParts);
        }
    }

    /**
     * Adds the isIndependent and isFinal flags to the shared Segment fields; copyWithStartTime
     * keeps both flags and every other field, changing only the start time and discontinuity
     * sequence.
     */
    public static final class PartSegment extends Segment {

        
        public final boolean isIndependent;
        
        public final boolean isFinal;

        
        public PartSegment(
                String url,
                @Nullable MediaSegment initializationSegment,
                long durationUs,
                int relativeDiscontinuitySequence,
                long relativeStartTimeUs,
                @Nullable DrmInitData drmInitData,
                @Nullable String encryptionKeyUri,
                @Nullable String encryptionIv,
                long byteRangeOffset,
                long byteRangeLength,
                boolean hasGapTag,
                boolean isIndependent,
                boolean isFinal) {
            super(
                    url,
                    initializationSegment,
                    durationUs,
                    relativeDiscontinuitySequence,
                    relativeStartTimeUs,
                    drmInitData,
                    encryptionKeyUri,
                    encryptionIv,
                    byteRangeOffset,
                    byteRangeLength,
                    hasGapTag);
            this.isIndependent = isIndependent;
            this.isFinal = isFinal;
        }

        public PartSegment copyWithStartTime(
                long newStartTime, int newRelativeDiscontinuitySequence) {
            return new PartSegment(
                    url,
                    initializationSegment,
                    durationUs,
                    newRelativeDiscontinuitySequence,
                    newStartTime,
                    drmInitData,
                    encryptionKeyUri,
                    encryptionIv,
                    byteRangeOffset,
                    byteRangeLength,
                    hasGapTag,
                    isIndependent,
                    isFinal);
        }
    }

    /**
     * Being Comparable<Long>, a list of segments sorted by start time can be searched with
     * Collections.binarySearch using a Long start time as the key.
     */
    public static class Segment implements Comparable<Long> {

        
        public final int relativeDiscontinuitySequence;
        public final long startTimeUs;
        
        public final boolean hasGapTag;
        @Nullable public final DrmInitData drmInitData;
        
        public final long byteRangeOffset;
        
        public final long byteRangeLength;
        @Nullable public final MediaSegment initializationSegment;

        
        public final long durationUs;
        public final String url;
        @Nullable public final String encryptionKeyUri;
        @Nullable public final String encryptionIv;

        
        public Segment(
                String url,
                @Nullable MediaSegment initializationSegment,
                long durationUs,
                int relativeDiscontinuitySequence,
                long startTimeUs,
                @Nullable DrmInitData drmInitData,
                @Nullable String encryptionKeyUri,
                @Nullable String encryptionIv,
                long byteRangeOffset,
                long byteRangeLength,
                boolean hasGapTag) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.durationUs = durationUs;
            this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
            this.startTimeUs = startTimeUs;
            this.drmInitData = drmInitData;
            this.encryptionKeyUri = encryptionKeyUri;
            this.encryptionIv = encryptionIv;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
            this.hasGapTag = hasGapTag;
        }

        /**
         * Compares with explicit tests instead of subtracting, so no overflow arises for large or
         * negative values; a segment starting at 5_000_000 checked against 3_000_000 gives 1. A
         * null argument is unboxed and throws NullPointerException.
         */
        @Override
        public int compareTo(Long relativeStartTimeUs) {
            return startTimeUs > relativeStartTimeUs ? 1 : (startTimeUs < relativeStartTimeUs ? -1 : 0);
        }
    }
}
