/*
 * Color filter that draws the given color over its target with PorterDuff SRC_ATOP, so the color
 * shows only where the target is opaque.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

public class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(@ColorInt int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
