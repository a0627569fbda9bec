/*
 * Wraps a mediated rewarded-video ad from the bytedance openadsdk library behind the app's
 * RewardVideoAd interface. The constructor starts a load at once, and the load callback keeps the
 * returned ad, which isReady and show then use. show attaches an interaction listener. When the ad
 * is displayed, that listener records the show, reads the winning ecpm, slot and network from the
 * mediation manager, credits ingots through addIngots and reports an ad_show event. Reward
 * callbacks set the flag that isReward returns, and SDK events are forwarded to the app's
 * listener, which may be null or replaced through setListener.
 */
package com.my.app.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.RewardVideoAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.GsonHolder;
import unnamed.Logger;
import unnamed.RandomHolder;

public class RewardVideoAdImpl implements RewardVideoAd {

    private static final String TAG = "RewardVideoAdImpl";
    private RewardVideoAdListener listener;
    private Context context;
    private String adUnitId;
    private TTRewardVideoAd _TTRewardVideoAd;

    /**
     * Cleared by load and set to true by either onRewardVerify or onRewardArrived; it is never
     * cleared after a reward.
     */
    private boolean rewardCall;
    /**
     * Stays null until onAdShow reads it from the mediation manager; addIngots turns a null into
     * "0.00" before parsing it.
     */
    private String ecpm;
    private String slotId;
    private String sdkName;
    private String customSdkName;
    private int reqBiddingType;

    /**
     * Sent with every reportAdEvent call, except the one in onRewardArrived, where that method's
     * parameter of the same name shadows this field.
     */
    private int rewardType = 0;

    /**
     * Assigned once per load and passed both inside the extra JSON given to the ad networks and in
     * each event report, so server reports can be matched to one load.
     */
    private long customAdId;

    /**
     * Shared by all instances and changed only inside the synchronized nextCustomAdId, so ids stay
     * strictly increasing across instances.
     */
    private static long lastCustomAdId;

    /** A millisecond timestamp as a loaded ad's id, one past the last id when that would repeat it. */
    public static synchronized long nextCustomAdId() {
        // If the clock reads 1000 and the last id was 1000, the result is 1001; if the last id was
        // 990, the result is 1000.
        return lastCustomAdId = Math.max(System.currentTimeMillis(), lastCustomAdId + 1);
    }

    /**
     * load runs inside the constructor, so load callbacks that arrive before a later setListener
     * go to the listener passed here.
     */
    public RewardVideoAdImpl(Context context, String adUnitId, RewardVideoAdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
        load();
    }

