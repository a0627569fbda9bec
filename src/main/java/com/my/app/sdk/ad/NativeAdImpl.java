/*
 * Loads one express feed ad through the ad SDK as soon as it is built, then renders it into a view
 * on request. The constructor starts the load, and the load callback keeps the first ad in the
 * list. render attaches the render and dislike callbacks, then asks the ad to render. On render
 * success the ad's view is kept, marked available and passed to the listener with the requested
 * size. Choosing a dislike reason empties and hides the container that was passed to render. The
 * object never caches ads, and each instance loads once.
 */
package com.my.app.sdk.ad;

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
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.NativeAd;
import com.my.sdk.ad.listener.NativeAdListener;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.Logger;

/**
 * 模板信息流（不走缓存，构造时加载）
 */
public class NativeAdImpl implements NativeAd {

    private static final String TAG = "NativeAdImpl";
    private Context context;
    private String adUnitId;
    /**
     * Used as both the express view size and the image size, and passed back unchanged to
     * onRenderSucc.
     */
    private int width, height;
    private NativeAdListener listener;
    private TTFeedAd _TTFeedAd;
    private View renderView;
    /**
     * Set true on render success and cleared only by destoryRenderViewAvailable; renderView itself
     * is kept after that.
     */
    private boolean renderViewAvailable;

    public NativeAdImpl(Context context, String adUnitId, int width, int height, NativeAdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
        this.listener = listener;
        // The load starts from the constructor, so the context must also be an Activity for later
        // use by render.
        load();
    }

    private void load() {
        // Asks for a single ad. Extra options for other mediated networks go in under string keys,
        // with sound on.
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
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.log(TAG, "code:" + code + " message:" + message);
                if (listener != null) listener.onLoadFail();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Logger.log(TAG, "onFeedAdLoad");
                // A null or empty list counts as a load failure. When several ads arrive, only the
                // first is used.
                if (list != null && list.size() > 0) {
                    _TTFeedAd = list.get(0);
                    if (listener != null) listener.onLoadSucc();
                } else if (listener != null) {
                    listener.onLoadFail();
                }
            }
        });
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setExtendedParameter(Map<String, Object> options) {
    }

    @Override
    public boolean isReady() {
        try {
            // Throws, and so returns false, while no ad is loaded.
            return _TTFeedAd.getMediationManager().isReady();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public View getRenderView() {
        return renderView;
    }

    @Override
    public boolean isRenderViewAvailable() {
        return renderViewAvailable;
    }

    @Override
    public void render(final ViewGroup viewGroup) {
        // Calling render before a successful load does nothing and calls no listener.
        if (_TTFeedAd == null) {
            return;
        }
        _TTFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                if (listener != null) listener.onClick();
            }

            @Override
            public void onAdShow() {
                // Only the count is bumped here; unlike the interstitial, no show time is
                // recorded.
                AppConfig.getInstance().incrementLocalAdCount(AdType.NATIVE);
                if (listener != null) listener.onShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                if (listener != null) listener.onRenderFail();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                // The kept view comes from getAdView rather than the view the callback passes in.
                // The size passed to the listener is the requested width and height, not the
                // rendered size.
                renderView = _TTFeedAd.getAdView();
                renderViewAvailable = true;
                if (listener != null) listener.onRenderSucc(renderView, width, height);
            }
        });
        // The constructor's context is cast to Activity here, so a non-Activity context throws
        // ClassCastException at render time.
        _TTFeedAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Clears and hides the container passed to render, and it stays hidden until the
                // caller shows it again.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
                if (listener != null) listener.onSelected();
            }

            @Override
            public void onCancel() {
            }
        });
        // Rendering starts only after both callbacks are attached, so the result is always
        // delivered through them.
        _TTFeedAd.render();
    }

    @Override
    public void destoryRenderViewAvailable() {
        // Only the flag is cleared, so getRenderView still returns the old view.
        renderViewAvailable = false;
    }

    @Override
    public boolean isCache() {
        // Always false: ads are loaded per instance and never come from a cache.
        return false;
    }
}
