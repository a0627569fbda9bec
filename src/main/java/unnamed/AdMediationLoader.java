/*
 * Runs a splash-mode ad request across up to four slot types read from PositionHelper config, then
 * loads each returned ad through a type-specific container and keeps the one the request manager
 * reports back. loadAd runs on a background thread and fails early if config is missing. Otherwise
 * it merges extra params for each enabled secondary slot, sends the request, starts a timeout on
 * requestManager and reports the request. onBatchReady creates containers through createAd, stores
 * them in adsByType by type id and points them at requestManager. requestManager answers through
 * loadListener, whose onProgress makes one container currentAd; price, source, bid status and
 * shown events are then delegated to it.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.HashMap;
import java.util.List;

public class AdMediationLoader extends AbstractSplashAd {
    /**
     * Built from the same slot configs. It becomes the listener of every created container and is
     * told how many ads to expect and which list index each type id occupies.
     */
    public AdLoader3 requestManager;
    /**
     * Keyed by ad type constant. If it is null or empty, loadAd reports error 40212 instead of
     * requesting.
     */
    public HashMap<Integer, StateInfo> slotConfigs;
    /**
     * Filled in onBatchReady by type id. Because SparseArray.put overwrites, a second ad of the
     * same type replaces the first container.
     */
    public SparseArray<AbstractAdContainer> adsByType;
    /**
     * Null until loadListener.onProgress picks a container, so every delegating method checks it
     * first.
     */
    public AbstractAdContainer currentAd;


    /**
     * adConfig must already be set by the super constructor. slotConfigs is built before
     * requestManager because the manager receives it.
     */
    public AdMediationLoader(Activity activity, RequestConfig requestConfig, AdListener2 adListener) {
        super(activity, requestConfig);
        this.adListener = adListener;
        this.adsByType = new SparseArray();
        this.slotConfigs = PositionHelper.buildPositions(this.adConfig.getName());
        this.requestManager = new AdLoader3(this.slotConfigs, this.context, this.adConfig.getName());
    }

    @Override
    public int getAdPrice() {
        // -3 is returned while no container has been chosen.
        return this.currentAd == null ? -3 : this.currentAd.getAdPrice();
    }

    @Override
    public void loadAd() {
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void doRun() {
                if (AdMediationLoader.this.slotConfigs != null && !AdMediationLoader.this.slotConfigs.isEmpty()) {
                    // The TYPE_ACTIVITY slot is mandatory: without it the request fails with 40212
                    // even if other slots are configured.
                    StateInfo blueConfig = AdMediationLoader.this.slotConfigs.get(AdConstants.AdType.TYPE_ACTIVITY);
                    if (blueConfig == null) {
                        if (AdMediationLoader.this.adListener != null) {
                            AdMediationLoader.this.adListener.onAdError(new AdError2(40212, "广告配置未获取，请杀掉进程重新进应用尝试"));
                        }

                    } else {
                        // Collects the comma-separated list of slot types in this request,
                        // starting with TYPE_ACTIVITY. For example, with only the splash slot
                        // enabled, it reads TYPE_ACTIVITY + "," + TYPE_SPLASH.
                        StringBuilder identifier = new StringBuilder();
                        identifier.append(AdConstants.AdType.TYPE_ACTIVITY);
                        HashMap<String, String> params = new HashMap();
                        StateInfo greenConfig = AdMediationLoader.this.slotConfigs.get(AdConstants.AdType.TYPE_SPLASH);
                        // Each secondary slot is added only when its feature check passes, its
                        // config exists and scale is 1. Params from later builders overwrite
                        // earlier ones on duplicate keys.
                        if (AdConfigChecker.isCodeOneEnabled() && greenConfig != null && AdMediationLoader.this.adConfig.getScale() == 1) {
                            // Only the code id of this AdSlot is used afterwards. Inside this
                            // branch scale is 1, so the orientation passed is always 1.
                            AdSlot adSlot = (new AdSlot.Builder()).setCodeId(greenConfig.label).setSupportDeepLink(true).setImageAcceptedSize(LayoutUtils.getScreenWidth(), LayoutUtils.getScreenHeight()).setOrientation(AdMediationLoader.this.adConfig.getScale() == 1 ? 1 : 2).build();
                            params.putAll(ParamUtils.buildParams(adSlot.getCodeId(), 3));
                            identifier.append(",");
                            identifier.append(AdConstants.AdType.TYPE_SPLASH);
                        }
                        StateInfo yellowConfig = AdMediationLoader.this.slotConfigs.get(AdConstants.AdType.TYPE_NATIVE);
                        if (AdConfigChecker.isCodeTwoEnabled() && yellowConfig != null && AdMediationLoader.this.adConfig.getScale() == 1) {
                            params.putAll(ParamUtils2.buildParams(yellowConfig.label));
                            identifier.append(",");
                            identifier.append(AdConstants.AdType.TYPE_NATIVE);
                        }

                        StateInfo orangeConfig = AdMediationLoader.this.slotConfigs.get(AdConstants.AdType.TYPE_BANNER);
                        if (AdConfigChecker.isCodeThreeEnabled() && orangeConfig != null && AdMediationLoader.this.adConfig.getScale() == 1) {
                            params.putAll(ParamsBuilder2.buildParams(orangeConfig.label));
                            identifier.append(",");
                            identifier.append(AdConstants.AdType.TYPE_BANNER);
                        }

                        AdMediationLoader.this.loadAdInternal(1, 1, -1, true, params);
                        // The timeout length comes from PositionHelper.getTimeoutMillis(2) and is
                        // applied to requestManager after the request has been sent.
                        AdLoaderHelper.startTimeout(AdMediationLoader.this.requestManager, PositionHelper.getTimeoutMillis(2));
                        AdReporter.reportAdRequest("3", identifier.toString(), AdMediationLoader.this.requestId, AdMediationLoader.this.adConfig.getName(), 1, true);
                    }
                } else if (AdMediationLoader.this.adListener != null) {
                    AdMediationLoader.this.adListener.onAdError(new AdError2(40212, "广告配置未获取，请杀掉进程重新进应用尝试"));
                }

            }
        });
    }

    @Override
    public boolean isSplashMode() {
        return true;
    }

    @Override
    public void onComplete(@NonNull2 AdError3 error) {
        super.onComplete(error);
    }

    @Override
    public String getAdSource() {
        return this.currentAd == null ? "" : this.currentAd.getAdSource();
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        if (this.currentAd != null) {
            this.currentAd.onAdShown();
        }

    }

    /**
     * Picks the extraParams entry by the runtime class of currentAd. Any other class, including a
     * null currentAd, falls through to the TYPE_BANNER entry.
     */
    public final void refreshRequestId() {
        if (this.currentAd instanceof ActivityAdController) {
            AdMonitor.startMonitor(this.extraParams.get(AdConstants.AdType.TYPE_ACTIVITY));
        } else if (this.currentAd instanceof SplashAdLoader) {
            AdMonitor.startMonitor(this.extraParams.get(AdConstants.AdType.TYPE_SPLASH));
        } else if (this.currentAd instanceof NativeAdController) {
            AdMonitor.startMonitor(this.extraParams.get(AdConstants.AdType.TYPE_NATIVE));
        } else {
            AdMonitor.startMonitor(this.extraParams.get(AdConstants.AdType.TYPE_BANNER));
        }

    }

    @Override
    public void setPrice(int price) {
        if (this.currentAd != null) {
            this.currentAd.setPrice(price);
        }

    }

    @Override
    public void reportBidStatus(int status, int code) {
        if (this.currentAd != null) {
            this.currentAd.reportBidStatus(status, code);
        }

    }

    @Override
    public void onBatchReady(@NonNull2 List<AdData2> ads, long elapsedTime) {
        // An empty list or a null first element ends the request with 40218 and no token.
        boolean valid = ads.size() != 0 && ads.get(0) != null;
        if(valid){
            reportAdList(ads);
            // The listener and expected count are set before any container starts loading. The
            // count is ads.size(), not the number of containers actually created.
            this.requestManager.setListener(this.loadListener);
            this.requestManager.setExpectedCount(ads.size());
            for(int i = 0; i < ads.size(); ++i) {
                AdData2 ad = ads.get(i);
                int adTypeId = AdButtonUtils.getAdTypeId(ad);
                AbstractAdContainer loader = this.createAd(adTypeId);
                if (loader != null) {
                    // Records that this type id came from list index i.
                    this.requestManager.bindPosition(adTypeId, i);
                    this.adsByType.put(adTypeId, loader);
                    // Containers report to requestManager, not to the outer listener; onProgress
                    // later detaches the chosen one.
                    loader.setListener(this.requestManager);
                    loader.setSessionId(this.adConfig.getName());
                    loader.setRequestId(this.requestId);
                    loader.loadAd(ad, elapsedTime);
                }
            }

            // No ad produced a container (unknown type, missing config, or scale other than 1), so
            // the request completes with 40218 carrying the current token.
            if (this.adsByType.size() == 0) {
                this.onComplete(new AdError3(40218, "没有广告，建议过一会儿重试", this.requestId, this.token, null));
            }
        }else {
            this.onComplete(new AdError3(40218, "没有广告，建议过一会儿重试", this.requestId, null, null));
        }

    }

    /**
     * Returns null for unknown type ids or a missing slot config. The splash, native and banner
     * types also need scale 1, and only the activity type copies the tag.
     */
    public final AbstractAdContainer createAd(int type) {
        AbstractAdContainer loader = null;
        StateInfo configInfo;
        RequestConfig requestConfig;
        if (type == AdConstants.AdType.TYPE_ACTIVITY.intValue()) {
            configInfo = this.slotConfigs.get(AdConstants.AdType.TYPE_ACTIVITY);
            if (configInfo != null) {
                requestConfig = (new unnamed.RequestConfig.Builder(configInfo.label)).setScale(this.adConfig.getScale()).setLimit(this.adConfig.getLimit()).setTag(this.adConfig.getTag()).build();
                loader = new ActivityAdController(this.activity, requestConfig);
            }
        } else if (type == AdConstants.AdType.TYPE_SPLASH.intValue()) {
            configInfo = this.slotConfigs.get(AdConstants.AdType.TYPE_SPLASH);
            if (configInfo != null && this.adConfig.getScale() == 1) {
                requestConfig = (new unnamed.RequestConfig.Builder(configInfo.label)).setScale(this.adConfig.getScale()).setLimit(this.adConfig.getLimit()).build();
                loader = new SplashAdLoader(this.activity, requestConfig);
            }
        } else if (type == AdConstants.AdType.TYPE_NATIVE.intValue()) {
            configInfo = this.slotConfigs.get(AdConstants.AdType.TYPE_NATIVE);
            if (configInfo != null && this.adConfig.getScale() == 1) {
                requestConfig = (new unnamed.RequestConfig.Builder(configInfo.label)).setScale(this.adConfig.getScale()).setLimit(this.adConfig.getLimit()).build();
                loader = new NativeAdController(this.activity, requestConfig);
            }
        } else if (type == AdConstants.AdType.TYPE_BANNER.intValue()) {
            configInfo = this.slotConfigs.get(AdConstants.AdType.TYPE_BANNER);
            if (configInfo != null && this.adConfig.getScale() == 1) {
                requestConfig = (new unnamed.RequestConfig.Builder(configInfo.label)).setScale(this.adConfig.getScale()).setLimit(this.adConfig.getLimit()).build();
                loader = new BannerAdController(this.activity, requestConfig);
            }
        }

        return loader;
    }

    /**
     * Receives the outcome of requestManager once the containers have loaded.
     */
    public LoadCallback loadListener = new LoadCallback() {
        @Override
        public void onError(final int errorCode, final String errorCodeMsg) {
            if (AdMediationLoader.this.adListener != null) {
                AdMediationLoader.this.adListener.onAdError(new AdError2(errorCode, errorCodeMsg));
            }

            // A null position reports the failure together with every container created so far.
            AdEventHelper.reportEvent((Integer)null, (SparseArray)AdMediationLoader.this.adsByType);
        }

        @Override
        public void onSuccess(AdInfo2 adInfo) {
            // An empty token keeps the previous one; onProgress later hands this token to the
            // chosen container.
            if (!TextUtils.isEmpty(adInfo.token)) {
                AdMediationLoader.this.token = adInfo.token;
            }
            AdReporter.reportAdInfo("3", adInfo.adSource,
                    String.valueOf(adInfo.price),
                    adInfo.requestId,
                    adInfo.sessionId,
                    adInfo.token,
                    adInfo.index,
                    adInfo.sourceName,
                    adInfo.label,
                    true);
        }


        @Override
        public void onProgress(Integer position) {
            // The position is used as a key into adsByType, so it must be a type id. An absent key
            // leaves currentAd null, and only the event report runs.
            currentAd = AdMediationLoader.this.adsByType.get(position);
            if (AdMediationLoader.this.currentAd != null) {
                currentAd.setToken(AdMediationLoader.this.token);
                // The chosen container stops reporting to requestManager and sends render
                // callbacks straight to adListener. Its request id is then refreshed, and a
                // monitor is started with the matching extraParams entry.
                currentAd.setListener(null);
                currentAd.setRenderListener(AdMediationLoader.this.adListener);
                currentAd.setElapsedTime(System.currentTimeMillis());
                currentAd.refreshRequestId();
                refreshRequestId();
            }

            AdEventHelper.reportEvent(position, (SparseArray)AdMediationLoader.this.adsByType);
        }

    };
}
