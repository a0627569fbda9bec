/*
 * Wraps a bid-result TTSplashAd so the wrapper can itself be used as a TTSplashAd, with most calls
 * forwarded unchanged to the wrapped ad. The constructor installs an InteractionListener on the
 * wrapped ad. Click and show callbacks from the SDK are then first reported to AdReporter with
 * this wrapper's token and bid type, and only then passed to the app's listener. Skip and
 * time-over are forwarded without any report. The app's listener is kept on that inner listener
 * instead of on the wrapped ad, so replacing it never displaces the reporting step.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Map;

public class SplashAdWrapper extends BiddingWrapper<TTSplashAd> implements TTSplashAd {

    public static class InteractionListener
            extends ListenerBase<TTSplashAd.AdInteractionListener>
            implements TTSplashAd.AdInteractionListener {

        /**
         * The token and bid type given here are the values sent with every click and show report.
         */
        public InteractionListener(String token, int bidType) {
            super(token, bidType);
        }

        @Override
        public void onAdClicked(View view, int type) {
            // The report comes before the null check, so clicks are counted even when no app
            // listener is set.
            AdReporter.reportClick(bidType, token);
            if (listener != null){
                listener.onAdClicked(view, type);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            // Shows are reported the same way, whether or not an app listener is present.
            AdReporter.reportShow(bidType, token);
            if (listener != null){
                listener.onAdShow(view, type);
            }
        }
        /**
         * These are not SDK overrides and report nothing. Time-over and skip reach the app
         * listener through them, from the SDK overrides below or from any other caller.
         */
        public void notifyAdTimeOver(){
            if (listener != null){
                listener.onAdTimeOver();
            }
        }
        public void notifyAdSkip(){
            if (listener != null){
                listener.onAdSkip();
            }
        }

        @Override
        public void onAdSkip() {
            notifyAdSkip();
        }

        @Override
        public void onAdTimeOver() {
            notifyAdTimeOver();
        }
    }

    public final InteractionListener interactionListener;

    public SplashAdWrapper(TTSplashAd bidding, String token, int bidType) {
        super(bidding, token, bidType);
        // The listener is created before it is handed to the wrapped ad, so the SDK never receives
        // null. All later app listeners go through this one object.
        interactionListener = new InteractionListener(token, bidType);
        bidding.setSplashInteractionListener(interactionListener);
    }

    public int[] getClickEyeSizeToDp() {
        return bidding.getSplashClickEyeSizeToDp();
    }

    public void finishClickEyeAnimation() {
        bidding.splashClickEyeAnimationFinish();
    }

    @Override
    public int getInteractionType() {
        return bidding.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return bidding.getMediaExtraInfo();
    }

    @Override
    public View getSplashView() {
        return bidding.getSplashView();
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        bidding.setDownloadListener(listener);
    }

    @Override
    public void startClickEye() {
        bidding.startClickEye();
    }

    /**
     * 不允许 SDK 控制开屏倒计时
     */
    public void disableSdkCountdown() {
        bidding.setNotAllowSdkCountdown();
    }

    @Override
    public void renderExpressAd(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        bidding.renderExpressAd(listener);
    }

    @Override
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        bidding.setSplashClickEyeListener(listener);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener.setListener(listener);
    }

    /**
     * This overrides the SDK setter to store the app listener on the inner listener rather than on
     * the wrapped ad. That keeps reporting in every click and show path.
     */
    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        setAdInteractionListener(listener);
    }

    /**
     * This and the two overrides below route the SDK method names through the wrapper's own
     * methods, so both names reach the same wrapped call.
     */
    @Override
    public int[] getSplashClickEyeSizeToDp() {
        return getClickEyeSizeToDp();
    }

    @Override
    public void splashClickEyeAnimationFinish() {
        finishClickEyeAnimation();
    }

    @Override
    public void setNotAllowSdkCountdown() {
        disableSdkCountdown();
    }
}
