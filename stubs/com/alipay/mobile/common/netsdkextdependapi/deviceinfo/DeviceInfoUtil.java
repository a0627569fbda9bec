// Stand-in for the gateway SDK's device-info helper (com.alipay.mobile.common.netsdkextdependapi):
// only the member the app calls, answered from the device's display metrics.
package com.alipay.mobile.common.netsdkextdependapi.deviceinfo;

import android.content.res.Resources;

public class DeviceInfoUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
