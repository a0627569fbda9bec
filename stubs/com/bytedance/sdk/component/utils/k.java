// Stand-in for the Pangle SDK's obfuscated log helper (com.bytedance.sdk.component.utils.k): zw logs
// a caught throwable.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class k {
    public static void zw(Throwable t) {
        Log.w("TTAdSdk", t);
    }
}
