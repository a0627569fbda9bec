package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * 同时向已配置的各个广告源发起请求，并使用最先加载完成的那一个广告。
 */
public class AdRequestController extends AdLoaderBase {


    /** 当前选中的广告加载器 */
    public AdAdapter currentLoader;
    /**
     * Volatile because stop() may run on a different thread from the load callbacks that read this
     * flag.
     */
    public volatile boolean stopped = false;
    public HashMap<Integer, StateInfo> adConfigs;
    public SparseArray<AdAdapter> loaders;
    public AdLoader3 loadManager;

    public AdRequestController(Activity act, RequestConfig getTimer, AdCallback callback) {
        super(act, getTimer);
        this.callback = callback;
        adConfigs = PositionHelper.buildPositions(getTimer.getName());
        loaders = new SparseArray<>();
        loadManager = new AdLoader3(adConfigs, this.context, getTimer.getName());
    }

    @Override
    public void loadAds() {
        StringBuilder positions = new StringBuilder();
        if (adConfigs.get(IntConstants.IntegerCodes.CODE_ZERO) != null) {
            // Only the splash request also copies the tag.
            RequestConfig loadTimer = new RequestConfig.Builder(adConfigs.get(IntConstants.IntegerCodes.CODE_ZERO).label)
                    .setDepth(getTimer.getDepth())
                    .setTag(getTimer.getTag())
                    .build();
            SplashAdapter wr = new SplashAdapter(isVertical, loadTimer);
            loaders.put(IntConstants.IntegerCodes.CODE_ZERO, wr);
            positions.append(IntConstants.IntegerCodes.CODE_ZERO);
            positions.append(",");
        }
        // Interstitial and reward need both their switch and a config. Splash only needs a config.
        if (AdConfigChecker.isInterstitialEnabled() && adConfigs.get(IntConstants.IntegerCodes.CODE_ONE) != null) {
            RequestConfig loadTimer = new RequestConfig.Builder(adConfigs.get(IntConstants.IntegerCodes.CODE_ONE).label)
                    .setDepth(getTimer.getDepth())
                    .build();
            InterstitialAdLoader gg = new InterstitialAdLoader(isVertical, loadTimer);
            loaders.put(IntConstants.IntegerCodes.CODE_ONE, gg);
            positions.append(IntConstants.IntegerCodes.CODE_ONE);
            positions.append(",");
        }
        if (AdConfigChecker.isRewardEnabled() && adConfigs.get(IntConstants.IntegerCodes.CODE_TWO) != null) {
            RequestConfig loadTimer = new RequestConfig.Builder(adConfigs.get(IntConstants.IntegerCodes.CODE_TWO).label)
                    .setDepth(getTimer.getDepth())
                    .build();
            RewardAdLoader bb = new RewardAdLoader(isVertical, loadTimer);
            loaders.put(IntConstants.IntegerCodes.CODE_TWO, bb);
            positions.append(IntConstants.IntegerCodes.CODE_TWO);
            positions.append(",");

        }
        int avaliable = loaders.size();
        if (avaliable > 0) {
            loadManager.setListener(listener);
            // The count matches the number of loaders actually created, which can be fewer than
            // the configured positions.
            loadManager.setTotalCount(avaliable);
            for (int i = 0; i < avaliable; i++) {
                AdAdapter loader = loaders.valueAt(i);
                if (loader != null) {
                    loader.setLoadManager(loadManager);
                    loader.setRequestName(this.getTimer.getName());
                    loader.setContext(context);
                    loader.loadAds();
                }
            }
            AdLoaderHelper.startTimeout(loadManager, PositionHelper.getTimeoutMillis(3));
            // Trims the trailing comma, e.g. "0,1," becomes "0,1". At least one position was
            // appended in this branch, so the string is never empty.
            AdReporter.reportRequest("2", positions.substring(0, positions.length() - 1), context, getTimer.getName());
        } else {
            // No loader was created, so nothing is requested or reported. Only the caller is told.
            if (callback != null) {
                callback.onError(new AdError2(40212, "广告配置未获取，请杀掉进程重新进应用尝试"));
            }
        }

    }

    @Override
    public void stop() {
        this.stopped = true;
        if (currentLoader != null) {
            // The caller's callback is detached before the loader is stopped.
            currentLoader.setCallback(null);
            currentLoader.stop();
        }
    }

    public AdLoadListener listener = new AdLoadListener() {

        @Override
        public void onError(int pPosition, String errorMsg) {
            if (callback != null) {
                callback.onError(new AdError2(pPosition, errorMsg));
            }

            AdEventHelper.releaseLoaders(null, loaders);
        }

        @Override
        public void onSuccess(AdInfo2 info) {
            if (!TextUtils.isEmpty(info.requestId)) {
                // An empty request id keeps the previous value. The stored id is later passed to
                // the loader that gets shown.
                requestId = info.requestId;
            }
            AdReporter.reportLoaded("2", info.platform, String.valueOf(info.adType), info.codeId, info.appId, info.requestId, info.ecpm, info.costTime, info.extra, false);
        }

        @Override
        public void onLoaded(Integer index) {
            currentLoader = loaders.get(index);
            if (currentLoader != null) {
                // If stop() has already run, the winning loader is stopped instead of shown. It is
                // still kept in currentLoader.
                if (stopped) {
                    currentLoader.stop();
                } else {
                    currentLoader.setRequestId(requestId);
                    currentLoader.setLoadManager(null);
                    currentLoader.setCallback(callback);
                    currentLoader.setStartTime(System.currentTimeMillis());
                    currentLoader.show();
                    reportCurrentAd();
                }
            }
            AdEventHelper.releaseLoaders(index, loaders);
        }
    };

    /**
     * Maps the shown loader's type back to the same position key used in loadAds.
     */
    public final void reportCurrentAd() {
        if (currentLoader instanceof SplashAdapter) {
            AdMonitor.track(adStatus.get(IntConstants.IntegerCodes.CODE_ZERO));
        } else if (currentLoader instanceof InterstitialAdLoader) {
            AdMonitor.track(adStatus.get(IntConstants.IntegerCodes.CODE_ONE));
        } else if (currentLoader instanceof RewardAdLoader) {
            AdMonitor.track(adStatus.get(IntConstants.IntegerCodes.CODE_TWO));
        }
    }
}
