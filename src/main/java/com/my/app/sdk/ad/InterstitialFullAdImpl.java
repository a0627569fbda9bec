/*
 * Loads one full-screen interstitial video through the ad SDK and shows it on demand. The
 * constructor starts the load, and the load callback keeps the ad and tells the listener whether
 * it loaded, failed or cached. show then attaches the playback callbacks and plays the ad on an
 * Activity. When the ad appears, the show callback records the time and count in AppConfig, reads
 * the eCPM details from the mediation manager and reports an "ad_show" event through ApiClient.
 * load runs only from the constructor, so each object gives at most one ad.
 */
package com.my.app.sdk.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.listener.InterstitialFullAdListener;

import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Logger;

/**
 * 插全屏（不走缓存，构造时加载）
 */
public class InterstitialFullAdImpl implements InterstitialFullAd {

    private static final String TAG = "InterstitialFullAdImpl";
    private Context context;
    private String adUnitId;
    private InterstitialFullAdListener listener;
    /**
     * Null until the load callback delivers an ad; show and isReady both depend on it.
     */
    private TTFullScreenVideoAd _TTFullScreenVideoAd;

    /**
     * These four are filled only in onAdShow, so they stay null or 0 until the ad has been shown
     * once. Both reports send whatever they hold at that moment.
     */
    private String ecpm;
    private String sdkName;
    private String slotId;
    private int reqBiddingType;

    /**
     * The load starts here, so a listener passed as null misses the load result unless setListener
     * is called before the callback fires.
     */
    public InterstitialFullAdImpl(Context context, String adUnitId, InterstitialFullAdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
        load();
    }

    private void load() {
        // One vertical slot with sound on at half volume. Bid notification is enabled for the
        // mediation layer.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(0.5f)
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only code 228 is reported to the server. Because load runs before any show, the
                // eCPM fields in this report are normally still null and reqBiddingType is 0.
                if (code == 228) {
                    ApiClient.getInstance().reportAdEvent("ad_error_228", "", "insert", ecpm, sdkName, slotId, reqBiddingType);
                }
                Logger.log(TAG, "code : " + code + " message:" + message);
                if (listener != null) listener.onLoadFail();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.log(TAG, "onFullScreenVideoAdLoad");
                // The ad is kept before the listener hears of success, so the listener can call
                // show or isReady at once.
                _TTFullScreenVideoAd = ad;
                if (listener != null) listener.onLoadSucc();
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            // Only this cache overload reaches the listener; the one without arguments does
            // nothing.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (listener != null) listener.onCache();
            }
        });
    }

    @Override
    public String getEcpm() {
        // Null until onAdShow has read the show eCPM.
        return ecpm;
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
        // Calling show before the load succeeds, or after it failed, does nothing and calls no
        // listener.
        if (_TTFullScreenVideoAd == null) {
            return;
        }
        // The interaction callbacks are attached on every show, before playback starts, so that
        // onAdShow is not missed.
        _TTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Records the show time and bumps the local count for this ad type before any
                // listener runs.
                AppConfig.getInstance().setLatestShowAd(AdType.INTERSTITIALFULL, System.currentTimeMillis());
                AppConfig.getInstance().incrementLocalAdCount(AdType.INTERSTITIALFULL);
                // If the mediation manager or its eCPM info throws, the fields keep their old
                // values and the show still goes ahead.
                try {
                    MediationAdEcpmInfo showEcpm = _TTFullScreenVideoAd.getMediationManager().getShowEcpm();
                    ecpm = showEcpm.getEcpm();
                    sdkName = showEcpm.getSdkName();
                    slotId = showEcpm.getSlotId();
                    reqBiddingType = showEcpm.getReqBiddingType();
                } catch (Exception ignored) {
                }
                if (listener != null) listener.onShow();
                // Reported after the listener, with the details just read, or with null values if
                // reading them failed.
                ApiClient.getInstance().reportAdEvent("ad_show", "", "insert", ecpm, sdkName, slotId, reqBiddingType);
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null) listener.onClick();
            }

            @Override
            public void onAdClose() {
                Logger.log(TAG, "onAdClose");
                if (listener != null) listener.onClose();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) listener.onSkip();
            }
        });
        // The cast requires the context given to show to be an Activity; any other Context throws
        // ClassCastException.
        _TTFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
    }

    @Override
    public boolean isReady() {
        try {
            // Before a load succeeds the ad is null, so this throws NullPointerException, which is
            // caught and turned into false.
            return _TTFullScreenVideoAd.getMediationManager().isReady();
        } catch (Exception e) {
            return false;
        }
    }
}
