/*
 * Turns loaded ad data into a splash view, relays its lifecycle to an AdListener2 and reports
 * load, exposure, click and close events. onBufferError stores the ad data, builds or reuses the
 * SplashView, notifies onAdLoaded and starts the clock in startTime. onAdShow marks the ad as
 * shown through reportAdInfo. Touch, slide, wipe and shake callbacks all reach performAdClick.
 * Clicks, skip and close act only while isAdShown is true. onAdShown clears that flag, destroys
 * the view and unregisters the bid listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public abstract class AbstractSplashAd extends BaseAdLoader2 implements SplashClickListener {

    public Activity activity;

    public String adSlotId;

    public int timeoutMillis;
    public AdListener2 adListener;
    public SplashView splashView;
    public boolean isAdShown;
    public AdData2 adData;
    public boolean isExposed;
    public long startTime;

    public boolean isSkipReported = false;
    /**
     * Registered with AdActionHelper on each accepted click and unregistered in onAdShown. It
     * handles a bid with the current adData only when the loader's context is an Activity.
     */
    public final LifecycleListener clickListener = new LifecycleListener() {

        @Override
        public void onBidAction(Bid bid) {
            Context context = getSplashContext(AbstractSplashAd.this);
            if (context instanceof Activity) {
                AdActionHelper.handleBid(bid, adData, (Activity) getSplashHostContext(AbstractSplashAd.this));
            }
        }
    };

    public AbstractSplashAd(Activity activity, RequestConfig requestConfig) {
        super(activity, requestConfig);
        this.activity = activity;
        adSlotId = requestConfig.getName();

        // A positive global splash timeout wins as is. Otherwise the request timeout is clamped to
        // 3000–5000 ms: for example, 2000 becomes 3000, 8000 becomes 5000 and 4000 stays 4000.
        long defaultTimeout = Config.getInstance().getSplashTimeout();
        if (defaultTimeout > 0) {
            try {
                timeoutMillis = (int) defaultTimeout;
            } catch (Exception ignored) {

            }
        } else {
            // Fall back to the request's timeout, clamped to 3-5 seconds
            timeoutMillis = requestConfig.getTimeout();
            if (timeoutMillis < 3000) {
                timeoutMillis = 3000;
            }
            if (timeoutMillis > 5000) {
                timeoutMillis = 5000;
            }
        }
    }

    /**
     * Static accessors let the anonymous clickListener read the inherited context field; both
     * return the same field.
     */
    public static Context getSplashContext(AbstractSplashAd abstractSplashAd) {
        return abstractSplashAd.context;
    }

    public static Context getSplashHostContext(AbstractSplashAd abstractSplashAd) {
        return abstractSplashAd.context;
    }

    @Override
    public void onComplete(@NonNull2 AdError3 adError) {
        super.onComplete(adError);
        AdListener2 listener = adListener;
        if (listener != null) {
            listener.onAdError(new AdError2(adError.getCode(), adError.getMessage()));
        }
    }

    /**
     * Records the elapsed time before notifying, so the listener gets the splash view only after
     * timing is set.
     */
    public void dispatchLoaded() {
        setElapsedTime(System.currentTimeMillis());
        AdListener2 adListener2 = this.adListener;
        if (adListener2 != null) {
            adListener2.onAdLoaded(this.splashView);
        }
    }


    @Override
    public void onBufferReady(@NonNull2 AdError3 adError) {
        super.onBufferReady(adError);
        AdListener2 adListener2 = this.adListener;
        if (adListener2 != null) {
            adListener2.onAdError(new AdError2(adError.getCode(), adError.getMessage()));
        }
    }

    @Override
    public int getAdMode() {
        return 2;
    }

    /**
     * Does nothing unless there is a listener, the ad has been shown and adData is non-null. An
     * accepted click registers the bid listener, handles the click, reports its result, notifies
     * onAdClick, sends the click event and finally finishes the view with z.
     */
    public void performAdClick(boolean z, AdData2 adData, int rawX, int rawY, int x, int y, boolean isSpecial, double shakeX, double shakeY, boolean z3, int sourceCode, AdEvent.AdClickType clickType) {
        if (this.adListener != null && this.isAdShown && adData != null) {
            // A true isSpecial skips ClickValidator. onSlideAd and onShake always pass true.
            if (isSpecial || ClickValidator.isValid(adData)) {
                AdActionHelper.register(this.adData, this.clickListener);
                boolean visible = AdVisibilityChecker.isVisible(isSpecial, this.adData);
                // sourceCode 1 is passed on as a true flag. Every other code passes false.
                int clickResult = AdClickHandler.handleClick(this.activity, adData, visible, sourceCode == 1, this.adConfig.getName(), "3", this.adConfig.getAppId(), 1, this.position);
                AdReporter.reportClickResult(adData, isSpecial, rawX, rawY, x, y, getPlacementId(), clickResult, this.adConfig.getName(), 1, z3, visible);
                this.adListener.onAdClick();
                reportClick(adData, rawX, rawY, x, y, shakeX, shakeY, clickType);
                SplashView splashView = this.splashView;
                if (splashView != null) {
                    splashView.finish(z);
                }
            }
        }
    }

    @Override
    public void skipAd() {
        AdListener2 adListener2 = this.adListener;
        if (adListener2 != null && this.isAdShown) {
            adListener2.onAdSkip();
            if (!this.isSkipReported) {
                this.isSkipReported = true;
                AdReporter.reportClose(this.adData, System.currentTimeMillis() - this.startTime, 1, "3", this.adConfig.getName());
            }
            SplashView splashView = this.splashView;
            if (splashView != null) {
                splashView.finish(false);
            }
        }
    }

    @Override
    public void closeAd() {
        AdListener2 adListener2 = this.adListener;
        if (adListener2 != null && this.isAdShown) {
            adListener2.onAdClosed();
            if (!this.isSkipReported) {
                this.isSkipReported = true;
                AdReporter.reportClose(this.adData, System.currentTimeMillis() - this.startTime, 2, "3", this.adConfig.getName());
            }
            SplashView splashView = this.splashView;
            if (splashView != null) {
                splashView.finish(false);
            }
        }
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        this.isAdShown = false;
        SplashView splashView = this.splashView;
        if (splashView != null) {
            splashView.destroy();
        }
        AdActionHelper.unregister(this.adData);
    }

    @Override
    public void onAdShow() {
        AdData2 adData = this.adData;
        if (adData != null && adData.getBidType() == 2 && !isValidPrice(this.adData, this.price) && !this.isExposed) {
            AdListener2 adListener2 = this.adListener;
            if (adListener2 != null) {
                this.isExposed = true;
                onNoAd();
            }
        }
        reportShow(this.adData, 1, this.price, 0);
        if (this.adListener != null && !this.isAdShown) {
            reportAdInfo(this.adData);
            this.adListener.onAdShow();
        }
    }

    /**
     * The shake offsets travel in ClickExtras together with the ad's click tracking. The four
     * further position arguments are always -999.
     */
    public final void reportClick(AdData2 adData, int rawX, int rawY, int x, int y, double shakeX, double shakeY, AdEvent.AdClickType clickType) {
        ClickExtras extras = new ClickExtras(adData.getClickTracking());
        extras.setShakeX(shakeX);
        extras.setShakeY(shakeY);
        AdReporter.reportClickEvent(adData, AdEvent.AdEventType.CLICK, rawX, rawY, x, y, extras, -999, -999, -999, -999, this.adConfig.getName(), clickType);
    }

    @Override
    public void onTouchClick(AdData2 adData, int rawX, int rawY, int x, int y, boolean isSpecial, boolean download, AdEvent.AdClickType adClickType) {
        adData.setClickSource(1);
        performAdClick(true, adData, rawX, rawY, x, y, isSpecial, 0.0d, 0.0d, download, 0, adClickType);
    }

    public void reportAdInfo(AdData2 shownAd) {
        // isAdShown is set before reporting, which keeps onAdShow from repeating exposure. The
        // elapsed time is measured from startTime, which onBufferError sets.
        this.isAdShown = true;
        AdReporter.reportExposure(this.adData, this.adConfig, 2, 2, getPlacementId(), System.currentTimeMillis() - this.startTime, IntConstants.IntegerCodes.CODE_ZERO + "", 1);
        AdReporter.reportEvent(shownAd, AdEvent.AdEventType.SHOW, this.adConfig.getName());
    }

    @Override
    public long getTimeoutMs() {
        return timeoutMillis;
    }

    @Override
    public void onNoAd() {
        AdListener2 adListener2 = this.adListener;
        if (adListener2 != null) {
            adListener2.onAdError(new AdError2(402136, "二价计费广告位，未传入价格或传入值无效"));
        }
    }

    @Override
    public void onSlideAd(int index, double distance, View view, int downX, int downY, int upX, int upY) {
        this.adData.setClickSource(9);
        performAdAction(false, this.adData, downX, downY, upX, upY, true, 2, AdEvent.AdClickType.SLIDE);
    }

    @Override
    public void onAdException(ImageLoadError imageLoadError) {
        AdListener2 adListener2 = this.adListener;
        if (adListener2 != null) {
            adListener2.onAdError(new AdError2(imageLoadError.getCode(), imageLoadError.getMessage()));
        }
    }

    @Override
    public void onBufferError(@NonNull2 AdData2 adData) {
        this.adData = adData;
        AdReporter.reportLoaded(getPlacementId(), adData, this.requestId, this.requestTime, 1);
        AdReporter.reportEvent(adData, AdEvent.AdEventType.LOADED, this.adConfig.getName());
        adData.setLoadTime(System.currentTimeMillis());

        // The view is created once and rebound on later loads, so its click listener is set only
        // once.
        if (this.splashView == null) {
            this.splashView = new SplashView(activity, adConfig);
            this.splashView.setSplashClickListener(this);
        }
        this.splashView.bindData(this.adData, this.adConfig.getName());
        dispatchLoaded();
        // startTime is set after the listener has been notified, so close and exposure durations
        // are counted from that point.
        startTime = System.currentTimeMillis();

        // An ID is generated only when the ad carries a non-empty seed.
        if (!TextUtils.isEmpty(adData.getIdSeed())) {
            IdGenerator.generateFor(adData);
        }
    }

    /**
     * Calls performAdClick with zero shake offsets and z3 false.
     */
    public void performAdAction(boolean z, AdData2 adData, int rawX, int rawY, int x, int y, boolean isSpecial, int sourceCode, AdEvent.AdClickType clickType) {
        performAdClick(z, this.adData, rawX, rawY, x, y, isSpecial, 0.0d, 0.0d, false, sourceCode, clickType);
    }

    @Override
    public String getPlacementId() {
        return "3";
    }

    @Override
    public void onSlideClick(AdData2 adData, int eventX, int eventY, int width, int height, boolean isSpecial, AdEvent.AdClickType adClickType) {
        // When isSpecial is true, source is 2 and the flag is 1. Otherwise source is 1 and the flag is 0.
        int sourceCode = 1;
        if (isSpecial) {
            adData.setClickSource(2);
        } else {
            adData.setClickSource(1);
            sourceCode = 0;
        }
        // A slide click always finishes the view with true.
        boolean download = true;
        performAdAction(download, adData, eventX, eventY, width, height, isSpecial, sourceCode, adClickType);
    }

    @Override
    public void onWipe(AdData2 adData, int rawX, int rawY, int x, int y, boolean isSpecial) {
        // A wipe uses click source 9 and sourceCode 1, and it finishes the view with false.
        adData.setClickSource(9);
        performAdAction(false, adData, rawX, rawY, x, y, isSpecial, 1, AdEvent.AdClickType.WIPE);
    }

    @Override
    public void onShake(double x, double y) {
        this.adData.setClickSource(9);
        // A shake has no touch point, so the coordinates are -999 and the offsets x and y go to
        // the click report.
        performAdClick(false, this.adData, -999, -999, -999, -999, true, x, y, false, 3, AdEvent.AdClickType.SHAKE);
    }
}
