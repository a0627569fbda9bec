/*
 * Keeps one rewarded video per ad unit id, loaded through the mediation SDK and shown on demand. A
 * caller gets the instance for a unit, sets a context and listener, then calls startLoad. Load
 * callbacks store the loaded ad and raise the cached flag. show attaches the playback callbacks
 * and plays the ad. On show the code reads the winning network's eCPM, credits ingots and reports
 * the event. On close or load error it loads the next ad, so the slot keeps refilling itself.
 */
package com.my.app.sdk.ad.caceh;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.my.app.sdk.ad.RewardVideoAdImpl;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.RewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.RandomHolder;
import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.Logger6;
import unnamed.GsonHolder;

public class RewardedVideoCache implements RewardVideoAd {
    private static final String TAG = "RewardedVideoCache";
    /**
     * Passed unchanged into every reportAdEvent call. It stays 1 unless setRewardType changes it.
     */
    private int rewardType = 1;
    private Context context;
    private String slotId;
    private long customAdId;
    private String adUnitId;
    private String ecpm;
    private String sdkName;
    private String customSdkName;
    private int reqBiddingType;
    private RewardVideoAdListener listener;
    /**
     * Set true by either cached callback and cleared at the start of show. It tells the caller
     * whether the current ad's video has finished caching.
     */
    private boolean cache = false;
    /**
     * Reset by each load and set by either reward callback. isReward therefore reports only on the
     * most recently loaded ad.
     */
    private boolean rewardCall;
    private TTRewardVideoAd _TTRewardVideoAd;
    /**
     * Set by load and never cleared here, so startLoad starts at most one load per instance. Later
     * loads come only from onAdClose and the error retry.
     */
    private boolean loadingIng = false;
    /**
     * Private and never cleared, so each ad unit id keeps the same instance, and its loaded ad and
     * state, for as long as the class stays loaded.
     */
    private static Map<String, RewardedVideoCache> INSTANCES = new HashMap<>();

    /**
     * Adds ingots in AppConfig and records the amount added. The first reward ever pays a flat 3.
     * Later rewards are picked from an eCPM tier and then nudged by a random percent.
     */
    private void addIngots() {

        //gromore 首次存在发放三元宝
        if (AppConfig.getInstance().isFirstReward()) {
            LogUtil.wxz("RewardedVideoCache---addIngots------首次元宝增加3元");
            AppConfig.getInstance().setIngots(AppConfig.getInstance().getIngots() + 3);
            AppConfig.getInstance().setAddedIngots(3);
            AppConfig.getInstance().setFirstReward(false);
        } else {
            // ecpm is still null when no show has read it yet. It is then treated as "0.00", which
            // lands in the lowest tier of 0.1. A non-numeric string would throw
            // NumberFormatException from Float.valueOf.
            if (ecpm == null){
                ecpm = "0.00";
            }
            // Example: ecpm "4500" gives 45.0, which falls in the (30, 50] tier and pays 0.2.
            float ecpmF = Float.valueOf(ecpm) / 100;
            float yuanbao = 0.00f;
            if (ecpmF <= 30.0f) {
                yuanbao = 0.1f;
            } else if (ecpmF > 30.0f && ecpmF <= 50.0f){
                yuanbao = 0.2f;
            } else if (ecpmF > 50.0f && ecpmF <= 100.0f){
                yuanbao = 0.3f;
            } else if (ecpmF > 100.0f && ecpmF <= 150.0f){
                yuanbao = 0.4f;
            } else if (ecpmF > 150.0f && ecpmF <= 200.0f) {
                yuanbao = 0.5f;
            } else if (ecpmF > 200.0f && ecpmF <= 400.0f) {
                yuanbao = 0.6f;
            } else if (ecpmF > 400.0f) {
                yuanbao = 0.7f;
            }
            // 随机上下浮动 0~9%
            if (RandomHolder.random.nextBoolean()) {
                yuanbao = yuanbao + yuanbao / 100 * RandomHolder.random.nextInt(10);
            } else {
                yuanbao = yuanbao - yuanbao / 100 * RandomHolder.random.nextInt(10);
            }
            yuanbao = Float.valueOf(yuanbao);
            AppConfig.getInstance().setIngots(AppConfig.getInstance().getIngots() + yuanbao);
            AppConfig.getInstance().setAddedIngots(yuanbao);
            LogUtil.wxz("RewardVideoCache---addIngots------元宝增加==" + yuanbao);
        }

    }

