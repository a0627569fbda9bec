/*
 * Base for rewarded-video ads: forwards results to one AdResultListener and tells the video
 * listener onVideoCached only after both the cached and the ready signal have arrived, in either
 * order.
 */
package unnamed;

import android.app.Activity;

public abstract class RewardVideoBase extends BaseAd {
    public AdResultListener callback;
    public long startTime;
    public volatile boolean adCached = false;
    public volatile boolean videoReady = false;
    public boolean completed = false;

    public RewardVideoBase(Activity activity, RequestConfig requestConfig) {
        super(activity, requestConfig);
    }


    public abstract void onAdEvent(int action, AdData2 adData, long time);

    public void dispatchEvent(AdResultBuilder rewardResult) {
        if (callback != null) {
            callback.onResult(rewardResult);
        }
    }

    public void onCached() {
        // Whichever of onCached and onReady comes second fires the listener; the first only sets
        // its flag. The flags are never cleared here, so after both have arrived every later call
        // of either fires again.
        if (videoReady) {
            if (videoListener != null) {
                videoListener.onVideoCached();
            }
        } else {
            adCached = true;
        }
    }

    public void onReady() {
        if (adCached) {
            if (videoListener != null) {
                videoListener.onVideoCached();
            }
        } else {
            videoReady = true;
        }
    }

    @Override
    public void setCallback(AdResultListener callback) {
        this.callback = callback;
    }

    public void recordStartTime() {
        startTime = System.currentTimeMillis();
        if (adCallback != null) {
            adCallback.recordStart();
        }
    }
}
