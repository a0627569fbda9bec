/*
 * Wraps a TTNativeExpressAd, kept in the inherited bidding field, and passes most calls straight
 * through to it. Interaction events are the exception. The constructor installs one
 * InteractionListenerProxy on the wrapped ad, and both setExpressInteractionListener overloads
 * only change the proxy's target, so the proxy always stays between the ad and the caller. Before
 * forwarding, the proxy reports show and click events through AdReporter, using this wrapper's
 * token and bidType. Render and dismiss events are forwarded without reporting.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

public class ExpressAdWrapper extends BiddingWrapper<TTNativeExpressAd> implements TTNativeExpressAd {

    /**
     * The proxy is created once and kept for the wrapper's life; setting a listener swaps its
     * target, not this field.
     */
    public final InteractionListenerProxy interactionListener;

    public ExpressAdWrapper(TTNativeExpressAd bidding, String token, int bidType) {
        super(bidding, token, bidType);
        this.interactionListener = new InteractionListenerProxy(token, bidType);
        // Runs after super has stored bidding. Installing the proxy here means shows and clicks
        // are reported even if the caller never sets a listener.
        this.bidding.setExpressInteractionListener(this.interactionListener);
    }

    @Override
    public void destroy() {
        bidding.destroy();
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return bidding.getDislikeDialog(activity);
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return bidding.getDislikeInfo();
    }

    @Override
    public View getExpressAdView() {
        return bidding.getExpressAdView();
    }

    @Override
    public int getImageMode() {
        return bidding.getImageMode();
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
    public void render() {
        bidding.render();
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        bidding.setCanInterruptVideoPlay(canInterrupt);
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
        bidding.setDislikeCallback(activity, dislikeInteractionCallback);
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        bidding.setDislikeDialog(dialog);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        bidding.setDownloadListener(downloadListener);
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        // Not forwarded to bidding, because that would replace the proxy and stop show and click
        // reporting.
        interactionListener.setListener(listener);
    }

    @Override
    public void setSlideIntervalTime(int interval) {
        bidding.setSlideIntervalTime(interval);
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        bidding.setVideoAdListener(listener);
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        bidding.showInteractionExpressAd(activity);
    }

    /**
     * This overload stores its listener in the same slot, which lets onAdDismiss reach it.
     */
    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        interactionListener.setListener(listener);
    }

    /**
     * Uses the listener, token and bidType it inherits from ListenerBase, where listener is typed
     * as ExpressAdInteractionListener.
     */
    public static class InteractionListenerProxy extends ListenerBase<ExpressAdInteractionListener> implements AdInteractionListener {

        public InteractionListenerProxy(String token, int bidType) {
            super(token, bidType);
        }

        @Override
        public void onAdClicked(View view, int type) {
            // The report comes before the null check, so clicks are counted even when no listener
            // is set.
            AdReporter.reportClick(token, bidType);
            if(listener != null) {
                listener.onAdClicked(view, type);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            AdReporter.reportShow(token, bidType);
            if(listener != null) {
                listener.onAdShow(view, type);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            if(listener != null) {
                listener.onRenderFail(view, msg, code);
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if(listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        }

        @Override
        public void onAdDismiss() {
            // onAdDismiss exists only on AdInteractionListener, so a target that is only an
            // ExpressAdInteractionListener gets no dismiss call.
            if(listener instanceof AdInteractionListener) {
                ((AdInteractionListener)listener).onAdDismiss();
            }
        }
    }
}
