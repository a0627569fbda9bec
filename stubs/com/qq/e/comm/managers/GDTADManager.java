// Stand-in for the GDT (Tencent ads) SDK's GDTADManager. The app starts GDT through GroMore's
// adapters, so it counts as initialized once the GroMore stand-in has started.
package com.qq.e.comm.managers;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }
}
