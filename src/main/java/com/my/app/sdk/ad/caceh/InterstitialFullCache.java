/*
 * Keeps one preloaded full-screen video ad per ad unit id and shows it on demand. getInstance
 * hands out a shared instance from a static map, and setContext must come before the first load,
 * since load builds its ad loader from that context. startLoad triggers load, whose callback
 * stores the ad for show and isReady to use. Each close of a shown ad starts the next load, and
 * each load error schedules another attempt 10 seconds later, so the instance keeps itself
 * stocked. The eCPM and network details captured on show feed getEcpm and the event reports.
 */
package com.my.app.sdk.ad.caceh;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.listener.InterstitialFullAdListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.Logger;

/**
 * 插屏缓存实现
 */
public class InterstitialFullCache implements InterstitialFullAd {

    private static final String TAG = "InterstitialFullCache";

    /**
     * Shared by all callers in the process: one cache per ad unit id, created lazily by
     * getInstance and not removed anywhere in this class.
     */
    private static Map<String, InterstitialFullCache> INSTANCE = new HashMap<>();

    /**
     * 广告单元id
     */
    private String adUnitId;

    private Context context;

    private InterstitialFullAdListener listener;

    /**
     * 穿山甲广告对象
     */
    private TTFullScreenVideoAd _TTFullScreenVideoAd;

    /**
     * 广告ecpm
     */
    private String ecpm;

    /**
     * 广告sdk名称
     */
    private String sdkName;

    /**
     * This field, slotId, reqBiddingType, ecpm and sdkName are filled from the mediation show info
     * in onAdShow; until the first show they stay null, or 0 for reqBiddingType.
     */
    private String customSdkName;

    private int reqBiddingType;
    private String slotId;

    /**
     * Set by load, and startLoad skips loading while it is true; nothing in this class sets it
     * back, so later loads come from the close and retry paths.
     */
    private boolean loadingIng = false;


    /**
     * 获取广告单元对应的缓存实例
     */
    public static InterstitialFullCache getInstance(String adUnitId) {
        // The same id returns the same object, so a listener or context set by one caller replaces
        // that of another.
        InterstitialFullCache InterstitialFullCache = INSTANCE.get(adUnitId);
        if (InterstitialFullCache == null) {
            InterstitialFullCache = new InterstitialFullCache();
            InterstitialFullCache.adUnitId = adUnitId;
            INSTANCE.put(adUnitId, InterstitialFullCache);
        }
        return InterstitialFullCache;
    }

    @Override
    public String getEcpm() {
        // Null until an ad has been shown; after that, the eCPM reported for the last show.
        return ecpm;
    }

    /**
     * 设置上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(InterstitialFullAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setExtendedParameter(Map<String, Object> options) {
    }

    @Override
    public void show(Context context) {
        // With no ad loaded yet, the call does nothing and no listener callback fires.
        if (_TTFullScreenVideoAd == null) {
            return;
        }
        // The interaction listener is attached again on every show, so callbacks reach whatever
        // listener is current at that moment.
        _TTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AppConfig.getInstance().setLatestShowAd(AdType.INTERSTITIALFULL, System.currentTimeMillis());
                AppConfig.getInstance().incrementLocalAdCount(AdType.INTERSTITIALFULL);
                if (listener != null)
                    listener.onShow();
                try {
                    // If reading the show info throws, the fields keep their values from the
                    // previous show, and the report below still goes out with them.
                    MediationAdEcpmInfo showEcpm = _TTFullScreenVideoAd.getMediationManager().getShowEcpm();
                    ecpm = showEcpm.getEcpm();
                    sdkName = showEcpm.getSdkName();
                    customSdkName = showEcpm.getCustomSdkName();
                    slotId = showEcpm.getSlotId();
                    reqBiddingType = showEcpm.getReqBiddingType();
                } catch (Exception ignored) {
                }
                ApiClient.getInstance();
                ApiClient.getInstance().reportAdEvent("ad_show", "", "insert", ecpm, sdkName, slotId, reqBiddingType);
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null)
                    listener.onClick();
            }

            @Override
            public void onAdClose() {
                // The listener is dropped after close so that the callbacks of the load started
                // just below reach only a listener set by a later caller.
                if (listener != null) {
                    listener.onClose();
                    listener = null;
                }
                // Closing preloads the next ad at once, and it replaces the stored one when it
                // arrives.
                load();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {
                if (listener != null)
                    listener.onSkip();
            }
        });
        // The context passed to show must be an Activity, or this cast throws ClassCastException.
        _TTFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
    }

    public void startLoad() {
        if (!loadingIng) {
            load();
        }
    }

    /**
     * 加载穿山甲广告信息对象
     */
    private void load() {
        Logger.log(TAG, "load:" + adUnitId);
        //穿山甲广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(0.5f)
                        .setBidNotify(true)
                        .build())
                .build();
        loadingIng = true;
        // The context comes from setContext, so it must be set before the first load.
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only this error code is reported to the server, tagged as insert and carrying
                // the details of the last show.
                if (code == 228) {
                    ApiClient.getInstance();
                    ApiClient.getInstance().reportAdEvent("ad_error_228", "", "insert", ecpm, sdkName, slotId, reqBiddingType);
                }
                LogUtil.wxz("插屏缓存onError----code : " + code + " message:" + message);
                Logger.log(TAG, "code : " + code + " message:" + message);
                if (listener != null)
                    listener.onLoadFail();
                // 10秒后重新加载
                new Thread(new Runnable() {
                    // Runs on a new background thread: it waits 10000 ms (10 s) and then calls
                    // load again, so repeated errors retry every 10 s without limit; an interrupt
                    // during the sleep drops that retry.
                    public void run() {
                        try {
                            Thread.sleep(10000);
                            load();
                        } catch (InterruptedException e) {
                        }
                    }
                }).start();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtil.wxz("插屏缓存----onFullScreenVideoAdLoad");
                // Overwrites any earlier ad; from now on, show and isReady use this one.
                _TTFullScreenVideoAd = ttFullScreenVideoAd;
                if (listener != null) {
                    LogUtil.wxz("插屏缓存----listener.onLoadSucc()");
                    listener.onLoadSucc();
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Signals that the video media is cached, and only forwards that to the listener.
                LogUtil.wxz("插屏缓存----onFullScreenVideoCached");
                if (listener != null)
                    listener.onCache();

            }
        });

    }

    @Override
    public boolean isReady() {
        try {
            // Throws NullPointerException before the first successful load, and the catch turns
            // that into false.
            return _TTFullScreenVideoAd.getMediationManager().isReady();
        } catch (Exception e) {
            return false;
        }
    }

}