    /**
     * Returns the shared instance for adUnitId, creating and registering it on first use. Only
     * this factory sets adUnitId on an instance.
     */
    public static RewardedVideoCache getRewardedVideoCache(String adUnitId){
        RewardedVideoCache cache = INSTANCES.get(adUnitId);
        if(cache == null){
            cache = new RewardedVideoCache();
            cache.adUnitId = adUnitId;
            INSTANCES.put(adUnitId, cache);
        }
        return cache;
    }

    /**
     * Builds an ad request for adUnitId and starts loading. It needs context to be set first,
     * since createAdNative uses it. It may run on the retry thread as well as the caller's thread.
     */
    private void load(){
        rewardCall = false;
        Logger6.log(TAG, "userId:" + AppConfig.getInstance().getUserId());
        // An id no other loaded ad has serves as this load's id. It is sent to every mediated
        // network in the extra JSON and in every report until the next load.
        customAdId = RewardVideoAdImpl.nextCustomAdId();
        // The same compact JSON of device ids and customAdId is attached as the extra object for
        // each of the four mediated networks.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("android_id", AppConfig.getInstance().getAndroidId());
        objectMap.put("oaid", AppConfig.getInstance().getOaid());
        objectMap.put("customAdId", customAdId);
        String extra = GsonHolder.getInstance().getCompactGson().toJson(objectMap);
        Logger6.log(TAG, "extra:" + extra);
        LogUtil.wxz("RewardVideoCache---load---setMediationAdSlot---setMuted");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.adUnitId)
                .setUserID(AppConfig.getInstance().getUserId())
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("pangle", extra)
                        .setExtraObject("gdt", extra)
                        .setExtraObject("baidu", extra)
                        .setExtraObject("ks", extra)
                        .setMuted(false)
                        .build())
                .build();
        loadingIng = true;
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only code 228 is reported to the server. Every error is logged and triggers the
                // delayed retry below.
                if (code == 228) {
                    ApiClient.getInstance().reportAdEvent("ad_error_228", "", "reward", ecpm, sdkName, slotId, 1, customAdId, rewardType);
                }
                Logger6.log(TAG, " adUnitId: " + adUnitId + " code: " + code + " " + "message: " + message + "oaid: " + AppConfig.getInstance().getOaid());
                if (listener != null) {
                    listener.onLoadFail();
                    // The listener is dropped after a failure, so a caller must set it again
                    // before it hears about the retried load.
                    listener = null;
                }
                // Retries on a new thread after 10 seconds with no limit on attempts. If the
                // thread is interrupted during the sleep, no retry happens.
                new Thread(new Runnable() {
                    @Override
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
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger6.log(TAG, "onRewardVideoAdLoad");
                // Keeps the ad for isReady and show. onLoadSucc fires here, but cache stays false
                // until a cached callback arrives.
                _TTRewardVideoAd = ad;
                if (listener != null) {
                    listener.onLoadSucc();
                }
            }

            @Override
            public void onRewardVideoCached() {
                Logger6.log(TAG, "onRewardVideoCached");
                cache = true;
                if (listener != null) {
                    listener.onCache();
                }
            }

            // The SDK has two cached callbacks, and both are handled the same way so that either
            // one marks the ad as cached.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger6.log(TAG, "onRewardVideoCached");
                cache = true;
                if (listener != null) {
                    listener.onCache();
                }
            }
        });
    }

    @Override
    public String getAdInfo() {
        return null;
    }

    @Override
    public long getCustomAdId() {
        return customAdId;
    }

    @Override
    public String getEcpm() {
        return ecpm;
    }

    public boolean isCache(){
        return cache;
    }

    /**
     * Asks the mediation manager whether the loaded ad can be shown. Any exception, such as no ad
     * loaded yet, gives false.
     */
    @Override
    public boolean isReady() {
        try {
            return _TTRewardVideoAd.getMediationManager().isReady();
        }catch (Exception e){

        }
        return false;

    }

    @Override
    public boolean isReward(){
        return rewardCall;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setExtendedParameter(Map<String, Object> map) {

    }

    @Override
    public void setListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * Does nothing when no ad has loaded. The context must be an Activity, because of the cast at
     * the end of the method.
     */
    @Override
    public void show(Context context) {
        cache = false;
        if(_TTRewardVideoAd != null) {
            // The callbacks are attached on each show. They run against whatever ad and listener
            // the fields hold at the time they fire.
            _TTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClose() {
                    Logger6.log(TAG, "onAdClose");
                    if (listener != null) {
                        // The listener is cleared after close, so each show needs its own
                        // setListener call. The ad is destroyed before load replaces it.
                        listener.onClose();
                        listener = null;
                    }
                    try {
                        _TTRewardVideoAd.getMediationManager().destroy();
                    }catch (Exception e){

                    }
                    load();
                }

                @Override
                public void onAdShow() {
                    // The show time and the local show count are recorded first, so they are
                    // stored even if reading the eCPM fails below.
                    AppConfig.getInstance().setLatestShowAd(AdType.REWARDED_VIDEO, System.currentTimeMillis());
                    AppConfig.getInstance().incrementLocalAdCount(AdType.REWARDED_VIDEO);

                    Logger6.log(TAG, "onAdShow");
                    // If getShowEcpm throws, ecpm, slotId and sdkName keep the values from an
                    // earlier show, or stay null. Those values then feed addIngots and the report.
                    try {
                        MediationAdEcpmInfo showEcpm = _TTRewardVideoAd.getMediationManager().getShowEcpm();
                        ecpm = showEcpm.getEcpm();
                        slotId = showEcpm.getSlotId();
                        sdkName = showEcpm.getSdkName();
                        customSdkName = showEcpm.getCustomSdkName();
                        reqBiddingType = showEcpm.getReqBiddingType();
                        Logger6.log(TAG, "ecpm: " + ecpm);
                        Logger6.log(TAG, "slotId: " + slotId);
                        Logger6.log(TAG, "sdkName: " + sdkName);
                        Logger6.log(TAG, "customSdkName: " + customSdkName);
                        Logger6.log(TAG, "reqBiddingType: " + reqBiddingType);
                    }catch (Exception e){

                    }
                    // addIngots runs after the block above has read this show's eCPM.
                    addIngots();
                    if (listener != null) {
                        listener.onShow();
                    }

                    ApiClient.getInstance().reportAdEvent("ad_show", "", "reward", ecpm, sdkName, slotId, 1,customAdId,rewardType);
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger6.log(TAG, "onAdVideoBarClick");
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    // An invalid reward leaves rewardCall unchanged and does not notify the
                    // listener.
                    if (isRewardValid) {
                        rewardCall = true;
                    }
                    try {
                        Logger6.log(TAG, "requestId:" + _TTRewardVideoAd.getMediationManager().getShowEcpm().getRequestId());
                        Logger6.log(TAG, "customAdId:" + customAdId);
                        Logger6.log(TAG, "adUnitId:" + adUnitId);
                        Logger6.log(TAG, "slotId:" + slotId);
                    }catch (Exception e){

                    }

                    Logger6.log(TAG, "onRewardArrived " + " isRewardValid: " + isRewardValid + " rewardType:" + rewardType);
                    if (isRewardValid && listener != null) {
                        listener.onReward();
                    }
                    // Only the error code is acted on here. Code 10111 is reported with this
                    // show's eCPM and ids.
                    int errorCode = extraInfo.getInt("reward_extra_key_error_code");

                    // 错误码对应的信息
                    String errorMsg = extraInfo.getString("reward_extra_key_error_msg");

                    String rewardName = extraInfo.getString("reward_extra_key_reward_name");
                    int amount = extraInfo.getInt("reward_extra_key_reward_amount");
                    float ratio = extraInfo.getFloat("reward_extra_key_reward_propose");

                    if (errorCode == 10111) {
                        ApiClient.getInstance().reportAdEvent("ad_error_10111", "", "reward", ecpm, sdkName, slotId, 1,customAdId,rewardType);
                    }
                }

                // Handled like onRewardArrived. Each valid reward callback sets rewardCall and
                // calls onReward.
                @Override
                public void onRewardVerify(boolean isRewardValid, int rewardType, String rewardName, int amount, String errorMsg) {
                    if (isRewardValid) {
                        rewardCall = true;
                    }
                    Logger6.log(TAG, "onRewardVerify: " + isRewardValid + " " + rewardType + " " + rewardName);
                    if (isRewardValid && listener != null) {
                        listener.onReward();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Logger6.log(TAG, "onSkippedVideo");
                    if (listener != null) {
                        listener.onSkip();
                    }
                }

                @Override
                public void onVideoComplete() {
                    Logger6.log(TAG, "onVideoComplete");
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError() {
                    // Video errors are only logged. The listener is not told, and no reload starts
                    // here.
                    Logger6.log(TAG, "onVideoError");
                }

            });
            _TTRewardVideoAd.showRewardVideoAd((Activity) context);
        }
    }

    /**
     * Starts the first load for this instance. Later calls are ignored because loadingIng stays
     * true.
     */
    public void startLoad() {
        if(!loadingIng) {
            load();
        }
    }
}
