// Stand-in for vivo's account SDK (a sign-in service, not rebuilt): init with the app id, the
// person's privacy agreement, and a login dialog the person confirms (logged in) or backs out of.
package com.vivo.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class VivoAccountSdk {

    private static String appId;
    private static boolean privacyAgreed;

    public static void init(Context context, String appId) {
        VivoAccountSdk.appId = appId;
    }

    /** The person agreed to the privacy terms; no login starts before this. */
    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }

    /** Without an app id or the agreement the login is cancelled at once; else the dialog asks. */
    public static void login(Activity activity, final VivoAccountCallback callback) {
        if (appId == null || appId.isEmpty() || !privacyAgreed) {
            callback.onLoginCancel();
            return;
        }
        DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onLoginCancel();
            }
        };
        new AlertDialog.Builder(activity).setTitle("vivo账号登录").setMessage("使用本机vivo账号登录")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onLogin();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(cancel).show();
    }
}
