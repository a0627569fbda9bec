/*
 * Decides whether the running app's package name is allowed, returning false for six fixed package
 * names compared case-insensitively and true for any other name.
 */
package com.my.app.ui.activity.splash;

import android.content.Context;

public class RealNameUtils {

    public static boolean isPackageAllowed(Context context) {
        try {
            if ("com.lfcx.wificsds".equalsIgnoreCase(context.getPackageName())
                    || "com.jyhd.cdzql".equalsIgnoreCase(context.getPackageName())
                    || "com.hlhy.cdwyh".equalsIgnoreCase(context.getPackageName())
                    || "com.whlf.cdzbt".equalsIgnoreCase(context.getPackageName())
                    || "com.whxk.jbzql".equalsIgnoreCase(context.getPackageName())
                    || "weiyan.speedtest.android".equalsIgnoreCase(context.getPackageName())) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }

        // Reached only if reading the package name throws, so a failure counts as allowed.
        return true;
    }
}
