package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 激励视频
 */
public class RewardVideoHandler extends BaseVideoAd {
    /**
     * The callback is kept in the inherited adListener field, which play's error path reads.
     */
    public RewardVideoHandler(Context context, RequestConfig requestConfig, AdListener callback) {
        super(context, requestConfig);
        this.adListener = callback;
    }

    @Override
    public void play(Activity activity){
        // A failure in super.play resets the manager's playing flag and reports error 402129
        // instead of throwing.
        try {
            super.play(activity);
        } catch (Exception e) {
            VideoAdManager.getInstance().setPlaying(false);
            AdListener callback = adListener;
            if (callback != null) {
                callback.onError(new AdError2(402129, "视频播放出错，建议重试"));
            }
        }
    }
}
