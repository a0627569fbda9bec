/*
 * Declares the channel SDK calls: setup with a context, a dialog shown or hidden on an Activity,
 * and a login that answers through an IVIVOLoginListener.
 */
package com.my.app.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * 渠道 SDK（初始化、隐私弹窗、账号登录）
 */
public interface IVOVO {

    void init(Context context);

    void showDialog(Activity activity, boolean show);

    void login(Activity activity, IVIVOLoginListener listener);
}
