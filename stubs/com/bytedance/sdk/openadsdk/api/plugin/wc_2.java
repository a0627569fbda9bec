// Stand-in for the Pangle SDK's obfuscated plugin helper (api.plugin.wc_2): wc opens the named
// SharedPreferences.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class wc_2 {
    public static SharedPreferences wc(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
