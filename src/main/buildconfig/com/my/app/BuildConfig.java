package com.my.app;

/**
 * The build settings; the build copies this file into target/generated-sources/buildconfig and
 * fills in its properties (pom.xml: app.channel). BaseApplication.checkConfig reads the public
 * static fields by reflection (each one optional); ApiClient and CryptoUtil read API_BASE_URL and CONFIG_SECRET. The server is
 * the replacement in stubs/server on this machine; the system property "api.base.url" overrides
 * API_BASE_URL, and a page named by a path ("/page/...") is on that same base (ApiClient.onBase).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.my.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String API_BASE_URL = "http://127.0.0.1:8787";
    public static final String CONFIG_SECRET = "cfg-key-0123456a";

    public static final String CHANNEL_ID = "${app.channel}";
    public static final String UMENG_APP_KEY = "";
    public static final String WECHAT_APPID = "wx0000000000000000";
    public static final String WECHAT_APPSECRET = "";
    public static final String MCH_APPID = "";
    public static final String APP_CODE = "app";
    public static final String GROMORE_APPID = "5000001";
    public static final String GROMORE_SPLASH_REVEAL_ALL_THE_DETAILS_APP_ID = "5000001";
    public static final String GROMORE_SPLASH_REVEAL_ALL_THE_DETAILS_AD_UNIT_ID = "102000007";
    public static final String REWARDED_VIDEO_ADUNIT_ID = "102000001";
    public static final String REWARDED_VIDEO_ADUNIT_ID_2 = "102000002";
    public static final String INTERSTITIAL_ADUNIT_ID = "102000003";
    public static final String FULL_SCREEN_VIDEO_ADUNIT_ID = "102000004";
    public static final String SPLASH_ADUNIT_ID = "102000005";
    public static final String NATIVE_ADUNIT_ID = "102000006";
    public static final String APP_LOG_SDK_APP_ID = "";
    public static final String USER_AGREEMENT = "/page/user_agreement";
    public static final String PRIVACY_POLICY = "/page/privacy_policy";
    public static final String TRANSFER_DESC = "/page/transfer_desc";
    public static final String ALIYUN_APPKEY = "";
    public static final String GATEWAY = "false";
    public static final String LOG_OUT = "false";
    // the vivo module (com.my.sdk.vivo.ad.impl.AdImpl) logs in only in the VIVO channel's build
    public static final String VIVO_APPID = "VIVO".equals(CHANNEL_ID) ? "105000001" : "";
}
