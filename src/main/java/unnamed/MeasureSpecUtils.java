package unnamed;

import android.view.View;

/**
 * Measure spec helpers of the layout children.
 */
public class MeasureSpecUtils {

    /**
     * Keeps the size of a bounded spec within min and max; a bound of 0 or less is not applied and
     * an UNSPECIFIED spec passes unchanged.
     */
    public static int adjustWidthSpec(int measureSpec, int minSize, int maxSize) {
        return clamp(measureSpec, minSize, maxSize);
    }

    public static int adjustHeightSpec(int measureSpec, int minSize, int maxSize) {
        return clamp(measureSpec, minSize, maxSize);
    }

    private static int clamp(int measureSpec, int minSize, int maxSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return measureSpec;
        }
        int size = View.MeasureSpec.getSize(measureSpec);
        if (maxSize > 0 && size > maxSize) {
            size = maxSize;
        }
        if (minSize > 0 && size < minSize) {
            size = minSize;
        }
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }
}
