/*
 * Loads one ad, binds it, starts its material download and reports each stage; it also builds
 * template-based dynamic views for that ad. A subclass supplies the ad mode, placement id and
 * no-ad handling. Every loadAd overload ends in loadAdInternal, which records position, count and
 * flag, reports the request and submits an AdRequest with this loader as listener. onBatchReady
 * binds the first returned ad through bindAd, which applies its strategy and submits a
 * MaterialLoadTask when the ad has material items; that task's outcome arrives at onBufferReady
 * (failure, error 40214) or onBufferError (loaded). The fields ad, requestId and loadState and the
 * reported, displayed and loadable flags are shared by these callbacks and gate the one-time
 * reports.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * 广告请求通用处理类
 */
public abstract class BaseAdLoader2 implements BufferListener, ResultListener {
    /**
     * Log tag passed to AppLog and Logger2 by every log call in this class.
     */
    public static final String TAG = "a";

    public Context context;
    public AdResultListener listener;
    /**
     * Set by bindAd and null until a batch arrives; several report and price methods return early
     * or fall back to defaults while it is null.
     */
    public AdData2 ad;
    /**
     * Overwritten by each loadAdInternal call and sent with the request, failure, list and
     * material reports.
     */
    public int position;
    /**
     * Only reportShow sets this, and nothing here clears it, so at most one bid report goes out
     * per loader; setPrice and reportBidStatus also check it.
     */
    public boolean reported;
    /**
     * reportLoad clears this on the first load; every later load gets a fresh requestId and load
     * state 2.
     */
    public volatile boolean firstLoad = true;
    public RequestConfig adConfig;
    /**
     * -1 means the orientation has not been read yet; getOrientation fills it on first use and
     * returns the cached value after that.
     */
    public int cachedOrientation = -1;
    /**
     * 广告序列 用于广告加载相关日志
     */
    public String requestId;
    public HashMap<Integer, String> extraParams;

    /**
     * Lets markLoaded send the LOADED event only once.
     */
    public volatile boolean displayed = false;
    /**
     * reportFailure reports only while this is true. onBufferReady clears it before raising 40214,
     * and tryShowCachedMaterial sets it before raising 40219.
     */
    public volatile boolean loadable = true;
    /**
     * Set by reportLoad to 1 for the first load and 2 for reloads; the failure and list reports
     * reuse it.
     */
    public int loadState;
    /**
     * requestedCount holds the count and sourceType holds the flag from loadAdInternal.
     */
    public int requestedCount;
    public int sourceType;
    public int price; //竞价出价
    public String deviceId;
    public Future<Object> dynamicInfoFuture;
    /**
     * bindAd overwrites this with the current time, and it becomes the start time in the material
     * load reports.
     */
    public long requestTime;
    public String sessionId;
    public long elapsedTime;
    /**
     * The mediation server's token for this loader's ad, passed on to its reports.
     */
    public String token;

    /**
     * Each loader starts with a new request id and short device id. setRequestId and setDeviceId
     * can replace them before loading, and reportLoad replaces requestId on every load after the
     * first.
     */
    public BaseAdLoader2(Context context, RequestConfig config) {
        this.context = context;
        this.adConfig = config;
        this.requestId = UniqueIdUtils.generateUniqueId();
        this.deviceId = UniqueIdUtils.generateShortId();
        this.extraParams = PositionHelper.getPositionNames();
    }

    /**
     * Mode 5 is reported as orientation 0 and every other mode as 1. Mode 2 reads the splash
     * orientation setting, and mode 5 with source type 43 skips resource preparation.
     */
    public abstract int getAdMode();


    /**
     * Ignored without an ad, for bid type 0, or once a report was sent. Type 2 accepts
     * 1..bidPrice, so with bidPrice 500, 500 is kept while 0 and 501 are rejected. Type 1 ignores
     * the argument and bids the budget price. A rejected price is not reported; every other path
     * past the guard ends in reportShow.
     */
    public void setPrice(int price) {
        if (null == ad || ad.getBidType() == 0 || reported) {
            return;
        }
        if (ad.getBidType() == 2) {
            if (isValidPrice(ad, price)) {
                this.price = price;
                //出价
                ad.setFinalPrice(price);
            } else {
                AppLog.logError(TAG, "Invalid value for parameter 'price'. Current is " + price + ".");
                // reported stays false here, so a later call with a valid price can still send the
                // bid report.
                onNoAd();
                return;
            }
        } else if (ad.getBidType() == 1) {
            // 以预算价格出价
            price = ad.getBidPrice();
            ad.setFinalPrice(ad.getBidPrice());
        }
        // A bid type other than 0, 1 or 2 skips both branches, leaves the final price unset and
        // reports the argument as given.
        reportShow(ad, 1, price, 0);
    }

