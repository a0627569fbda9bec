/*
 * Wraps an inner ad loader built from the same activity and config, and relays each of its
 * callbacks (single ad, ad list, error, refresh) to this controller's own handlers, logging the
 * error code and message first.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class AdController2 extends AdBaseController {

    public static final String logTag = "o";

    public static String getLogTag() {
        return logTag;
    }

    public AdController adLoader;

    public AdController2(final Activity arg, final TaskConfig taskConfig, final AdLoadCallback list) {
        super(arg, taskConfig, list);
        // The caller's callback goes to the superclass; the inner loader gets this relay callback
        // instead.
        adLoader = new AdController(arg, taskConfig,
                new AdLoadCallback() {
                    @Override
                    public void onAdLoaded(final NativeAdData ad) {
                        onSingleAdLoaded(ad);
                    }

                    @Override
                    public void onADLoaded(final List<NativeAdData> ads) {
                        onAdsLoaded(ads);
                    }

                    @Override
                    public void onError(final AdError3 error) {
                        // The null check guards only the log line, so onAdError still runs with a
                        // null error.
                        if (null != error) {
                            AppLog.log(getLogTag(), "no ad:"+error.getCode()+" "+error.getMessage());
                        }
                        onAdError(error);
                    }

                    @Override
                    public void onAdRefreshed(final NativeAdData arg) {
                        // The qualified call is needed because an unqualified onAdRefreshed would
                        // call this callback's own method and recurse.
                        AdController2.this.onAdRefreshed(arg);
                    }
                });
    }

    @Override
    public void destroy() {
        // Only drops the reference to the inner loader.
        if (adLoader != null) {
            adLoader = null;
        }
    }
}
