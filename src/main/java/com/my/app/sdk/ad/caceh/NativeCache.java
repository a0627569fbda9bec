/*
 * Keeps one preloaded template feed ad per ad unit id and renders it into a caller's container.
 * getInstance returns a shared instance from a static map and keeps the size given when the
 * instance was created. setContext must be called first, with an Activity, because load and the
 * dislike setup in render both use that context. load fetches one feed ad, stores it and signals
 * onLoadSucc; render then attaches listeners and asks the ad to render. A successful render hands
 * the view to the current listener, clears the listener and preloads the next ad, while load
 * errors retry every 10 seconds.
 */
package com.my.app.sdk.ad.caceh;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.NativeAd;
import com.my.sdk.ad.listener.NativeAdListener;
import com.qq.e.ads.cfg.VideoOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.Logger;

/**
 * 模板信息流实现
 * 模板信息流缓存
 */
public class NativeCache implements NativeAd {

    private static final String TAG = "NativeCache";

    /**
     * Static map shared across the whole process; getInstance creates the entries, and nothing in
     * this class removes them.
     */
    private static Map<String, NativeCache> INSTANCE = new HashMap<>();

    /**
     * 广告单元id
     */
    private String adUnitId;

    private Context context;

    /**
     * Each request uses these as both the express and the image accepted size, and onRenderSucc
     * reports them back.
     */
    private int width, height;

    private NativeAdListener listener;

    /**
     * 穿山甲广告对象
     */
    private TTFeedAd _TTFeedAd;

    private View renderView;

    private boolean isRenderViewAvailable;

    /**
     * Reported by isRenderViewAvailable(); it is set on each successful render and cleared only
     * through destoryRenderViewAvailable.
     */
    private boolean renderViewAvailable;



    /**
     * 获取广告单元对应的缓存实例
     */
    public static NativeCache getInstance(String adUnitId, int width, int height) {
        // Example: getInstance("a", 300, 200) and then getInstance("a", 600, 400) both return the
        // instance sized 300 by 200, because width and height are taken only on creation.
        NativeCache NativeCache = INSTANCE.get(adUnitId);
        if (NativeCache == null) {
            NativeCache = new NativeCache();
            NativeCache.adUnitId = adUnitId;
            NativeCache.width = width;
            NativeCache.height = height;
            INSTANCE.put(adUnitId, NativeCache);
        }
        return NativeCache;
    }

    /**
     * 设置上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setExtendedParameter(Map<String, Object> options) {
    }

    private boolean loadingIng = false;

    @Override
    public boolean isReady() {
        try {
            // False before the first load, when _TTFeedAd is null and this call throws.
            return _TTFeedAd.getMediationManager().isReady();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public View getRenderView() {
        // Null until a render succeeds while a listener is set.
        return renderView;
    }

    @Override
    public boolean isRenderViewAvailable() {
        return renderViewAvailable;
    }

    @Override
    public void render(final ViewGroup viewGroup) {
        // Needs a loaded ad: before onLoadSucc, _TTFeedAd is null and this throws
        // NullPointerException.
        _TTFeedAd.setVideoRewardListener(new TTFeedAd.VideoRewardListener() {
            @Override
            public void onFeedRewardCountDown(int seconds) {

            }
        });
        _TTFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {

            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {

            }
        });
        _TTFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                if (listener != null)
                    listener.onClick();
            }

            @Override
            public void onAdShow() {
                // Counts the impression under the native ad type; unlike the interstitial show, no
                // server event is sent here.
                AppConfig.getInstance().incrementLocalAdCount(AdType.NATIVE);
                if (listener != null)
                    listener.onShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render detaches the listener and starts no new load, so the same ad
                // stays stored.
                if (listener != null) {
                    listener.onRenderFail();
                    listener = null;
                }
            }

            @Override
            public void onRenderSuccess(View view, float adWidth, float adHeight, boolean isExpress) {
                isRenderViewAvailable = true;
                // Marks a view as available to isRenderViewAvailable until
                // destoryRenderViewAvailable clears it.
                renderViewAvailable = true;
                if (listener != null) {
                    // The view is fetched only when a listener is waiting; without one, renderView
                    // keeps its previous value.
                    renderView = _TTFeedAd.getAdView();
                    listener.onRenderSucc(renderView, width, height);
                    // Clearing the listener keeps the preload started below from reporting its
                    // onLoadSucc to this caller.
                    listener = null;
                }
                // Preloads the next ad at once; when it arrives it replaces _TTFeedAd, while the
                // view already rendered stays with the caller.
                load();
            }
        });
        // dislike
        _TTFeedAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason empties and hides the container passed to render, and
                // no listener callback fires.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
        // Rendering is asynchronous, and the result arrives through the express render listener
        // set above.
        _TTFeedAd.render();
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
        // setAdCount(1) asks for a single ad, which matches onFeedAdLoad keeping only the first
        // element of the list.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(width, height)
                .supportRenderControl()
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(false).setAutoPlayPolicy(1).build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                        .setMuted(false)
                        .build())
                .build();
        // The context must already be set through setContext, and a new ad loader is created for
        // each load.
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only this error code is reported, under the native tag, with no eCPM or network
                // details.
                if (code == 228) {
                    ApiClient.getInstance();
                    ApiClient.getInstance().reportAdEvent("ad_error_228", "", "native", null, null, null, 0);
                }
                LogUtil.wxz("NativeCache---load--loadFeedAd-----code:" + code + " message:" + message);
                Logger.log(TAG, "code:" + code + " message:" + message);
                if (listener != null)
                    listener.onLoadFail();
                // A background thread waits 10000 ms (10 s) and then loads again, so errors keep
                // retrying every 10 s; an interrupt during the wait cancels that retry.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            LogUtil.wxz("NativeCache----暂停10秒后重新load");
                            Thread.sleep(10000);
                            load();
                        } catch (InterruptedException e) {
                        }
                    }
                }).start();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Logger.log(TAG, "onFeedAdLoad");
                // A null or empty list changes nothing and sends no callback, so any previous ad
                // stays stored.
                if (list != null && list.size() > 0) {
                    _TTFeedAd = list.get(0);
                    if (listener != null)
                        listener.onLoadSucc();
                }
            }
        });
    }

    @Override
    public void destoryRenderViewAvailable() {
        // Only clears the flag; renderView and the stored ad are kept.
        renderViewAvailable = false;
    }

    @Override
    public boolean isCache() {
        // Always false for this class.
        return false;
    }

}
