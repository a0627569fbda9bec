// Stand-in for Umeng common SDK's DeviceConfig (not served): the device id is the ANDROID_ID and
// the MAC is the one WifiManager reports.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
    }
}
