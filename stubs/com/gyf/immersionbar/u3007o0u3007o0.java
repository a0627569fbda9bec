// Stand-in for ImmersionBar's bar object (com.gyf.immersionbar, not served): it makes the status
// bar of the page's window translucent.
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class u3007o0u3007o0 {
    public final Activity activity;
    public final Dialog dialog;

    public u3007o0u3007o0(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void init() {
        Window window = dialog != null ? dialog.getWindow() : activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
