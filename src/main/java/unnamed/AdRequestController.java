/*
 * Starts one ad adapter for each configured position (splash 0, interstitial 1, reward 2) and
 * shows whichever one loadManager reports back. The constructor builds adConfigs and loadManager,
 * and loadAds depends on both. loadAds points every adapter at the shared AdLoader3, which relays
 * results to the listener field. onProgress(index) then makes loaders.get(index) the
 * currentLoader, hands it adCallback and the saved requestId, and shows it. stop() sets a volatile
 * flag so that a later selection is stopped instead of shown.
 */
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
     * Volatile so that the write in stop() is visible to whichever thread runs the listener's
     * onProgress.
     */
    public volatile boolean stopped = false;
    public HashMap<Integer, StateInfo> adConfigs;
    /**
     * Adapters keyed by position code and rebuilt on every loadAds call; onProgress finds the
     * chosen adapter here by its index.
     */
    public SparseArray<AdAdapter> loaders;
    public AdLoader3 loadManager;

    public AdRequestController(Activity act, RequestConfig config, AdCallback callback) {
        super(act, config);
        this.adCallback = callback;
        adConfigs = PositionHelper.buildPositions(config.getName());
        loaders = new SparseArray<>();
        loadManager = new AdLoader3(adConfigs, this.context, config.getName());
    }

    @Override
    public void loadAds() {
        StringBuilder positions = new StringBuilder();
        // Drops adapters from an earlier call so that the size used as the expected count covers
        // only this round.
        loaders.clear();
        // Position 0 needs only a config entry, while positions 1 and 2 also need their
        // AdConfigChecker flag; only position 0 copies the tag.
        if (adConfigs.get(IntConstants.IntegerCodes.CODE_ZERO) != null) {
            RequestConfig loadTimer = new RequestConfig.Builder(adConfigs.get(IntConstants.IntegerCodes.CODE_ZERO).label)
                    .setDepth(requestConfig.getDepth())
                    .setTag(requestConfig.getTag())
                    .build();
            SplashAdapter wr = new SplashAdapter(activity, loadTimer);
            loaders.put(IntConstants.IntegerCodes.CODE_ZERO, wr);
            // Builds a comma-joined list of codes, for example "0,2," when positions 0 and 2
            // qualify, which becomes "0,2" once the report cuts the trailing comma.
            positions.append(IntConstants.IntegerCodes.CODE_ZERO);
            positions.append(",");
        }
        if (AdConfigChecker.isCodeOneEnabled() && adConfigs.get(IntConstants.IntegerCodes.CODE_ONE) != null) {
            RequestConfig loadTimer = new RequestConfig.Builder(adConfigs.get(IntConstants.IntegerCodes.CODE_ONE).label)
                    .setDepth(requestConfig.getDepth())
                    .build();
            InterstitialAdLoader gg = new InterstitialAdLoader(activity, loadTimer);
            loaders.put(IntConstants.IntegerCodes.CODE_ONE, gg);
            positions.append(IntConstants.IntegerCodes.CODE_ONE);
            positions.append(",");
        }
        if (AdConfigChecker.isCodeTwoEnabled() && adConfigs.get(IntConstants.IntegerCodes.CODE_TWO) != null) {
            RequestConfig loadTimer = new RequestConfig.Builder(adConfigs.get(IntConstants.IntegerCodes.CODE_TWO).label)
                    .setDepth(requestConfig.getDepth())
                    .build();
            RewardAdLoader bb = new RewardAdLoader(activity, loadTimer);
            loaders.put(IntConstants.IntegerCodes.CODE_TWO, bb);
            positions.append(IntConstants.IntegerCodes.CODE_TWO);
            positions.append(",");

        }
        int avaliable = loaders.size();
        if (avaliable > 0) {
            // The listener and expected count are set before any loadAd call, so results that
            // arrive early are still counted and relayed.
            loadManager.setListener(listener);
            loadManager.setExpectedCount(avaliable);
            for (int i = 0; i < avaliable; i++) {
                AdAdapter loader = loaders.valueAt(i);
                if (loader != null) {
                    loader.setListener(loadManager);
                    loader.setSessionId(this.requestConfig.getName());
                    loader.setContext(context);
                    loader.loadAd();
                }
            }
            AdLoaderHelper.startTimeout(loadManager, PositionHelper.getTimeoutMillis(3));
            // The substring cannot fail, because each put above is paired with appends, so
            // positions is non-empty whenever avaliable is above zero.
            AdReporter.reportRequest("2", positions.substring(0, positions.length() - 1), context, requestConfig.getName());
        } else {
            // Reached when no position qualified: no entry for 0, and 1 and 2 are either missing
            // or switched off.
            if (adCallback != null) {
                adCallback.onError(new AdError2(40212, "广告配置未获取，请杀掉进程重新进应用尝试"));
            }
        }

    }

    @Override
    public void stop() {
        this.stopped = true;
        if (currentLoader != null) {
            currentLoader.setCallback(null);
            currentLoader.stop();
        }
    }

    public LoadCallback listener = new LoadCallback() {

        @Override
        public void onError(int pPosition, String errorMsg) {
            if (adCallback != null) {
                adCallback.onError(new AdError2(pPosition, errorMsg));
            }

            // A null index is passed because no adapter was chosen.
            AdEventHelper.reportEvent(null, loaders);
        }

        @Override
        public void onSuccess(AdInfo2 info) {
            // An empty id keeps the previous requestId; the stored value is later given to the
            // adapter that is shown.
            if (!TextUtils.isEmpty(info.requestId)) {
                requestId = info.requestId;
            }
            AdReporter.reportLoaded("2", info.status, String.valueOf(info.index), info.sourceName, info.token, info.requestId, info.price, info.adId, info.extra, false);
        }

        @Override
        public void onProgress(Integer index) {
            // An index that is not in loaders leaves currentLoader null, so nothing is shown, but
            // the event is still reported.
            currentLoader = loaders.get(index);
            if (currentLoader != null) {
                // stop() ran before a result was chosen, so the chosen adapter is stopped rather
                // than shown.
                if (stopped) {
                    currentLoader.stop();
                } else {
                    currentLoader.setRequestId(requestId);
                    // Moves the adapter off loadManager and onto adCallback, and stamps the time
                    // just before showAd.
                    currentLoader.setListener(null);
                    currentLoader.setCallback(adCallback);
                    currentLoader.setElapsedTime(System.currentTimeMillis());
                    currentLoader.showAd();
                    reportCurrentAd();
                }
            }
            AdEventHelper.reportEvent(index, loaders);
        }
    };

    /**
     * Picks the position name by adapter type from the inherited positionNames; any other type, or
     * null, starts no monitor.
     */
    public final void reportCurrentAd() {
        if (currentLoader instanceof SplashAdapter) {
            AdMonitor.startMonitor(positionNames.get(IntConstants.IntegerCodes.CODE_ZERO));
        } else if (currentLoader instanceof InterstitialAdLoader) {
            AdMonitor.startMonitor(positionNames.get(IntConstants.IntegerCodes.CODE_ONE));
        } else if (currentLoader instanceof RewardAdLoader) {
            AdMonitor.startMonitor(positionNames.get(IntConstants.IntegerCodes.CODE_TWO));
        }
    }
}
