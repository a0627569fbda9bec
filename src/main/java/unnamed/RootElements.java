package unnamed;

import androidx.annotation.Nullable;

/**
 * The animated properties of a text layer: the style animations ("a") and the range they apply to
 * ("s"); either may be missing.
 */
public class RootElements {
    @Nullable
    public final PlaybackSegment properties;
    @Nullable
    public final TextElement range;

    public RootElements(@Nullable PlaybackSegment properties, @Nullable TextElement range) {
        this.properties = properties;
        this.range = range;
    }
}
