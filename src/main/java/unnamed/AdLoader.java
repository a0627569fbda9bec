/*
 * Builds up to four ad containers from position configs keyed 0 to 3, starts them all against one
 * shared request manager, and passes the manager's outcome on to the listener. loadAd fills
 * adSources with one container per eligible key, sets adRequestManager as each container's
 * listener, starts each load, then starts a timeout. The manager answers through loadCallback. Its
 * onProgress picks the chosen container as currentAd, and the price, source, shown and bid methods
 * then delegate to it. Errors go to the listener and to event reporting, which gets adSources.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * 开屏广告
 */
public class AdLoader extends AbstractSplashAd  {


    /**
     * Keyed by type code 0 to 3. It is cleared at the start of each loadAd, so reports only see
     * containers from the latest round.
     */
    public SparseArray<AbstractAdContainer> adSources;
    public AdLoader3 adRequestManager;
    /**
     * Set only in onProgress, so it stays null until the manager picks a container and the getters
     * below return their defaults.
     */
    public AbstractAdContainer currentAd;
    public HashMap<Integer, StateInfo> adConfigs;


    /**
     * Handed to adRequestManager in loadAd. onError does the same work as reportError.
     */
    public LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onError(int code, String msg) {
            if (adListener != null){
                adListener.onAdError(new AdError2(code,msg));
            }
            AdEventHelper.reportEvent(null, adSources);
        }

        @Override
        public void onSuccess(AdInfo2 adInfo) {
            // A blank token never overwrites one already stored, and onProgress later hands the
            // stored token to the chosen container.
            if (!TextUtils.isEmpty(adInfo.token)){
                token = adInfo.token;
            }

            AdReporter.reportAd("3",adInfo.adSource,String.valueOf(adInfo.price),adInfo.adId,adInfo.sessionId,adInfo.token,adInfo.requestId,adInfo.sourceName,adInfo.index,false);
        }

