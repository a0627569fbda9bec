// Stand-in for mPaaS's com.alipay.blueshield.TrustedTerminalManager (not served): hands out security modules; it holds none here.
package com.alipay.blueshield;

import android.content.Context;

public class TrustedTerminalManager {

    public static TrustedTerminalManager instance;

    public static synchronized TrustedTerminalManager getInstance(Context context, String appId) {
        if (instance == null) {
            instance = new TrustedTerminalManager();
        }
        return instance;
    }

    public <T> T getModule(Class<T> type) {
        return null;
    }
}
