package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;

import com.gyf.immersionbar.u3007o0u3007o0;

/**
 * Holds the immersive bar of a page (an Activity, a Fragment's Activity, or a Dialog on an
 * Activity) and applies it again when the page is created or its configuration changes.
 */
public class ImmersionHelper {
    public u3007o0u3007o0 immersionBar;

    public ImmersionHelper(Object object) {
        Activity activity = null;
        if (object instanceof Activity) {
            activity = (Activity) object;
        } else if (object instanceof android.app.Fragment) {
            activity = ((android.app.Fragment) object).getActivity();
        } else if (object instanceof androidx.fragment.app.Fragment) {
            activity = ((androidx.fragment.app.Fragment) object).getActivity();
        }
        immersionBar = new u3007o0u3007o0(activity, null);
    }

    public ImmersionHelper(Activity activity, Dialog dialog) {
        immersionBar = new u3007o0u3007o0(activity, dialog);
    }

    public u3007o0u3007o0 getImmersionBar() {
        return immersionBar;
    }

    public void onActivityCreated(Configuration configuration) {
        if (immersionBar != null) {
            immersionBar.init();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (immersionBar != null) {
            immersionBar.init();
        }
    }

    public void onResume() {
    }

    public void onDestroy() {
        immersionBar = null;
    }
}
