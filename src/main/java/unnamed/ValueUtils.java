package unnamed;

import android.content.res.Resources;

/**
 * Conversions of layout values.
 */
public final class ValueUtils {
    private ValueUtils() {}

    /** Density-independent pixels to pixels on the system display, rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
