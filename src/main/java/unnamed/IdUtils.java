package unnamed;

import android.view.View;

/**
 * View ids for views built in code.
 */
public class IdUtils {

    public static int generateId() {
        return View.generateViewId();
    }
}
