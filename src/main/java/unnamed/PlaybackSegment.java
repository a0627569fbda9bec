/*
 * Immutable group of two KeyframeAnimator markers, two FloatKeyframeAnimation offsets and an
 * IntegerPipeline anchor. Any of the five may be null, so each reader must check a field before
 * use.
 */
package unnamed;

import androidx.annotation.Nullable;

public class PlaybackSegment {
    @Nullable
    public final KeyframeAnimator startMarker;

    @Nullable
    public final KeyframeAnimator endMarker;

    @Nullable
    public final FloatKeyframeAnimation startOffset;

    @Nullable
    public final FloatKeyframeAnimation endOffset;

    @Nullable
    public final IntegerPipeline anchor;

    /**
     * Stores the arguments as given, without checks.
     */
    public PlaybackSegment(@Nullable KeyframeAnimator startMarker, @Nullable KeyframeAnimator endMarker, @Nullable FloatKeyframeAnimation startOffset, @Nullable FloatKeyframeAnimation endOffset, @Nullable IntegerPipeline anchor) {
        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.anchor = anchor;
    }
}
