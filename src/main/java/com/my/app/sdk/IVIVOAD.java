package com.my.app.sdk;

/**
 * vivo 广告模块（com.my.sdk.vivo.ad.impl.AdImpl，按渠道打包时才有）
 */
public interface IVIVOAD {
}
