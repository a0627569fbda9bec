// Stand-in for the Kuaishou ad SDK's KsAdSDK; stands in for SDK version 3.3.23.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static String getSDKVersion() {
        return "3.3.23";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
