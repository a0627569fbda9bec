// Stand-in for GroMore's mediation test tool (com.bytedance.mtesttools): it has no networks to test
// here, so launching it only logs.
package com.bytedance.mtesttools.api;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

public class TTMediationTestTool {

    public interface ImageCallBack {
        void loadImage(ImageView imageView, String imageUrl);
    }

    public static void launchTestTools(Context context, ImageCallBack callBack) {
        Log.i("TTMediationTestTool", "no ad networks to test");
    }
}