    @Override
    public void setExtendedParameter(Map<String, Object> data) {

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
     * Builds the request and starts an asynchronous load; results arrive only through the
     * anonymous listener below.
     */
    private void load() {
        this.rewardCall = false;
        Logger.log(TAG, "userId:" + AppConfig.getInstance().getUserId());
        customAdId = nextCustomAdId();
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("android_id",AppConfig.getInstance().getAndroidId());
        extraParams.put("oaid",AppConfig.getInstance().getOaid());
        extraParams.put("customAdId",customAdId);
        // The same compact JSON of android_id, oaid and customAdId is attached under four network
        // keys in the mediation slot.
        String extra = GsonHolder.getInstance().getCompactGson().toJson(extraParams);
        LogUtil.wxz("RewardVideoAdImpl---load---setMediationAdSlot---setMuted");
        Logger.log(TAG, "extra:" + extra);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setUserID(AppConfig.getInstance().getUserId())
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("pangle",extra)
                        .setExtraObject("gdt",extra)
                        .setExtraObject("baidu",extra)
                        .setExtraObject("ks",extra)
                        .setMuted(false)
                        .build())
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.wxz("loadRewardVideoAd---onError---- adUnitId: " + adUnitId + " code: " + code + " message: " + message + "oaid: " + AppConfig.getInstance().getOaid());
                // Only error code 228 is reported to the server. Because ecpm, sdkName and slotId
                // are set only in onAdShow, they are still null in this report.
                if (code == 228) {
                    ApiClient.getInstance().reportAdEvent("ad_error_228", "", "reward", ecpm, sdkName, slotId, 1, customAdId, rewardType);
                }
                Logger.log(TAG, " adUnitId: " + adUnitId + " code: " + code + " message: " + message + "oaid: " + AppConfig.getInstance().getOaid());
                if (listener != null) listener.onLoadFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.wxz("loadRewardVideoAd---onRewardVideoAdLoad");
                Logger.log(TAG, "onRewardVideoAdLoad");
                // The ad is stored before onLoadSucc is called, so the listener can call isReady
                // or show from inside that callback.
                _TTRewardVideoAd = ad;
                if (listener != null) listener.onLoadSucc();
                // Logs which mediation slot and network each load attempt used; this has no effect
                // on state.
                List<MediationAdLoadInfo> infoList = ad.getMediationManager().getAdLoadInfo();
                for (MediationAdLoadInfo info : infoList) {
                    Log.e(TAG, "onRewardVideoAdLoad: " + info.getMediationRit() + " " + info.getAdnName());
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.wxz("loadRewardVideoAd---onRewardVideoCached");
                Logger.log(TAG, "onRewardVideoCached");
                if (listener != null) listener.onCache();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                LogUtil.wxz("loadRewardVideoAd---onRewardVideoCached----162");
                Logger.log(TAG, "onRewardVideoCached");
                if (listener != null) listener.onCache();
            }
        });
    }

    @Override
    public String getEcpm() {
        return ecpm;
    }

    @Override
    public boolean isReady() {
        // A call made before the load has succeeded dereferences a null ad, and the catch turns
        // that into false.
        try {
            return _TTRewardVideoAd.getMediationManager().isReady();
        } catch (Exception e) { }
        return false;
    }

    @Override
    public void show(Context context) {
        // If the ad has not loaded, nothing happens and no listener method is called.
        if (_TTRewardVideoAd != null) {
            // Each call to show installs a fresh interaction listener on the same ad object before
            // displaying it.
            _TTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    AppConfig.getInstance().setLatestShowAd(AdType.REWARDED_VIDEO, System.currentTimeMillis());
                    AppConfig.getInstance().incrementLocalAdCount(AdType.REWARDED_VIDEO);
                    Logger.log(TAG, "onAdShow");
                    // If reading the ecpm info throws, the fields keep their earlier values, which
                    // are null on a first show.
                    try {
                        MediationAdEcpmInfo macei = _TTRewardVideoAd.getMediationManager().getShowEcpm();
                        ecpm = macei.getEcpm();
                        slotId = macei.getSlotId();
                        sdkName = macei.getSdkName();
                        customSdkName = macei.getCustomSdkName();
                        reqBiddingType = macei.getReqBiddingType();
                        Logger.log(TAG, "ecpm: " + ecpm);
                        Logger.log(TAG, "slotId: " + slotId);
                        Logger.log(TAG, "sdkName: " + sdkName);
                        Logger.log(TAG, "customSdkName: " + customSdkName);
                        Logger.log(TAG, "reqBiddingType: " + reqBiddingType);
                    } catch (Exception ignored) {}
                    //元宝增加
                    addIngots();
                    if (listener != null) listener.onShow();
                    // Uses the ecpm, network and slot just read, or null values if that read
                    // failed.
                    ApiClient.getInstance().reportAdEvent("ad_show", "", "reward", ecpm, sdkName, slotId, 1, customAdId, rewardType);
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.log(TAG, "onAdVideoBarClick");
                    if (listener != null) listener.onClick();
                }

                @Override
                public void onAdClose() {
                    Logger.log(TAG, "onAdClose");
                    if (listener != null) listener.onClose();
                }

                @Override
                public void onVideoComplete() {
                    Logger.log(TAG, "onVideoComplete");
                    if (listener != null) listener.onVideoComplete();
                }

                @Override
                public void onVideoError() {
                    Logger.log(TAG, "onVideoError");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                           String rewardName, int errorCode, String errorMsg) {
                    // onRewardVerify and onRewardArrived both set the flag and call onReward, so a
                    // listener may receive onReward twice if the SDK fires both.
                    rewardCall = true;
                    Logger.log(TAG, "onRewardVerify");
                    if (listener != null) listener.onReward();
                }

                @Override
                public void onSkippedVideo() {
                    Logger.log(TAG, "onSkippedVideo");
                    if (listener != null) listener.onSkip();
                }


                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                    rewardCall = true;
                    try {
                        String requestId = _TTRewardVideoAd.getMediationManager().getShowEcpm().getRequestId();
                        Logger.log(TAG, "requestId:" + requestId);
                        Logger.log(TAG, "customAdId:" + customAdId);
                        Logger.log(TAG, "adUnitId:" + adUnitId);
                        Logger.log(TAG, "slotId:" + slotId);
                    } catch (Exception ignored) {}
                    Logger.log(TAG, "onRewardArrived  isRewardValid: " + isRewardValid + " rewardType:" + rewardType);
                    if (listener != null) listener.onReward();
                    // Only the error code from the bundle is acted on: code 10111 triggers an
                    // ad_error_10111 report.
                    int code = bundle.getInt("reward_extra_key_error_code");
                    bundle.getString("reward_extra_key_error_msg");
                    bundle.getString("reward_extra_key_reward_name");
                    bundle.getInt("reward_extra_key_reward_amount");
                    bundle.getFloat("reward_extra_key_reward_propose");
                    if (code == 10111) {
                        ApiClient.getInstance().reportAdEvent("ad_error_10111", "", "reward", ecpm, sdkName, slotId, 1, customAdId, rewardType);
                    }
                }
            });
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            _TTRewardVideoAd.showRewardVideoAd((Activity) context);
        }
    }

    /**
     * Credits ingots for one shown ad. The first reward ever gives a fixed 3. Each later one gives
     * a base amount chosen from the ecpm tier, then shifted up or down by a random 0 to 9 percent.
     */
    private void addIngots() {
        // The first-reward flag is cleared here, so the fixed 3 is granted only once per stored
        // config.
        if(AppConfig.getInstance().isFirstReward()){
            LogUtil.wxz("RewardVideoAdImpl---addIngots------首次元宝增加3元");
            AppConfig.getInstance().setIngots(AppConfig.getInstance().getIngots() + 3f);
            AppConfig.getInstance().setAddedIngots(3f);
            AppConfig.getInstance().setFirstReward(false);
        }else {
            //开始加元宝
            float addedIngots = 0;//增加的元宝
            if(ecpm == null){
                ecpm = "0.00";
            }
            // The ecpm string is divided by 100 before tiering; for example "4500" becomes 45,
            // which falls in the 0.2 tier. A non-numeric string throws NumberFormatException.
            float _ecpm = Float.valueOf(ecpm) / 100;//广告价格
            float _innerEcpm = 0;//根据广告价格得到的基础元宝数
            // Each tier includes its upper bound: exactly 30 gives 0.1, and 30.01 gives 0.2.
            if(_ecpm<= 30f){
                _innerEcpm = 0.1f;
            }else if(_ecpm > 30f && _ecpm <=50f ){
                _innerEcpm = 0.2f;
            }else if(_ecpm > 50f && _ecpm <=100f ){
                _innerEcpm = 0.3f;
            }else if( _ecpm > 100f && _ecpm <=150f){
                _innerEcpm = 0.4f;
            }else if( _ecpm > 150f && _ecpm <=200f ){
                _innerEcpm = 0.5f;
            }else if( _ecpm > 200f && _ecpm <=400f ){
                _innerEcpm = 0.6f;
            }else if(_ecpm > 400f){
                _innerEcpm = 0.7f;
            }
            // nextInt(10) yields 0 to 9, so with base 0.2 and a draw of 5 the amount is 0.21 on
            // the plus branch or 0.19 on the minus branch; across all draws it ranges from 0.182
            // to 0.218.
            if(RandomHolder.random.nextBoolean()){
                addedIngots = _innerEcpm + _innerEcpm/100 * RandomHolder.random.nextInt(10);
            }else{
                addedIngots = _innerEcpm - _innerEcpm/100 * RandomHolder.random.nextInt(10);
            }
            // Adds the amount to the stored total, and setAddedIngots keeps only this latest
            // increment.
            AppConfig.getInstance().setIngots(AppConfig.getInstance().getIngots() + addedIngots);
            AppConfig.getInstance().setAddedIngots(addedIngots);
            LogUtil.wxz("RewardVideoAdImpl---addIngots------元宝增加==" + addedIngots);
        }
    }

    @Override
    public boolean isReward() {
        // True once any reward callback has fired for this load.
        return rewardCall;
    }

    @Override
    public String getAdInfo() {
        return null;
    }

    @Override
    public long getCustomAdId() {
        // The id assigned when this instance's load began.
        return customAdId;
    }
}
