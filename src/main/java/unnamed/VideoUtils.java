package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the one player the video pages move from page to page.
 */
public class VideoUtils {

    /** Takes the view out of its parent, so it can be added to another page. */
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