    /**
     * Sends a type-0 report carrying a status flag. It uses the same once-only guard as setPrice,
     * so whichever of the two runs first sends the only bid report.
     */
    public void reportBidStatus(int status, int price) {
        if (null == ad || ad.getBidType() == 0 || reported) {
            return;
        }

        reportShow(ad, 0, price, status);
    }


    /**
     * Needs a bound ad. Returns null when the ad has no dynamic config, when future is null or
     * when the view cannot be built; in the last case the config is marked unavailable.
     */
    public DynamicViewWrapper waitForDynamicInfo(boolean transparent, Future future, long timeout, long startTime) {
        DynamicConfig config = ad.getDynamicConfig();
        DynamicViewWrapper viewWrapper = null;
        if (config != null && future != null) {
            int requestType;
            // An orientation of 1 maps to request type 1, and any other value maps to 2.
            if (getOrientation() == 1) {
                requestType = 1;
            } else {
                requestType = 2;
            }
            config.setOrientation(requestType);

            long waitTime = config.getWaitTime();
            try {
                // Waits for the smaller of waitTime and the time left before timeout. Example:
                // timeout 3000, started 1000 ms ago, waitTime 500: leftTime is 2000, so it waits
                // 500. Started 2800 ms ago: it waits 200. A waitTime of 0 or less skips waiting.
                if (waitTime > 0) {
                    long leftTime = timeout - (System.currentTimeMillis() - startTime);
                    if (leftTime > waitTime) {
                        future.get(waitTime, TimeUnit.MILLISECONDS);
                    } else {
                        future.get(leftTime, TimeUnit.MILLISECONDS);
                    }
                }
            } catch (TimeoutException e) {
                AdReporter.reportDynamicWait(getPlacementId(), ad, 0, 1, "");
                AppLog.logError(TAG, "waitDynamicInfo1::" + e.getMessage());
            } catch (Throwable e) {
                String errMsg = e.getMessage();
                if (!TextUtils.isEmpty(errMsg) && errMsg.length() > 108) {
                    errMsg = errMsg.substring(0, 108);
                }
                AdReporter.reportDynamicWait(getPlacementId(), ad, 0, 2, TextUtils.isEmpty(errMsg) ? "" : errMsg);
                AppLog.logError(TAG, "waitDynamicInfo2::" + e.getMessage());
            }

            String resourcePath = config.getResourcePath();
            String styleName = config.getStyleName();
            // The style resource must already be in the image cache. An empty cached path or an
            // empty style name skips createAdView and leaves viewWrapper null.
            String configPath = ImageCache.getInstance().getCachedPath(resourcePath);

            if (!TextUtils.isEmpty(configPath) && !TextUtils.isEmpty(styleName)) {
                AdReporter.reportDynamicWait(getPlacementId(), ad, 1, -1, "");
                viewWrapper = createAdView(transparent, configPath, styleName);
            }
            // 解析失败，视为不可用
            if (viewWrapper == null) {
                config.setAvailable(false);
            } else {
                config.setAvailable(true);
                AdReporter.reportDynamicRender(getPlacementId(), ad, 1, 1, "");
            }
        }
        return viewWrapper;
    }

    public abstract void onNoAd();

    /**
     * Called by prefetchAds with the download result, or with an empty Result when the image is
     * already cached. It does nothing by default.
     */
    public void onMaterialReady(ImageDownloadRequest.Result entity) {

    }

    /**
     * Returns -1 with no ad and -2 for a non-bidding ad; otherwise it returns the budget price.
     * With a bid price of 500 it returns 500, whatever price setPrice accepted.
     */
    public int getAdPrice() {
        if (ad == null) {
            return -1;
        }
        if (ad.getBidType() == 0) {
            return -2;
        }
        return ad.getBidPrice();
    }

    /**
     * The flag is set before the two reports go out, so the bid and tracking reports are each sent
     * once with the config label.
     */
    public final void reportShow(AdData2 ad, int type, int optional, int flag) {
        if (!reported) {
            reported = true;
            AdReporter.reportBid(ad, type, optional, flag, adConfig.getLabel());
            AdReporter.reportBidTracking(ad, type, optional, flag, adConfig.getLabel());
        }
    }

    /**
     * Hook run on the UI thread when the preload image download in prefetchAds throws; empty by
     * default.
     */
    public void onAdLoadFailed(NetworkException error) {

    }

