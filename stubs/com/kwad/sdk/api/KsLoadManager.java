// Stand-in for the Kuaishou ad SDK's KsLoadManager: no network; a native load answers on the main
// thread with as many ads as the scene asks for (none for a position id of 0 or less).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(40003, "no ad");
                    return;
                }
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                    ads.add(new KsNativeAd("广告"));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }
}
