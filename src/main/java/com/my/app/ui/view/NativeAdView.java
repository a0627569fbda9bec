package com.my.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.NativeAd;
import com.my.sdk.ad.listener.NativeAdListenerAdapter;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.AppConfig;
import unnamed.DensityUtils;
import unnamed.Logger6;

public class NativeAdView extends RelativeLayout {

    public static final String TAG = "NativeAdView";
    public Context viewContext;
    public RelativeLayout adContainer;
    public LottieAnimationView loadingView;
    public ImageView closeButton;
    public String targetName;
    public NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
        initView(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public RelativeLayout get_RelativeLayoutAd() {
        return adContainer;
    }

    public final void initView(Context context, AttributeSet attrs) {
        viewContext = context;
        View.inflate(context, R.layout.view_native_ad, this);
        adContainer = (RelativeLayout) findViewById(R.id._RelativeLayoutAd);
        loadingView = (LottieAnimationView) findViewById(R.id._LottieAnimationView);
        closeButton = (ImageView) findViewById(R.id._ImageViewClose);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAllViews();
            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NativeAdView);
            targetName = a.getString(R.styleable.NativeAdView_target);
        }

        if ("HUAWEI".equalsIgnoreCase(AppConfig.getInstance().getChannelId())) { //渠道号
            setVisibility(GONE);
            return;
        }

        int adShowIntervals = AppConfig.getInstance().getAdInterval(AdType.NATIVE);
        long time = AppConfig.getInstance().getLatestShowAd(AdType.NATIVE);
        time = System.currentTimeMillis() - time;
        LogUtil.wxz(TAG+"----time:" + time + " adShowIntervals:" + adShowIntervals);
        Logger6.log(TAG, "time:" + time + " adShowIntervals:" + adShowIntervals);
        if (time > adShowIntervals) {
            loadAd(targetName);
        } else {
            setVisibility(GONE);
            LogUtil.wxz(TAG+"----未到间隔时间");
            Logger6.log(TAG, "未到间隔时间");
        }
    }

    private void setAd(final View view) {
        DensityUtils.removeFromParent(view);
        adContainer.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adContainer.addView(view, layoutParams);

        AppConfig.getInstance().setLatestShowAd(AdType.NATIVE, System.currentTimeMillis());
        setVisibility(VISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                final int height = view.getHeight();
                {
                    final ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                    params.height = height;
                    adContainer.setLayoutParams(params);
                }

                {
                    final ViewGroup.LayoutParams params = loadingView.getLayoutParams();
                    params.height = height + DensityUtils.dp2px(viewContext, 12);
                    loadingView.setLayoutParams(params);
                    loadingView.setVisibility(GONE);
                }
            }
        });
    }

    public void loadAd(final String target) {
        get_RelativeLayoutAd().post(new Runnable() {
            @Override
            public void run() {
                int width = DensityUtils.getScreenWidth(viewContext) - DensityUtils.dp2px(viewContext, 20);
                int height = 0;
                LogUtil.wxz(TAG+"----load width:" + width + " height:" + height);
                Logger6.log(TAG, "load width:" + width + " height:" + height);
                setVisibility(GONE);
                final NativeAdListenerAdapter nativeAdListener = new NativeAdListenerAdapter() {
                    @Override
                    public void onSelected() {
                        Logger6.log(TAG, "onSelected");
                        LogUtil.wxz(TAG+"----onSelected");
                        setVisibility(GONE);
                    }

                    @Override
                    public void onLoadSucc() {
                        Map<String, Object> extendedParamsSettings = new HashMap<>();
                        extendedParamsSettings.put("target", targetName);
                        nativeAd.setExtendedParameter(extendedParamsSettings);
                        nativeAd.render(adContainer);
                    }

                    @Override
                    public void onRenderSucc(final View view, float x, float y) {
                        setVisibility(VISIBLE);
                        if (view != null) {
                            setAd(view);
                            nativeAd.destoryRenderViewAvailable();
                        }
                    }

                    @Override
                    public void onRenderFail() {
                        setVisibility(GONE);
                    }
                };

                nativeAd = AdManager3.getInstance().loadNativeAd(viewContext,
                        AdPlatformSelector.getInstance().selectAdSource(AdType.NATIVE), width, height, nativeAdListener);
                setVisibility(GONE);
                if (nativeAd != null) {
                    LogUtil.wxz(TAG+"----nativeAd not null");
                    Logger6.log(TAG, "nativeAd not null");
                    if (nativeAd.isReady()) {
                        LogUtil.wxz(TAG+"----nativeAd isReady");
                        Logger6.log(TAG, "nativeAd isReady");
                        Map<String, Object> extendedParamsSettings = new HashMap<>();
                        extendedParamsSettings.put("target", targetName);
                        nativeAd.setExtendedParameter(extendedParamsSettings);
                        nativeAd.setListener(nativeAdListener);
                        nativeAd.render(adContainer);
                    } else {
                        LogUtil.wxz(TAG+"----nativeAd !isReady");
                        Logger6.log(TAG, "nativeAd !isReady");
                    }
                } else {
                    LogUtil.wxz(TAG+"----nativeAd null");
                    Logger6.log(TAG, "nativeAd null");
                    setVisibility(GONE);
                }
            }
        });


    }
}
