// Stand-in for the Pangle/GroMore SDK's TTAdManager: hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
