package unnamed;

import android.graphics.Color;

/**
 * Colours by name or as #RRGGBB / #AARRGGBB.
 */
public final class NamedColors {
    private NamedColors() {}

    /** Throws IllegalArgumentException for text that names no colour. */
    public static int parseColor(String name) {
        return Color.parseColor(name);
    }
}
