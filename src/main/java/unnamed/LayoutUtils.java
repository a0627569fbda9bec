package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * Where a view sits and how large it is, as the ad views report them.
 */
public class LayoutUtils {

    /**
     * The view's left and top on screen.
     */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * The view's width and height.
     */
    public static int[] getSize(View view) {
        return new int[]{view.getWidth(), view.getHeight()};
    }

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen's height in pixels.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
