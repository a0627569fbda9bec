/*
 * Base for splash-style ads that render into a full-size FrameLayout created with the activity.
 * Subclasses load through loadAd. Result events go to the listener given to setListener. Load or
 * failure callbacks go to the listener given to setRenderListener, and only when refreshRequestId
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class AbstractAdContainer extends AbstractSplashAd {
    public FrameLayout container;
    public boolean isLoaded;
    public Activity activity2;
    public AdResultListener listener2;

    public AbstractAdContainer(Activity activity, RequestConfig adRequest) {
        super(activity, adRequest);
        activity2 = activity;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new FrameLayout(activity);
        container.setLayoutParams(layoutParams);
    }

    /**
     *处理并向指定监听器分发事件。
     */
    public void dispatchEvent(AdResultBuilder event) {
        // Events are dropped silently when setListener has not been called.
        if(listener2 != null) {
            listener2.onResult(event);
        }
    }

    public void setRenderListener(AdListener2 listener) {
        adListener = listener;
    }

    @Override
    public void setListener(AdResultListener nLoadECPMListener) {
        listener2 = nLoadECPMListener;
    }

    public abstract void loadAd(AdData2 adData, long tolerateTime);

    public void refreshRequestId(){
        if(adListener != null) {
            if(container != null) {
                // The inherited startTime is stamped only when the container is handed over
                // successfully, not on the failure path.
                adListener.onAdLoaded(container);
                startTime = System.currentTimeMillis();
            }else{
                // 未返回广告
                AdError2 noad = new AdError2(40218,"没有广告，建议过一会儿重试");
                adListener.onAdFailed(noad);
            }
        }
    }
}
