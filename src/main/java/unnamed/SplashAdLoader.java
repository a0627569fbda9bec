/*
 * Loads a splash ad through the ad SDK's TTAdNative API and relays the outcome. Each load result
 * is dispatched as an AdResultBuilder event and also reported through AdReporter. Show, click,
 * skip and time-over callbacks are forwarded to adListener. loadAd with bid data sets isLoaded and
 * passes the bid's adm string into the slot, while the no-argument loadAd requests without a bid.
 * A loaded ad's view is added to container when a container is set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdLoader extends AbstractAdContainer {
    /**
     * Each of the three callbacks both dispatches a result event and sends a load report carrying
     * isLoaded, so reports show whether the bid path was used.
     */
    public TTAdNative.SplashAdListener splashAdListener = new TTAdNative.SplashAdListener() {
        @Override
        public void onError(int code, String message) {
            // The dispatched event carries the SDK code translated by ErrorCodes.mapCode, while
            // the report keeps the raw code.
            SplashAdLoader.this.dispatchEvent(new AdResultBuilder().withStatus(IntConstants.IntegerCodes.CODE_ONE).withMessage(message).withCode(ErrorCodes.mapCode(code)).withSuccess(false));
            AdReporter.report(SplashAdLoader.this.adConfig.getName(), SplashAdLoader.this.requestId, "3", SplashAdLoader.this.adSlotId, 1, 1, 2, code, message, IntConstants.IntegerCodes.CODE_ONE, SplashAdLoader.this.isLoaded);
        }

        @Override
        public void onTimeout() {
            SplashAdLoader.this.dispatchEvent(new AdResultBuilder().withStatus(IntConstants.IntegerCodes.CODE_ONE).withCode(402117).withMessage("\u5e7f\u544a\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc").withSuccess(false));
            AdReporter.report(SplashAdLoader.this.adConfig.getName(), SplashAdLoader.this.requestId, "3", SplashAdLoader.this.adSlotId, 1, 1, 2, 402117, "\u5e7f\u544a\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", IntConstants.IntegerCodes.CODE_ONE, SplashAdLoader.this.isLoaded);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // A null ad is handled like an empty fill, with the same code and message that loadAd
            // uses when bid data is missing.
            if (ad == null) {
                SplashAdLoader.this.dispatchEvent(new AdResultBuilder().withStatus(IntConstants.IntegerCodes.CODE_ONE).withCode(402114).withMessage("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5").withSuccess(false));
                AdReporter.report(SplashAdLoader.this.adConfig.getName(), SplashAdLoader.this.requestId, "3", SplashAdLoader.this.adSlotId, 1, 1, 2, 402114, "\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5", IntConstants.IntegerCodes.CODE_ONE, SplashAdLoader.this.isLoaded);
                return;
            }
            // Hooks interactionListener to this ad so its later show, click, skip and time-over
            // events are forwarded.
            ad.setSplashInteractionListener(SplashAdLoader.this.interactionListener);
            // With no container the ad still counts as loaded and success is reported, but this
            // class never displays its view.
            if (SplashAdLoader.this.container != null) {
                SplashAdLoader.this.container.addView(ad.getSplashView());
            }
            SplashAdLoader.this.dispatchEvent(new AdResultBuilder().withStatus(IntConstants.IntegerCodes.CODE_ONE).withSuccess(true));
            AdReporter.report(SplashAdLoader.this.adConfig.getName(), SplashAdLoader.this.requestId, "3", SplashAdLoader.this.adSlotId, 1, 1, 1, -10000, "", IntConstants.IntegerCodes.CODE_ONE, SplashAdLoader.this.isLoaded);
        }
    };
    /**
     * Each callback forwards to adListener only when one is set; click and show reports are sent
     * either way.
     */
    public TTSplashAd.AdInteractionListener interactionListener = new TTSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            if (SplashAdLoader.this.adListener != null) {
                SplashAdLoader.this.adListener.onAdClick();
            }
            AdReporter.reportClick("3", String.valueOf(IntConstants.IntegerCodes.CODE_ONE), SplashAdLoader.this.adSlotId, SplashAdLoader.this.requestId, SplashAdLoader.this.sessionId, 1, false, SplashAdLoader.this.isLoaded);
        }

        @Override
        public void onAdShow(View view, int type) {
            if (SplashAdLoader.this.adListener != null) {
                SplashAdLoader.this.adListener.onAdShow();
            }
            // The show report carries the milliseconds elapsed since startTime.
            AdReporter.reportShow("3", String.valueOf(IntConstants.IntegerCodes.CODE_ONE), SplashAdLoader.this.adSlotId, SplashAdLoader.this.requestId, SplashAdLoader.this.sessionId, System.currentTimeMillis() - SplashAdLoader.this.startTime, 1, SplashAdLoader.this.isLoaded);
        }

        // Skip and time-over are forwarded to the listener but not reported.
        @Override
        public void onAdSkip() {
            if (SplashAdLoader.this.adListener != null) {
                SplashAdLoader.this.adListener.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            if (SplashAdLoader.this.adListener != null) {
                SplashAdLoader.this.adListener.onAdTimeOver();
            }
        }
    };

    public SplashAdLoader(Activity activity, RequestConfig requestConfig) {
        super(activity, requestConfig);
    }

    @Override
    public void loadAd(AdData2 adData2, long timeout) {
        // The bid path needs both adData2 and its bid info; if either is missing, the no-fill
        // failure is dispatched without any report.
        if (adData2 != null && adData2.getBidInfo() != null) {
            try {
                // Set before loading so every later report for this request is flagged as coming
                // from the bid path; the flag stays true even if loading throws.
                this.isLoaded = true;
                loadSplashAd2(adData2.getBidInfo().getAdm());
                return;
            } catch (Exception unused) {
                dispatchEvent(new AdResultBuilder().withStatus(IntConstants.IntegerCodes.CODE_ONE).withCode(402114).withMessage("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5").withSuccess(false));
                return;
            }
        }
        dispatchEvent(new AdResultBuilder().withStatus(IntConstants.IntegerCodes.CODE_ONE).withCode(402114).withMessage("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5").withSuccess(false));
    }

    @Override
    public void loadAd() {
        loadSplashAd2(null);
    }

    public void loadSplashAd2(String adm) {
        // Without an initialised SDK manager the request is never made and no request report is
        // sent.
        if (!TTAdManagerHolder.isInitialized()) {
            dispatchEvent(new AdResultBuilder().withMessage("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5").withCode(402114).withSuccess(false).withStatus(IntConstants.IntegerCodes.CODE_ONE));
            return;
        }
        try {
            // A failure while sending the request report is swallowed so that it cannot stop the
            // ad request.
            AdReporter.reportRequest(this.adConfig.getName(), this.requestId, "3", 1, 1, 1, IntConstants.IntegerCodes.CODE_ONE, 1, Config.getInstance().getIntValueWithDefault("splash_orientation_key", 1), this.isLoaded);
        } catch (Exception unused) {
        }
        int orientation = this.adConfig.getScale() == 1 ? 1 : 2;
        // Requests an image of the full screen width and height from LayoutUtils; adm is null for
        // the no-argument loadAd, so no bid is attached.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.adConfig.getName()).setSupportDeepLink(true).setImageAcceptedSize(LayoutUtils.getScreenWidth(), LayoutUtils.getScreenHeight()).setOrientation(orientation).withBid(adm).build();
        // A fresh TTAdNative is created from activity2 for each request, and results come back on
        // splashAdListener.
        TTAdManagerHolder.get().createAdNative(this.activity2).loadSplashAd(adSlot, this.splashAdListener);
    }
}