    /**
     * Reads the ad's style width, so a bound ad is required; createAdView uses the result as the
     * view's scale.
     */
    public float getDensityScale() {
        return DynamicStyleUtils.computeWidthRatio(adConfig, context, ad.getStyleWidth());
    }


    public abstract String getPlacementId();

    /**
     * The overload chain fills in defaults step by step: position 1, count 1, flag -1, empty
     * layout true and no extra parameters.
     */
    public void loadAd() {
        loadAdWithPositionIndex(1);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void loadAdWithPositionIndex(int position) {
        loadAdWithPosition(position, 1);
    }

    /**
     * Called from onBufferError once material has loaded; the displayed flag keeps the LOADED
     * event to one per loader.
     */
    public void markLoaded() {
        if (!displayed) {
            displayed = true;
            AdReporter.reportAdEvent(ad, AdEvent.AdEventType.LOADED, adConfig.getLabel());
        }
    }

    public void loadAdWithPosition(final int position, final int count) {
        loadAdWithFlag(position, count, -1);
    }

    public void loadAdWithFlag(final int position, final int count, final int flag) {
        loadAdWithConfig(position, count, flag, true);
    }

    public void loadAdWithConfig(final int position, final int count, final int flag, final boolean isEmptyLayout) {
        loadAdInternal(position, count, flag, isEmptyLayout, null);
    }

    /**
     * The fields are stored first because reportLoad and the later callbacks read them.
     */
    public void loadAdInternal(final int position, final int count, final int flag,
                               final boolean isEmptyLayout, Map<String, String> appParams) {
        this.position = position;
        this.requestedCount = count;
        this.sourceType = flag;
        // Anti-fraud setup runs in the background and only when the application context is an
        // Application.
        if (AdEventHelper.isAntiFraudEnabled()) {
            AdLoaderHelper.runInBackground(new SafeRunnable() {
                @Override
                public void doRun() {
                    Context appContext = context.getApplicationContext();
                    if (appContext instanceof Application) {
                        AntiFraudManager.getInstance().init((Application) (context.getApplicationContext()));
                    }
                }
            });
        }
        // This must run before the request is built, because on a reload reportLoad replaces
        // requestId and the new id has to go into the AdRequest.
        reportLoad(position, count);
        AdReporter.onLoadStart();
        // Preparation is skipped only when mode 5 and flag 43 both hold; mode 5 with flag -1 still
        // prepares.
        if (getAdMode() != 5 || sourceType != 43) {
            ResourceManager.getInstance().prepare();
            PrivacyConfig.getInstance().setProviderEnabled(true);
        }

        System.currentTimeMillis();
        // The requested count goes in as the ad format, and the timeout comes from getTimeoutMs.
        final AdRequest adLoadImpl = AdRequest.create().setRequestId(requestId)
                .setAdMode(getAdMode())
                .setPosition(position)
                .setConfigName(adConfig.getName())
                .setPackageName(context == null ? "" : context.getPackageName())
                .setTimeout(getTimeoutMs())
                .setSourceType(flag)
                .setLabel(adConfig.getLabel())
                .setAdFormat(count)
                .setRuntimeInfo(AdEventHelper.getRuntimeInfo())
                .setEmptyLayout(isEmptyLayout)
                .setLimit(adConfig.getLimit())
                .setTag(adConfig.getTag())
                .setBrowserVersion(getBrowserVersionCode())
                .setExtras(appParams).setListener(this);
        // The tag-support flag is set only when a tag is configured.
        if (!TextUtils.isEmpty(adConfig.getTag())) {
            adLoadImpl.setTagSupported(isImageCached(adConfig.getTag()));
        }
        // The result comes back through this loader's listener callbacks: onBatchReady or
        // onComplete.
        AdLoaderHelper.submit(adLoadImpl);
    }


    /**
     * The value is computed once and reused. Mode 2 reads the splash orientation setting with a
     * default of 1; other modes use the default orientation from AdEventHelper.
     */
    public int getOrientation() {
        int orientation = this.cachedOrientation;
        if (orientation != -1) {
            return orientation;
        }
        if (getAdMode() == 2) {
            cachedOrientation = Config.getInstance().getIntValueWithDefault("splash_orientation_key", 1);
        } else {
            cachedOrientation = AdEventHelper.getDefaultOrientation();
        }

        return cachedOrientation;
    }

    /**
     * Every error raised in this class passes through here to reportFailure, which drops it while
     * loadable is false.
     */
    @Override
    public void onComplete(@NonNullArg AdError3 error) {
        reportFailure(error);
    }

    /**
     * Returns true only when a material task was submitted. Otherwise tryShowCachedMaterial has
     * already raised 40219, and a no-material stat with code "3000005" is sent.
     * IdGenerator.register runs in both cases.
     */
    public boolean bindAd(@NonNullArg AdData2 data, long requestTime) {
        ad = data;
        applyStrategy(data);
        //广告信息填充sessionId
        SessionIdHelper.fillSessionId(data);
        data.getRequestInfo().setAdFormat(requestedCount);
        data.setTag(adConfig.getTag());
        int adMode = getAdMode();
        boolean ret = false;
        // This 0/1 value depends only on the mode (0 for mode 5) and is separate from
        // getOrientation.
        int orientation = adMode == 5 ? 0 : 1;
        // The field takes the current time, while the parameter requestTime is passed on to the
        // material task.
        this.requestTime = System.currentTimeMillis();
        if (tryShowCachedMaterial(requestTime)) {
            ret = true;
        } else {
            String positionId = context == null ? "" : context.getPackageName();
            String adIdId = String.valueOf(data.getAdId());
            int multipleAd = 0;
            BaseAdInfo baseAdInfo = data.getBaseInfo();
            if (null != baseAdInfo && 1 == baseAdInfo.getMultiType()) {
                multipleAd = 1;
            }

            String label = data.getLabel();
            String orientationAdMode = String.valueOf(orientation);
            String adRequestVersion = String.valueOf(getAdMode());
            StatsReporter.reportNoMaterial(adConfig.getName(), positionId,
                    adIdId, String.valueOf(multipleAd),
                    requestId, label,
                    "3000005", String.valueOf(requestedCount), orientationAdMode, adRequestVersion);
        }
        IdGenerator.register(data);
        return ret;
    }

    @Override
    public void onBufferReady(@NonNullArg AdError3 error) {
        AdReporter.reportMaterialLoad(getPlacementId(), ad, requestId, requestTime, 0);
        reportAdInfo(ad);

        loadable = false;
        onComplete(new AdError3(40214,
                "下载广告素材失败，请检查网络是否良好，是否具有文件存储权限", error.getTraceId(), error.getPackageName(), error.getCreativeId()));
    }

    @Override
    public void onBufferError(@NonNullArg AdData2 adData) {
        AdReporter.reportMaterialLoad(getPlacementId(), adData, requestId, requestTime, 1);
        markLoaded();
    }

    @Override
    public void onBatchReady(@NonNullArg List<AdData2> result, long requestTime) {
        if (result.size() == 0 || result.get(0) == null) {
            onComplete(new AdError3(40218, "没有广告，建议过一会儿重试", requestId, null, null));
        } else {
            if (bindAd(result.get(0), requestTime)) {
                reportAdList(result);
            }
        }
    }

    /**
     * Sends both getOrientation and the mode-based 0/1 value, together with the load state and
     * count of the latest load.
     */
    private void reportFailure(@NonNullArg AdError3 error) {
        if (!loadable) {
            return;
        }

        int orientation;
        if (getAdMode() == 5) {
            orientation = 0;
        } else {
            orientation = 1;
        }

        AdReporter.reportRequestFailure(error, adConfig.getName(), adConfig.getLabel(), getPlacementId(), getOrientation(),
                loadState, orientation, requestedCount, IntConstants.IntegerCodes.DEFAULT_CODE, position, isMultiProcess());
    }

    /**
     * Tolerates nulls: each field falls back to "" when the ad, context or config is missing. The
     * ready-time field is "0" for mode 5 and "1" otherwise.
     */
    private void reportAdInfo(AdData2 data) {
        String adIdId = data == null ? "" : ("" + data.getAdId());
        String label = data == null ? "" : data.getLabel();

        String packageName = data == null ? "" : data.getPackageName();

        String positionId = context == null ? "" : context.getPackageName();
        String adSourceType = String.valueOf(1);

        String adIdType = adConfig == null ? "" : adConfig.getName();
        String materialReadyTime = getAdMode() == 5 ?
                String.valueOf(0) : adSourceType;
        int multipleAd = 0;
        BaseAdInfo baseAdInfo = data == null ? null : data.getBaseInfo();
        if (null != baseAdInfo && 1 == baseAdInfo.getMultiType()) {
            multipleAd = 1;
        }

        StatsReporter.reportMaterialEvent(packageName, adIdType,
                positionId, adIdId,
                String.valueOf(multipleAd), requestId,
                String.valueOf(position), label,
                "3001000", String.valueOf(requestedCount), materialReadyTime, String.valueOf(getAdMode()));
    }

    /**
     * Accepts 1..bidPrice for a non-null ad. With a bid price of 0 or less, no price is valid.
     */
    public boolean isValidPrice(AdData2 ad, int price) {
        return ad == null ? false : (price <= 0 || price > ad.getBidPrice() ? false : true);
    }

    /**
     * Builds a failed result from the error's label, package, creative id, code and message; does
     * nothing when no listener is set.
     */
    public void notifyError(@NonNullArg AdError3 error) {
        if (listener != null) {
            listener.onResult(new AdResultBuilder().setCode(IntConstants.IntegerCodes.DEFAULT_CODE).setSuccess(false)
                    .setLabel(error.getLabel()).setPackageName(error.getPackageName())
                    .setCreativeId(error.getCreativeId()).setErrorCode(error.getCode()).setErrorMessage(error.getMessage()));
        }
    }

    public void setListener(AdResultListener listener) {
        this.listener = listener;
    }

    /**
     * The prefetch starts in every case where an ad is bound. With at least one widget item, a
     * MaterialLoadTask is submitted whose outcome arrives at onBufferReady or onBufferError.
     * Otherwise loadable is set true so that 40219 is reported even after an earlier material
     * failure cleared it.
     */
    public boolean tryShowCachedMaterial(long requestTime) {
        if (ad == null) {
            return false;
        }
        prefetchAds();
        MaterialGroup base = ad.getWidget();
        if (base != null && base.getItems() != null && base.getItems().size() > 0) {
            AdLoaderHelper.submit(MaterialLoadTask.create().setAd(ad).setRequestTime(requestTime).setListener(this));
            return true;
        }
        loadable = true;
        onComplete(new AdError3(40219, "没有广告素材，建议重试", ad.getTraceId(), ad.getPackageName(), ad.getCreativeId()));
        return false;
    }

    /**
     * Returns "" when there is no ad or the ad has no source.
     */
    public String getAdSource() {
        if (ad != null && ad.getAdSource() != null) {
            return ad.getAdSource();
        }
        return "";
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The time the material may take once the ad is bound (kept where subclasses read it).
     */
    public void setTimeout(long timeout) {
        this.elapsedTime = timeout;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * createAdView uses this orientation to initialise the template loader.
     */
    public int getScreenOrientation() {
        return LayoutUtils.getScreenOrientation(context);
    }

    /**
     * Version code of a fixed installed package, sent with the ad request.
     */
    private int getBrowserVersionCode() {
        return AdEventHelper.getAppVersionCode(context, "com.vivo.browser");
    }

    /**
     * First call: load state 1 with the constructor's request id. Each later call: a new id and
     * load state 2. Calling loadAd twice therefore reports two different request ids.
     */
    private void reportLoad(int position, int count) {
        int loadState;
        if (firstLoad) {
            firstLoad = false;
            loadState = 1;
        } else {
            refreshRequestId();
            loadState = 2;
        }
        this.loadState = loadState;
        AdReporter.reportRequest(getPlacementId(), requestId, adConfig.getName(),
                adConfig.getLabel(), getOrientation(), position, loadState, getAdMode() == 5 ? 0 : 1, count,
                sourceType, adConfig.getLimit(), IntConstants.IntegerCodes.DEFAULT_CODE, isMultiProcess());
    }

    private void refreshRequestId() {
        requestId = UniqueIdUtils.generateUniqueId();
    }

    /**
     * The mode-based orientation, the load state and the position are those of the latest load.
     */
    public void reportAdList(List<AdData2> adData) {
        int orientation = getAdMode() == 5 ? 0 : 1;
        AdReporter.reportAdList(adData, getPlacementId(), adConfig.getLabel(), getOrientation(), loadState, orientation
                , IntConstants.IntegerCodes.DEFAULT_CODE, position, isMultiProcess());
    }

    /**
     * Writes to the bound ad, not to the elapsedTime field; does nothing without an ad.
     */
    public void setElapsedTime(long elapsedTime) {
        if (ad != null) {
            ad.setElapsedTime(elapsedTime);
        }
    }

    /**
     * Stamps the click time on the ad. The result is built from the ad's fields, so an ad must be
     * bound whenever a listener is set.
     */
    public void notifyAdClick() {
        setElapsedTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onResult(new AdResultBuilder().setCode(IntConstants.IntegerCodes.DEFAULT_CODE).setSuccess(true)
                    .setLabel(ad.getLabel()).setPackageName(ad.getPackageName())
                    .setCreativeId(ad.getCreativeId()).setTraceId(ad.getTraceId()));
        }
    }

    public void onAdShown() {

    }

    /**
     * Default request timeout of 10 seconds, placed on every AdRequest; subclasses may override
     * it.
     */
    public long getTimeoutMs() {
        return 10000L;
    }

    /**
     * Default false. It goes into the request, failure and list reports.
     */
    public boolean isMultiProcess() {
        return false;
    }

    /**
     * Whether the loader's ad is shown as a splash; false unless a subclass says so.
     */
    public boolean isSplashMode() {
        return false;
    }

    /**
     * A concurrency of 0 disables and stops the shared scheduler. Any other value enables and
     * starts it and sets the interval in milliseconds, so 30 seconds becomes 30000. An ad with no
     * strategy leaves the scheduler as it is.
     */
    public void applyStrategy(AdData2 ad) {
        AdConfig config = ad.getStrategy();
        if (config != null) {
            int concurrent = config.getConcurrency();
            if (concurrent == 0) {
                TaskScheduler.getInstance().setConcurrentEnabled(false);
                TaskScheduler.getInstance().stop();
            } else {
                TaskScheduler.getInstance().setConcurrentEnabled(true);
                TaskScheduler.getInstance().start();
                TaskScheduler.getInstance().setInterval(config.getIntervalSeconds() * 1000);
            }
        }
    }

    /**
     * Loads the template, registers widget factories, creates the view, binds the style data and
     * copies layout params onto the view. Any failure returns null and reports a render code: 1
     * for a missing view or missing data, 2 for a template error, 3 for a failed required image, 4
     * for other errors.
     */
    public final DynamicViewWrapper createAdView(boolean transparent, String configPath, final String styleName) {
        try {
            final LayoutContext layoutContext = new LayoutContext(context);
            // Set by failed required image loads and by any isImageAvailable miss; checked only
            // after the style data has been bound.
            final AtomicBoolean loadImageFailed = new AtomicBoolean(false);
            layoutContext.setImageLoader(new ImageLoader2.Loader() {
                @Override
                public void loadImage(boolean mandatory, String url, LayoutChild widget, int requestWidth, int requestHeight, final ImageLoader2.ImageLoadListener callback) {
                    // An empty url returns without calling the callback at all.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    // The text after the 8-character prefix names an app resource, so
                    // "@assets/logo.png" loads "logo.png". Asset failures never set
                    // loadImageFailed.
                    if (url.startsWith("@assets/")) {
                        try {
                            final Drawable drawable = ResourceLoader2.loadDrawable(context, url.substring(8));
                            if (drawable != null) {
                                if (callback != null) {
                                    HandlerHolder.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onDrawableLoaded(drawable);
                                        }
                                    });
                                }
                            } else {
                                if (callback != null) {
                                    HandlerHolder.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailed();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            Logger2.logError(TAG, "" + e.getMessage());
                            if (callback != null) {
                                HandlerHolder.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailed();
                                    }
                                });
                            }
                        }
                        return;
                    }

                    try {
                        boolean succeed = false;
                        // A gif is passed on as cached bytes and a file, and either of the two may
                        // be null.
                        final boolean isGifSource = !TextUtils.isEmpty(url) && url.endsWith(".gif");
                        if (isGifSource) {
                            final byte[] gifCache = ImageCache.getInstance().getCachedBytes(url);
                            final File gifFile = ImageCache.getInstance().getGifFile(url);
                            if (gifCache != null || gifFile != null) {
                                HandlerHolder.getInstance().post(new SafeRunnable() {
                                    @Override
                                    public void doRun() {
                                        callback.onFileLoaded(gifCache, gifFile);
                                    }
                                });
                                succeed = true;
                            }
                        } else {
                            final Bitmap bitmap;
                            // The sample size stays 1 unless both requested dimensions are
                            // positive.
                            int inSampleSize = 1;
                            if (requestWidth > 0 && requestHeight > 0) {
                                inSampleSize = ImageCache.getInstance().computeSampleSize(url, requestWidth, requestHeight);
                            }
                            bitmap = ImageCache.getInstance().decodeBitmap(url, inSampleSize);
                            if (bitmap != null) {
                                // The widget records the decoded bitmap's actual size.
                                widget.setImageWidth(bitmap.getWidth());
                                widget.setImageHeight(bitmap.getHeight());
                                if (callback != null) {
                                    HandlerHolder.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onBitmapLoaded(bitmap);
                                        }
                                    });
                                }
                                succeed = true;
                            }
                        }

                        // Only a required image marks the whole render as failed; any failure
                        // still reaches the callback.
                        if (!succeed) {
                            if (mandatory) {
                                loadImageFailed.set(true);
                            }
                            HandlerHolder.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailed();
                                }
                            });
                        }
                    } catch (Exception e) {
                        if (mandatory) {
                            loadImageFailed.set(true);
                        }
                        Logger2.logError(TAG, "" + e.getMessage());
                        HandlerHolder.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }

                @Override
                public boolean isImageAvailable(String url, LayoutChild widget) {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }

                    if (!url.startsWith("@assets/") && ImageCache.getInstance().getCachedBytes(url) == null) {
                        loadImageFailed.set(true);
                        return false;
                    }

                    return true;
                }

                @Override
                public void blurImage(final Bitmap bitmap, LayoutChild widget, float blurScale, int blurRadius, final ImageLoader2.ImageLoadListener callback) {
                    if (blurScale != 0) {
                        float sampling = 1.0f / blurScale;
                        BlurUtils.blurAsync(bitmap, sampling, blurRadius, new BlurUtils.BlurCallback() {
                            @Override
                            public void onSuccess(Bitmap result) {
                                if (null != callback) {
                                    callback.onBitmapLoaded(result);
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (null != callback) {
                                    callback.onFailed();
                                }
                            }
                        });
                    }
                }
            });

            TemplateLoader templateLoader = layoutContext.getTemplateLoader();
            // The loader is set up with the screen orientation, and the design resolution is 2160
            // on high-resolution screens and 1080 otherwise.
            templateLoader.init(context, getScreenOrientation());
            if (LayoutUtils.isHighResolution(context)) {
                templateLoader.setResolution(2160);
            } else {
                templateLoader.setResolution(1080);
            }
            // Ids 8001 to 8007 map to custom widget factories; the web widget, 8005, is registered
            // only for transparent views.
            templateLoader.getWidgetRegistry().register(8001, new VideoImageElement.Factory());
            templateLoader.getWidgetRegistry().register(8002, new StateImageWidget.Factory());
            templateLoader.getWidgetRegistry().register(8003, new RatingItemView.Factory());
            templateLoader.getWidgetRegistry().register(8004, new ColorLayer.ColorLayerFactory());

            if (transparent) {
                templateLoader.getWidgetRegistry().register(8005, new WebWidget.Factory());
            }
            templateLoader.getWidgetRegistry().register(8006, new ShakeInteractView.ShakeInteractViewFactory());
            templateLoader.getWidgetRegistry().register(8007, new TicketInteractView.Factory());
            // A TemplateException thrown here is reported with code 2 by the catch below.
            templateLoader.loadTemplate(configPath);
            final float densityScale = getDensityScale();
            View view;
            // In transparent mode the view is created on the UI thread while this thread blocks on
            // the latch. countDown sits in finally, so a failed creation still releases the wait,
            // and an interrupted wait continues with whatever view was stored, possibly null.
            if (transparent) {
                final AtomicReference<View> viewHolder = new AtomicReference<View>();
                final CountDownLatch lock = new CountDownLatch(1);
                // 视图需在主线程创建，当前线程等待结果
                ThreadUtils.runOnUiThread(new SafeRunnable() {
                    @Override
                    public void doRun() {
                        try {
                            View adView = layoutContext.getViewFactory().createView(styleName,
                                    true, densityScale, null);
                            viewHolder.set(adView);
                        } finally {
                            lock.countDown();
                        }
                    }
                });
                try {
                    lock.await();
                } catch (Exception e) {
                }
                view = viewHolder.get();
            } else {
                view = null;
                try {
                    view = layoutContext.getViewFactory().createView(styleName, true, densityScale, null);
                } catch (Throwable e) {
                    // 创建失败时 view 为空，下面按空视图上报
                }
            }

            if (view == null) {
                AdReporter.reportDynamicRender(getPlacementId(), ad, 0, 1, "");
                return null;
            }

            // A ViewGroup with no children counts as a failed render.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
                AdReporter.reportDynamicRender(getPlacementId(), ad, 0, 1, "viewType error");
                return null;
            }

            DynamicConfig config = ad.getDynamicConfig();
            // Invalid JSON or a view that is not a ClickTarget throws, and the outer catch
            // reports it as code 4.
            if (config != null && config.getStyle() != null) {
                // Empty style data is reported with code 1 before any JSON parsing.
                String styleData = config.getStyleData();
                if (TextUtils.isEmpty(styleData)) {
                    AdReporter.reportDynamicRender(getPlacementId(), ad, 0, 1, "dynamicConfigValue empty");
                    return null;
                }
                JSONObject jsonObject = new JSONObject(styleData);
                ((ClickTarget) view).getVirtualView().setData(jsonObject);

                // Checked after the data is bound, so image failures flagged by that point are
                // caught here with code 3.
                if (loadImageFailed.get()) {
                    AdReporter.reportDynamicRender(getPlacementId(), ad, 0, 3, "getImage null");
                    return null;
                }

                // The virtual view's size and margins are copied into FrameLayout params on the
                // real view.
                BaseLayout.BaseLayoutParams params = ((ClickTarget) view).getVirtualView().getLayoutParams();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params.width, params.height);
                layoutParams.leftMargin = params.leftMargin;
                layoutParams.topMargin = params.topMargin;
                layoutParams.rightMargin = params.rightMargin;
                layoutParams.bottomMargin = params.bottomMargin;
                view.setLayoutParams(layoutParams);

                return new DynamicViewWrapper(layoutContext, view);
            } else {
                AdReporter.reportDynamicRender(getPlacementId(), ad, 0, 1, "styleData null");
                return null;
            }
        } catch (TemplateException e) {
            String errMsg = e.getMessage();
            if (!TextUtils.isEmpty(errMsg) && errMsg.length() > 108) {
                errMsg = errMsg.substring(0, 108);
            }
            AdReporter.reportDynamicRender(getPlacementId(), ad, 0, 2, TextUtils.isEmpty(errMsg) ? "" : errMsg);
            AppLog.logError(TAG, "getDynamicInfo1-->" + e.getMessage());
        } catch (Throwable e) {
            String errMsg = e.getMessage();
            if (!TextUtils.isEmpty(errMsg) && errMsg.length() > 108) {
                errMsg = errMsg.substring(0, 108);
            }

            AdReporter.reportDynamicRender(getPlacementId(), ad, 0, 4, TextUtils.isEmpty(errMsg) ? "" : errMsg);
            AppLog.logError(TAG, "getDynamicInfo2-->" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the helper's check of the given string; loadAdInternal passes it the configured tag.
     */
    public final boolean isImageCached(final String url) {
        return WeChatHelper.getInstance(context).checkMiniProgramSupport(url);
    }

    /**
     * Runs in the background on a snapshot of the ad. A valid action url that is not cached is
     * requested once, and a network failure there is swallowed. If the ad's material is marked for
     * preload, the image is downloaded unless it is already cached.
     */
    public void prefetchAds() {
        AdLoaderHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                AdData2 current = ad;
                if (current != null) {
                    final ActionInfo actionInfo = current.getActionInfo();
                    if (actionInfo != null) {
                        boolean isNeedPrefetch = actionInfo.isValid() && !ImageCache.getInstance().isCached(actionInfo.getUrl());
                        if (isNeedPrefetch) {
                            String url = actionInfo.getUrl();
                            DeleteFileRequest request = new DeleteFileRequest(url, null);
                            NetworkTask task = new NetworkTask(request);
                            try {
                                task.execute();
                            } catch (NetworkException e) {
                            }
                        }
                    }
                    MaterialInfo material = ad.getMaterial();
                    if (material != null && material.preload) {
                        String imageUrl = material.getImageUrl();
                        String path = ImageCache.getInstance().getCachedPath(imageUrl);
                        // An already cached image signals readiness on the UI thread with an empty
                        // Result and skips the download and its report.
                        if (!TextUtils.isEmpty(path)) {
                            ThreadUtils.runOnUiThread(new SafeRunnable() {
                                @Override
                                public void doRun() {
                                    onMaterialReady(new ImageDownloadRequest.Result());
                                }
                            });
                            return;
                        }
                        // Start time for the cost in the download report; a success report sends
                        // size and cost with result 1.
                        final long start = System.currentTimeMillis();
                        ImageDownloadRequest task = new ImageDownloadRequest(imageUrl, new ResultCallback<ImageDownloadRequest.Result>() {
                            @Override
                            public void onResult(ImageDownloadRequest.Result result) {
                                onMaterialReady(result);
                                long cost = System.currentTimeMillis() - start;
                                AdReporter.reportImageDownload(ad, getPlacementId(), deviceId, result.fileSize, cost
                                        , "2", 1);
                            }
                        });
                        NetworkTask loadTask = new NetworkTask(task);
                        try {
                            loadTask.execute();
                        } catch (final NetworkException e) {
                            ThreadUtils.runOnUiThread(new SafeRunnable() {
                                @Override
                                public void doRun() {
                                    onAdLoadFailed(e);
                                    AdReporter.reportImageDownload(ad, getPlacementId(), deviceId, 0L, 0L, "2", 0);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

}
