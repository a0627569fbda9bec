// Stand-in for mPaaS's trace logger (not served): writes to Logcat.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public class TraceLogger {

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
