/*
 * Declares the ad module entry, which sets up ads from the Application it is given.
 */
package com.my.app.sdk;

import android.app.Application;

/**
 * vivo 广告模块（com.my.sdk.vivo.ad.impl.AdImpl，按渠道打包时才有）
 */
public interface IVIVOAD {

    void initAd(Application application);
}
