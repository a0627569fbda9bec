/*
 * Hands out ad objects for rewarded video, native, splash, interstitial and full-screen video, and
 * starts the ad SDK when needed. Every load method returns null when the context is null, the slot
 * id or chosen ad source is empty, or AppConfig does not allow that ad type. Rewarded, native and
 * splash loads then call initSdk unless TTAdSdk reports success; interstitial and full-video loads
 * skip that step. When AppConfig.isVpnEnabled is true, rewarded video switches to
 * RewardVideoAdLocalImpl, while native, interstitial and full video return null. Native,
 * interstitial and default rewarded loads return a ready preloaded cache if one exists, and
 * otherwise start it loading and build a fresh implementation.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.my.app.sdk.ad.InterstitialFullAdImpl;
import com.my.app.sdk.ad.NativeAdImpl;
import com.my.app.sdk.ad.RewardVideoAdImpl;
import com.my.app.sdk.ad.RewardVideoAdLocalImpl;
import com.my.app.sdk.ad.SplashAdImpl;
import com.my.app.sdk.ad.caceh.InterstitialFullCache;
import com.my.app.sdk.ad.caceh.NativeCache;
import com.my.app.sdk.ad.caceh.RewardedVideoCache;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.NativeAd;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.SplashAd;
import com.my.sdk.ad.listener.InterstitialFullAdListener;
import com.my.sdk.ad.listener.NativeAdListener;
import com.my.sdk.ad.listener.RewardVideoAdListener;
import com.my.sdk.ad.listener.SplashAdListener;

import java.util.HashMap;

/**
 * 穿山甲广告管理类 - 单例模式
 */
public class AdManager3 {

    public static final String TAG = "APP_AD";
    /**
     * Created by getInstance, whose class-level lock ensures only one instance is built even when
     * threads race on the first call.
     */
    public static volatile AdManager3 instance;
    public NativeAd nativeAd;
    public RewardVideoAd rewardVideoAd;
    /**
     * Shared object that loadDefaultRewardVideo returns while the VPN flag is on; it is built on
     * the first such call with that call's context and kept afterwards.
     */
    public RewardVideoAdLocalImpl localRewardVideoAd;
    public InterstitialFullAd interstitialAd;
    public InterstitialFullAd fullVideoAd;

    /**
     * Lazy singleton: the first call creates the manager and every later call returns that same
     * object.
     */
    public static synchronized AdManager3 getInstance() {
        if (instance == null) {
            instance = new AdManager3();
        }
        return instance;
    }

    public void preInit(Context context) {
    }

