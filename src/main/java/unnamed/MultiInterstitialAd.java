/*
 * Wraps up to four interstitial ad sources behind one BaseAd. loadAds builds one ad per configured
 * and enabled source code, registers the shared AdLoader3 as each ad's listener and starts a
 * timeout on the loader. The loader answers through the listener field: onProgress adopts the
 * chosen ad as currentAd and hands it this wrapper's token, callbacks and start time, while
 * onError forwards the failure to the app's callback. Lifecycle and video calls are passed on to
 * currentAd and are ignored while no ad has been chosen.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashMap;

public class MultiInterstitialAd extends BaseAd {
    public AdLoader3 adLoader;
    /**
     * Ads of the current load, keyed by source code; every loadAds call clears and refills it.
     */
    public SparseArray<RewardVideoBase> adsByType;
    /**
     * Per-source settings built from the config name; a source with no entry here is never
     * created.
     */
    public HashMap<Integer, StateInfo> adInfoMap;
    /**
     * The ad picked by the loader; it is set only in onProgress, so it stays null until a first
     * pick.
     */
    public RewardVideoBase currentAd;
    /**
     * Receives the loader's outcome for a whole load; each callback also sends an event or ad-info
     * report.
     */
    public LoadCallback listener = new LoadCallback() {
        @Override
        public void onError(int i, String s) {
            if (MultiInterstitialAd.this.adCallback != null) {
                MultiInterstitialAd.this.adCallback.onError(new AdError2(i, s));
            }

            // Reported with a null type because no source was chosen.
            AdEventHelper.reportEvent(null, MultiInterstitialAd.this.adsByType);
        }

        @Override
        public void onProgress(Integer type) {
            // A type with no ad in adsByType leaves currentAd null, which skips the wiring and the
            // show report but still sends the event.
            MultiInterstitialAd.this.currentAd = MultiInterstitialAd.this.adsByType.get(type.intValue());
            if (MultiInterstitialAd.this.currentAd != null) {
                // Hand the chosen ad this wrapper's unit id and callbacks
                MultiInterstitialAd.this.currentAd.setToken(MultiInterstitialAd.this.token);
                // Clears the listener that loadAds set to the loader, then gives the ad the app's
                // callback and the wrapper's video listener in its place.
                MultiInterstitialAd.this.currentAd.setListener(null);
                MultiInterstitialAd.this.currentAd.setCallback(MultiInterstitialAd.this.adCallback);
                MultiInterstitialAd.this.currentAd.setEventListener(MultiInterstitialAd.this.videoListener);
                MultiInterstitialAd.this.currentAd.setElapsedTime(System.currentTimeMillis());
                MultiInterstitialAd.this.currentAd.recordStartTime();
                // SplashAd2 and u3007Ooo ads are not sent onReady; for them the video listener, if
                // any, is told the video is cached instead.
                if (!(MultiInterstitialAd.this.currentAd instanceof SplashAd2) && !(MultiInterstitialAd.this.currentAd instanceof com.vivo.mobilead.unified.interstitial.u3007Ooo)) {
                    MultiInterstitialAd.this.currentAd.onReady();
                } else if (MultiInterstitialAd.this.videoListener != null) {
                    MultiInterstitialAd.this.videoListener.onVideoCached();
                }

                // Runs after the wiring above, so monitoring starts for the ad that was just
                // adopted.
                MultiInterstitialAd.this.reportAdShow();
            }

            AdEventHelper.reportEvent(type, MultiInterstitialAd.this.adsByType);
        }

        @Override
        public void onSuccess(AdInfo2 adInfo) {
            // An empty token keeps the one already held, so the token passed on in onProgress is
            // the latest non-empty one received.
            if (!TextUtils.isEmpty(adInfo.token)) {
                MultiInterstitialAd.this.token = adInfo.token;
            }

            AdReporter.reportAdInfo("1", adInfo.adId, String.valueOf(adInfo.price), adInfo.requestId, adInfo.sessionId, adInfo.token, adInfo.index, adInfo.adSource, adInfo.status, false);
        }
    };
    public MultiInterstitialAd(Activity activity, RequestConfig adConfig, AdCallback2 adCallback) {
        super(activity, adConfig);
        this.adCallback = adCallback;
        this.adInfoMap = PositionHelper.buildPositions(adConfig.getName());
        this.adsByType = new SparseArray<>();
        this.adLoader = new AdLoader3(this.adInfoMap, this.context, adConfig.getName());
    }

    @Override
    public void onActivityCreate(Activity activity) {
        if (this.currentAd != null) {
            this.currentAd.onActivityCreate(activity);
        }

    }

    @Override
    public void loadPreferredAds() {
        // Status 1 reaches every created ad through setLoadState; loadFallbackAds passes 2 the
        // same way.
        this.loadAds(1);
    }

    @Override
    public void loadFallbackAds() {
        this.loadAds(2);
    }

    @Override
    public void setVideoMode(int mode) {
        if (this.currentAd != null) {
            this.currentAd.setVideoMode(mode);
        }

    }

    @Override
    public void setVideoSize(int width, int height) {
        if (this.currentAd != null) {
            this.currentAd.setVideoSize(width, height);
        }

    }

    @Override
    public int getAdPrice() {
        // Returns -3 while no ad has been chosen.
        return this.currentAd == null?-3:this.currentAd.getAdPrice();
    }

    @Override
    public String getRequestId() {
        return this.currentAd == null?"":this.currentAd.getRequestId();
    }

    @Override
    public void onDestroy() {
        if (this.currentAd != null) {
            this.currentAd.onDestroy();
        }

    }

    /**
     * Starts monitoring with the extra parameter that matches the chosen ad's class; an ad of any
     * other class, or no ad, starts nothing.
     */
    public final void reportAdShow() {
        if (this.currentAd instanceof SplashAd2) {
            AdMonitor.startMonitor(this.extraParams.get(IntConstants.IntegerCodes.CODE_ZERO));
        } else if (this.currentAd instanceof com.vivo.mobilead.unified.interstitial.u3007O8) {
            AdMonitor.startMonitor(this.extraParams.get(IntConstants.IntegerCodes.CODE_ONE));
        } else if (this.currentAd instanceof com.vivo.mobilead.unified.interstitial.O8u3007oO8u300788) {
            AdMonitor.startMonitor(this.extraParams.get(IntConstants.IntegerCodes.CODE_TWO));
        } else if (this.currentAd instanceof com.vivo.mobilead.unified.interstitial.u3007Ooo) {
            AdMonitor.startMonitor(this.extraParams.get(IntConstants.IntegerCodes.CODE_THREE));
        }

    }

    // Creates one ad per configured source, then loads them all through the shared loader
    public final void loadAds(int status) {
        // Each created source appends its code followed by a comma, so the request report can list
        // them.
        StringBuilder stringBuilder = new StringBuilder();
        RequestConfig.Builder builder;
        RequestConfig requestConfig;
        this.adsByType.clear();
        // Source zero needs only a config entry, while sources one to three also need their
        // AdConfigChecker flag; only source zero's request carries the wrapper's limit and tag.
        if (this.adInfoMap.get(IntConstants.IntegerCodes.CODE_ZERO) != null) {
            builder = (new RequestConfig.Builder(this.adInfoMap.get(IntConstants.IntegerCodes.CODE_ZERO).label)).setLimit(this.adConfig.getLimit());
            builder.setTag(this.adConfig.getTag());
            requestConfig = builder.build();
            SplashAd2 splashAd = new SplashAd2(this.context, requestConfig);
            this.adsByType.put(IntConstants.IntegerCodes.CODE_ZERO, splashAd);
            stringBuilder.append(IntConstants.IntegerCodes.CODE_ZERO).append(",");
        }

        if (AdConfigChecker.isCodeOneEnabled() && this.adInfoMap.get(IntConstants.IntegerCodes.CODE_ONE) != null) {
            builder = (new RequestConfig.Builder(this.adInfoMap.get(IntConstants.IntegerCodes.CODE_ONE).label));
            requestConfig = builder.build();
            com.vivo.mobilead.unified.interstitial.u3007O8 adOne = new com.vivo.mobilead.unified.interstitial.u3007O8(this.context,requestConfig);
            this.adsByType.put(IntConstants.IntegerCodes.CODE_ONE, adOne);
            stringBuilder.append(IntConstants.IntegerCodes.CODE_ONE).append(",");
        }

        if (AdConfigChecker.isCodeTwoEnabled() && this.adInfoMap.get(IntConstants.IntegerCodes.CODE_TWO) != null) {
            builder = (new RequestConfig.Builder(this.adInfoMap.get(IntConstants.IntegerCodes.CODE_TWO).label));
            requestConfig = builder.build();
            com.vivo.mobilead.unified.interstitial.O8u3007oO8u300788 adTwo = new com.vivo.mobilead.unified.interstitial.O8u3007oO8u300788(this.context, requestConfig);
            this.adsByType.put(IntConstants.IntegerCodes.CODE_TWO, adTwo);
            stringBuilder.append(IntConstants.IntegerCodes.CODE_TWO).append(",");
        }

        if (AdConfigChecker.isCodeThreeEnabled() && this.adInfoMap.get(IntConstants.IntegerCodes.CODE_THREE) != null) {
            builder = (new RequestConfig.Builder(this.adInfoMap.get(IntConstants.IntegerCodes.CODE_THREE).label));
            requestConfig = builder.build();
            com.vivo.mobilead.unified.interstitial.u3007Ooo adThree = new com.vivo.mobilead.unified.interstitial.u3007Ooo(this.context,requestConfig);
            this.adsByType.put(IntConstants.IntegerCodes.CODE_THREE, adThree);
            stringBuilder.append(IntConstants.IntegerCodes.CODE_THREE).append(",");
        }

        int adCount = this.adsByType.size();
        if (adCount > 0) {
            this.adLoader.setListener(this.listener);
            // The loader is told how many ads to expect, and each ad reports to the loader rather
            // than to this wrapper, so the loader can choose among their results.
            this.adLoader.setExpectedCount(adCount);

            for(int i = 0; i < adCount; ++i) {
                RewardVideoBase adLoader = this.adsByType.valueAt(i);
                if (adLoader != null) {
                    adLoader.setListener(this.adLoader);
                    adLoader.setSessionId(this.adConfig.getName());
                    adLoader.setContext(this.context);
                    adLoader.setLoadState(status);
                }
            }

            // The timeout is started only after every ad is wired to the loader.
            AdLoaderHelper.startTimeout(this.adLoader, PositionHelper.getTimeoutMillis(4));
            // Reaching this point means at least one code was appended, so dropping the last
            // character removes only the trailing comma: codes a and b give "a,b".
            AdReporter.reportRequest("1", stringBuilder.substring(0, stringBuilder.length() - 1), this.context, this.adConfig.getName());
        } else if (this.adCallback != null) {
            // No source could be created, so the callback gets error 40212 and no request is sent.
            this.adCallback.onError(new AdError2(40212, "广告配置未获取，请杀掉进程重新进应用尝试"));
        }

    }
}
