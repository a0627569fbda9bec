// Stand-in for the Pangle SDK's obfuscated plugin context (api.plugin.zw_2): a plain ContextWrapper.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.ContextWrapper;

public class zw_2 extends ContextWrapper {
    public zw_2(Context base) {
        super(base);
    }
}