    /**
     * Load methods use this to decide whether initSdk must run before an ad object is built.
     */
    public boolean isSdkInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    /**
     * Returns one of three things once the gates pass: the shared local object when the VPN flag
     * is on, a ready rewarded-video cache, or a new RewardVideoAdImpl. The ad source comes from
     * AdPlatformSelector, not from the caller.
     */
    public RewardVideoAd loadDefaultRewardVideo(Context context, RewardVideoAdListener listener) {
        if (context == null) {
            return null;
        }

        AdPlatformSelector adPlatformSelector = AdPlatformSelector.getInstance();
        // The selected source string serves both as the cache key and as the slot id passed to
        // RewardVideoAdImpl.
        String adSourceType = adPlatformSelector.selectAdSource(AdType.REWARDED_VIDEO);

        if (StringUtils2.isEmpty(adSourceType)) {
            return null;
        }

        boolean canShow = AppConfig.getInstance().isAdTypeAllowed(AdType.REWARDED_VIDEO);
        if (!canShow) {
            return null;
        }

        // The SDK is started before the VPN flag is read, so it is initialized even when the local
        // object is returned.
        if (!isSdkInitialized()) {
            initSdk(context);
        }

        boolean control = AppConfig.getInstance().isVpnEnabled();
        Logger6.log(TAG, "control:" + control);

        LogUtil.wxz("loadReward-----control:" + control);

        // With control set, one local object is reused across calls, and each call attaches its
        // own listener to it.
        if (control) {
            if (localRewardVideoAd == null) {
                localRewardVideoAd = new RewardVideoAdLocalImpl(context, listener);
            }
            localRewardVideoAd.setListener(listener);
            LogUtil.wxz("loadReward---2个参数----创建新对象--RewardVideoAdLocalImpl---localImpl===" + localRewardVideoAd);
            return localRewardVideoAd;
        }


        // One cache per ad source; null means no cache exists for this source and the call goes
        // straight to a new RewardVideoAdImpl.
        RewardedVideoCache rewardedVideoCache = RewardedVideoCache.getRewardedVideoCache(adSourceType);
        if (rewardedVideoCache != null) {
            if (rewardedVideoCache.isReady()) {
                Logger6.log(TAG, "激励视频 预加载缓冲可用");
                rewardedVideoCache.setListener(listener);
                return rewardedVideoCache;
            } else {
                Logger6.log(TAG, "激励视频 预加载缓冲不可用");

                // The context is set before the thread starts so startLoad can use it. The reload
                // runs in the background, and this call still returns a new RewardVideoAdImpl, so
                // the cache can only serve a later call.
                rewardedVideoCache.setContext(context);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        rewardedVideoCache.startLoad();
                    }
                }).start();
            }
        } else {
            Logger6.log(TAG, "激励视频 cachhe null");

        }

        return new RewardVideoAdImpl(context, adSourceType, listener);
    }

    /**
     * Caller supplies the source and pixel size. The VPN flag is checked only after SDK init, so
     * init still happens when the method then returns null.
     */
    public NativeAd loadNativeAd(Context context, String adSourceType, int width, int height, NativeAdListener adListener) {
        if (context == null) {
            return null;
        }
        if (StringUtils2.isEmpty(adSourceType)) {
            return null;
        }
        boolean canShow = AppConfig.getInstance().isAdTypeAllowed(AdType.NATIVE);
        if (!canShow) {
            return null;
        }
        if (!isSdkInitialized()) {
            initSdk(context);
        }

        boolean control = AppConfig.getInstance().isVpnEnabled();
        Logger6.log(TAG, "control:" + control);

        LogUtil.wxz("loadNative-----control:" + control);

        if (control) {
            return null;
        }

        // Looked up by source together with width and height, so the same source at another size
        // goes to a different lookup.
        NativeCache nativeCache = NativeCache.getInstance(adSourceType, width, height);

        if (nativeCache != null) {
            if (nativeCache.isReady()) {
                LogUtil.wxz("cache-----ready-----");
                nativeCache.setListener(adListener);
                return nativeCache;
            } else {
                LogUtil.wxz("cache-----startLoad-----");
                nativeCache.setContext(context);
                // Unlike the rewarded-video path, startLoad runs here on the calling thread, and a
                // new NativeAdImpl is still returned below.
                nativeCache.startLoad();
            }
        } else {
            LogUtil.wxz("cache----为null-----");
        }

        return new NativeAdImpl(context, adSourceType, width, height, adListener);
    }

    /**
     * Splash load with a caller-given spot id and timeout; it has no VPN check and no cache, so
     * after the gates it always builds a new SplashAdImpl.
     */
    public SplashAd loadSplashAd(Context context, String spotId, int width, int height, int timeOut,
                                     SplashAdListener listener) {
        if (context == null) {
            return null;
        }

        if (StringUtils2.isEmpty(spotId)) {
            return null;
        }

        boolean canShow = AppConfig.getInstance().isAdTypeAllowed(AdType.SPLASH);
        if (!canShow) {
            return null;
        }

        if (!isSdkInitialized()) {
            initSdk(context);
        }

        return new SplashAdImpl(context, spotId, width, height, timeOut, listener);
    }

    /**
     * Rewarded load with an explicit spot id. With the VPN flag on it builds a new local object on
     * every call instead of reusing localRewardVideoAd, and it never consults the cache.
     */
    public RewardVideoAd loadRewardVideoAd(Context context, String spotId, RewardVideoAdListener listener) {
        if (context == null) {
            return null;
        }

        if (StringUtils2.isEmpty(spotId)) {
            return null;
        }

        boolean canShow = AppConfig.getInstance().isAdTypeAllowed(AdType.REWARDED_VIDEO);
        if (!canShow) {
            return null;
        }

        if (!isSdkInitialized()) {
            initSdk(context);
        }

        boolean control = AppConfig.getInstance().isVpnEnabled();
        Logger6.log(TAG, "control:" + control);

        LogUtil.wxz("loadReward-----control:" + control);

        if (control) {
            LogUtil.wxz("loadReward---3个参数----创建新对象--RewardVideoAdLocalImpl");
            return new  RewardVideoAdLocalImpl(context, listener);
        }

        return  new RewardVideoAdImpl(context, spotId, listener);
    }

    /**
     * Splash overload that picks its source through AdPlatformSelector and passes a layout id in
     * place of a timeout.
     */
    public SplashAd loadSplashAd(Context context, int width, int height, int splashTipLayoutId, SplashAdListener adListener) {
        if (context == null) {
            return null;
        }

        AdPlatformSelector adPlatformSelector = AdPlatformSelector.getInstance();
        String adSourceType = adPlatformSelector.selectAdSource(AdType.SPLASH);
        if (StringUtils2.isEmpty(adSourceType)) {
            return null;
        }

        boolean canShow = AppConfig.getInstance().isAdTypeAllowed(AdType.SPLASH);
        if (!canShow) {
            return null;
        }

        if (!isSdkInitialized()) {
            initSdk(context);
        }

        return new SplashAdImpl(context, adSourceType, width, height, splashTipLayoutId, adListener);
    }

    /**
     * This path never calls initSdk, so it relies on an earlier load or init having started the
     * SDK.
     */
    public InterstitialFullAd loadInterstitialAd(Context context, String adUnitId, InterstitialFullAdListener listener) {
        if (context == null) {
            return null;
        }

        if (StringUtils2.isEmpty(adUnitId)) {
            return null;
        }

        boolean canShow = AppConfig.getInstance().isAdTypeAllowed(AdType.INTERSTITIALFULL);
        if (!canShow) {
            return null;
        }

        boolean control = AppConfig.getInstance().isVpnEnabled();
        Logger6.log(TAG, "control:" + control);

        LogUtil.wxz("loadInterstitialFull-----control:" + control);

        if (control) {
            return null;
        }

        // The cache is looked up by ad unit id; a ready cache gets the caller's listener and is
        // returned in place of a new object.
        InterstitialFullCache interstitialFullCache = InterstitialFullCache.getInstance(adUnitId);
        if (interstitialFullCache != null) {
            LogUtil.wxz("loadInterstitialFull-----cache非空");
            if (interstitialFullCache.isReady()) {
                LogUtil.wxz("loadInterstitialFull-----ready");
                interstitialFullCache.setListener(listener);
                return interstitialFullCache;
            } else {
                LogUtil.wxz("loadInterstitialFull-----ready非---context==" + context.toString());
                interstitialFullCache.setContext(context);
                // The reload runs synchronously here, and this call still falls through to a new
                // InterstitialFullAdImpl.
                interstitialFullCache.startLoad();
            }
        } else {
            LogUtil.wxz("loadInterstitialFull-----cache为空");
        }


        return new InterstitialFullAdImpl(context, adUnitId, listener);
    }

    /**
     * Uses the same INTERSTITIALFULL allowance and the same implementation class as
     * loadInterstitialAd, but has no cache step.
     */
    public InterstitialFullAd loadFullVideoAd(Context context, String adUnitId, InterstitialFullAdListener listener) {
        if (context == null) {
            return null;
        }

        if (StringUtils2.isEmpty(adUnitId)) {
            return null;
        }

        boolean canShow = AppConfig.getInstance().isAdTypeAllowed(AdType.INTERSTITIALFULL);
        if (!canShow) {
            return null;
        }

        boolean control = AppConfig.getInstance().isVpnEnabled();
        Logger6.log(TAG, "control:" + control);

        LogUtil.wxz("fullVideo-----control:" + control);

        if (control) {
            return null;
        }
        return new InterstitialFullAdImpl(context, adUnitId, listener);
    }

    /**
     * Builds the SDK config from current AppConfig and AppInfo values. Age 3 is set both on the
     * segment user info and on the builder, and the custom-info map is left empty. The debug flag
     * and the ad-network test mode both follow isEnabledLog.
     */
    public final TTAdConfig buildAdConfig(Context context) {
        String appName = AppInfo.getInstance().getAppName();
        String appId = AppConfig.getInstance().getGromoreAppId();

        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setChannel(AppConfig.getInstance().getChannelId());
        userInfo.setAge(3);

        HashMap<String, String> customInfos = new HashMap<>();
        userInfo.setCustomInfos(customInfos);

        // The custom controller answers false to every device-access question (location, phone
        // state, Android id, Wi-Fi, external write, audio recording). It returns null for IMEI,
        // Android id, MAC and OAID, and leaves privacy config and location to the superclass
        // defaults.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .allowShowNotify(true)
                .debug(AppConfig.getInstance().isEnabledLog())
                .setAgeGroup(3)//年龄
                .useMediation(true)
                .supportMultiProcess(false)//是否支持多进程
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Nullable
                    @Override
                    public String getDevImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Nullable
                    @Override
                    public String getAndroidId() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Nullable
                    @Override
                    public String getMacAddress() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Nullable
                    @Override
                    public String getDevOaid() {
                        return null;
                    }

                    @Nullable
                    @Override
                    public IMediationPrivacyConfig getMediationPrivacyConfig() {
                        return super.getMediationPrivacyConfig();
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }

                    @Nullable
                    @Override
                    public LocationProvider getTTLocation() {
                        return super.getTTLocation();
                    }
                })
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(userInfo)
                        .setOpenAdnTest(AppConfig.getInstance().isEnabledLog())//测试模式
                        .setHttps(true).build())//开启安全协议
                .build();
        return config;
    }

    /**
     * Runs init with a freshly built config and then calls start with a callback. Failure is only
     * logged, and nothing here retries it.
     */
    public void initSdk(Context context) {
        TTAdSdk.init(context, buildAdConfig(context));

        TTAdSdk.start(new TTAdSdk.Callback() {
                          @Override
                          public void success() {
                              Logger6.log(TAG, "初始化成功");
                              boolean isTcfe = TTAdSdk.isInitSuccess();
                              Logger6.log(TAG, "initSuccess:" + isTcfe);
                              // On success the config is rebuilt, so AppConfig values read at that
                              // moment (channel, log flag, app id) are what the SDK ends up with.
                              TTAdSdk.updateAdConfig(createConfig(AdManager3.this, context));
                          }

                          @Override
                          public void fail(int i, String s) {
                              Logger6.log(TAG, "初始化失败 fail code:" + i + " msg:" + s);
                          }
                      }
        );
    }

    /**
     * Static pass-through to buildAdConfig on the given manager, used by the start callback.
     */
    public static TTAdConfig createConfig(AdManager3 adManager3, Context context) {
        return adManager3.buildAdConfig(context);
    }



}