        @Override
        public void onProgress(Integer index) {
            // The index is a key of adSources. If nothing is stored under it, get returns null and
            // only the event report runs.
            currentAd = adSources.get(index);
            if (currentAd != null){
                currentAd.setToken(token);
                // Clearing the listener detaches the chosen container from adRequestManager, and
                // render callbacks now go straight to adListener.
                currentAd.setListener(null);
                currentAd.setRenderListener(adListener);
                currentAd.setElapsedTime(System.currentTimeMillis());
                currentAd.refreshRequestId();
                reportCurrentAd();
            }
            AdEventHelper.reportEvent(index, adSources);
        }
    };

    public AdLoader(Activity activity, RequestConfig adConfig, AdListener2 listener) {
        super(activity,adConfig);
        adListener = listener;
        adSources = new SparseArray<>();
        // Built once here and reused by every loadAd call. A null or empty map makes loadAd report
        // an error.
        adConfigs = PositionHelper.buildPositions(this.adConfig.getName());
        adRequestManager = new AdLoader3(adConfigs,context,this.adConfig.getName());
    }

    /**
     * 开始请求广告
     */
    @Override
    public void loadAd() {
        StringBuilder adTypes = new StringBuilder();
        adSources.clear();
        if (adConfigs == null || adConfigs.isEmpty()){
            reportError(40212,"\u5e7f\u544a\u914d\u7f6e\u672a\u83b7\u53d6\uff0c\u8bf7\u6740\u6389\u8fdb\u7a0b\u91cd\u65b0\u8fdb\u5e94\u7528\u5c1d\u8bd5");
            return;
        }

        // Key 0 needs only a config. Keys 1 to 3 also need their switch on and a scale of exactly
        // 1. For example, with scale 2 and all four configs present, only key 0 is loaded.
        StateInfo adConfig = adConfigs.get(IntConstants.IntegerCodes.CODE_ZERO);
        if (adConfig != null){
            //请求开屏广告
            RequestConfig requestConfig = new RequestConfig.Builder(adConfig.label)
                    .setScale(this.adConfig.getScale())
                    .setLimit(this.adConfig.getLimit())
                    .setTag(this.adConfig.getTag())
                    .build();
            ActivityAdController activityAdController = new ActivityAdController(activity,requestConfig);
            adSources.put(IntConstants.IntegerCodes.CODE_ZERO,activityAdController);
            // adTypes gathers keys such as "0,2,", and the trailing comma is trimmed before
            // reporting.
            adTypes.append(IntConstants.IntegerCodes.CODE_ZERO).append(",");
        }
        adConfig = adConfigs.get(IntConstants.IntegerCodes.CODE_ONE);
        if (AdTypeSwitch.isSplashEnabled() && adConfig != null && this.adConfig.getScale() == 1){
            //请求开屏广告
            RequestConfig requestConfig = new RequestConfig.Builder(adConfig.label)
                    .setScale(this.adConfig.getScale())
                    .setLimit(this.adConfig.getLimit())
                    .build();
            SplashAdLoader splashAdLoader = new SplashAdLoader(activity,requestConfig);
            adSources.put(IntConstants.IntegerCodes.CODE_ONE,splashAdLoader);
            adTypes.append(IntConstants.IntegerCodes.CODE_ONE).append(",");
        }
        adConfig = adConfigs.get(IntConstants.IntegerCodes.CODE_TWO);
        if (AdTypeSwitch.isBannerEnabled() && adConfig != null && this.adConfig.getScale() == 1){
            //请求banner广告
            RequestConfig requestConfig = new RequestConfig.Builder(adConfig.label)
                    .setScale(this.adConfig.getScale())
                    .setLimit(this.adConfig.getLimit())
                    .build();
            BannerAdController bannerAdController = new BannerAdController(activity,requestConfig);
            adSources.put(IntConstants.IntegerCodes.CODE_TWO,bannerAdController);
            adTypes.append(IntConstants.IntegerCodes.CODE_TWO).append(",");
        }
        adConfig = adConfigs.get(IntConstants.IntegerCodes.CODE_THREE);
        if (AdTypeSwitch.isRewardEnabled() && adConfig != null && this.adConfig.getScale() == 1){
            //请求激励广告
            RequestConfig requestConfig = new RequestConfig.Builder(adConfig.label)
                    .setScale(this.adConfig.getScale())
                    .setLimit(this.adConfig.getLimit())
                    .build();
            RewardAdController rewardAdController = new RewardAdController(activity,requestConfig);
            adSources.put(IntConstants.IntegerCodes.CODE_THREE,rewardAdController);
            adTypes.append(IntConstants.IntegerCodes.CODE_THREE).append(",");
        }
        int size = adSources.size();
        if (size > 0){
            //设置回调
            adRequestManager.setListener(loadCallback);
            // The count equals the number of containers created. It is set before any container
            // starts loading, so it is already in place when results arrive.
            adRequestManager.setExpectedCount(size);
            for (int i = 0; i < size; i++) {
                AbstractAdContainer adLoader = adSources.valueAt(i);
                if (null != adLoader){
                    adLoader.setListener(adRequestManager);
                    adLoader.setContext(context);
                    adLoader.setSessionId(this.adConfig.getName());
                    adLoader.loadAd();
                }
            }
            // The timeout starts only after every container has started loading.
            AdLoaderHelper.startTimeout(adRequestManager, PositionHelper.getTimeoutMillis(2));
            // Because size > 0, adTypes holds at least one "n," pair, so the trim is safe. For
            // example, "0,3," is reported as "0,3".
            AdReporter.reportAdSources("3",adTypes.substring(0,adTypes.length() - 1),context,this.adConfig.getName());
        } else {
            // Same error code and message as for a missing config, used when no key passed its
            // checks.
            reportError(40212,"\u5e7f\u544a\u914d\u7f6e\u672a\u83b7\u53d6\uff0c\u8bf7\u6740\u6389\u8fdb\u7a0b\u91cd\u65b0\u8fdb\u5e94\u7528\u5c1d\u8bd5");
        }
    }

    @Override
    public int getAdPrice() {
        BaseAdLoader2 adLoader = currentAd;
        if (adLoader == null){
            // -3 is returned while no container has been chosen.
            return -3;
        }
        return adLoader.getAdPrice();
    }

    @Override
    public String getAdSource() {
        BaseAdLoader2 adLoader = currentAd;
        if (adLoader == null){
            return "";
        }
        return adLoader.getAdSource();
    }
    @Override
    public void onAdShown() {
        // The base class handles the event first, and then the chosen container is told, if one
        // exists.
        super.onAdShown();
        AbstractSplashAd splashAd = currentAd;
        if (splashAd != null){
            splashAd.onAdShown();
        }
    }

    public void reportError(int errorCode, String errorMsg){
        if (adListener != null){
            adListener.onAdError(new AdError2(errorCode,errorMsg));
        }
        AdEventHelper.reportEvent(null, adSources);
    }



    // starts monitoring with the status entry matching the loaded ad's type
    public final void reportCurrentAd(){
        // Called from onProgress once currentAd is non-null. Any type other than the first three,
        // including RewardAdController, falls through to the key 3 entry of extraParams.
        if (currentAd instanceof ActivityAdController){
            AdMonitor.startMonitor(extraParams.get(IntConstants.IntegerCodes.CODE_ZERO));
        } else if (currentAd instanceof SplashAdLoader){
            AdMonitor.startMonitor(extraParams.get(IntConstants.IntegerCodes.CODE_ONE));
        } else if (currentAd instanceof BannerAdController){
            AdMonitor.startMonitor(extraParams.get(IntConstants.IntegerCodes.CODE_TWO));
        } else {
            AdMonitor.startMonitor(extraParams.get(IntConstants.IntegerCodes.CODE_THREE));
        }
    }
    @Override
    public void setPrice(int price) {
        // Does nothing before a container is chosen, so a price set too early is dropped.
        BaseAdLoader2 adLoader = currentAd;
        if (adLoader != null){
            adLoader.setPrice(price);
        }
    }

    @Override
    public void reportBidStatus(int sourceId, int status) {
        // Like setPrice, the bid status is forwarded only after onProgress has picked a container.
        BaseAdLoader2 adLoader = currentAd;
        if (adLoader != null){
            adLoader.reportBidStatus(sourceId,status);
        }
    }
}
