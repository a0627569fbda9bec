package unnamed;

import android.app.Activity;

import java.util.Map;

/**
 * An interstitial or video ad of the SDK's own: a loader for placement "1" whose listeners are
 * told when its video is cached (videoListener) and when its show starts (adCallback).
 */
public abstract class BaseAd extends BaseAdLoader2 {
    public VideoMediaListener videoListener;
    public AdCallback2 adCallback;
    /** How the ad's video plays, and the size it is shown at. */
    public int videoMode;
    public int videoWidth;
    public int videoHeight;

    public BaseAd(Activity activity, RequestConfig requestConfig) {
        super(activity, requestConfig);
    }

    /**
     * The interstitial's request mode.
     */
    @Override
    public int getAdMode() {
        return 3;
    }

    @Override
    public String getPlacementId() {
        return "1";
    }

    /**
     * A bid price that cannot be used fails the ad for its caller.
     */
    @Override
    public void onNoAd() {
        if (adCallback != null) {
            adCallback.onError(new AdError2(402136, "二价计费广告位，未传入价格或传入值无效"));
        }
    }

    /**
     * Results go to the loader's result listener.
     */
    public void setCallback(AdResultListener callback) {
        setListener(callback);
    }

    public void setCallback(AdCallback2 callback) {
        this.adCallback = callback;
    }

    public void setEventListener(VideoMediaListener listener) {
        this.videoListener = listener;
    }

    /**
     * Loads and shows as soon as the ad is there; a plain ad loads the same way.
     */
    public void loadAdAndShow() {
        loadAd();
    }

    /**
     * The host activity came back to the front; nothing by default.
     */
    public void onActivityResumed(Activity activity) {
    }

    /**
     * The host is gone; nothing by default.
     */
    public void onDestroy() {
    }

    /**
     * The activity the ad will show in was created; nothing by default.
     */
    public void onActivityCreate(Activity activity) {
    }

    /**
     * Loads the preferred ads (the first round); a plain ad just loads.
     */
    public void loadPreferredAds() {
        loadAd();
    }

    /**
     * Loads the fallback ads (the second round); a plain ad just loads.
     */
    public void loadFallbackAds() {
        loadAd();
    }

    /**
     * Requests one ad in the given load mode (1 load, 2 load and show) with the sources' extra
     * request parameters.
     */
    public void loadAdWithParams(int loadMode, Map<String, String> params) {
        loadAdInternal(loadMode, 1, -1, true, params);
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Takes the round (1 preferred, 2 fallback) the mediation loads this source in, and starts
     * its request.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        loadAd();
    }
}
