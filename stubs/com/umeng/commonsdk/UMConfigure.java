// Stand-in for Umeng common SDK's UMConfigure (not served): init calls are recorded, and getOaid
// hands out this install's anonymous id (a random UUID kept in SharedPreferences), as a device
// without an OAID provider would get one from the SDK.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static Context appContext;
    public static boolean preInited;
    public static boolean inited;
    public static boolean logEnabled;
    public static boolean policyGranted;

    public static void preInit(Context context, String appKey, String channel) {
        appContext = context.getApplicationContext();
        preInited = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        inited = true;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("umeng_standin", 0);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        if (listener != null) {
            listener.onGetOaid(oaid);
        }
    }
}
