package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Wraps a BidAdLoader and reports its results and events through this instance's own listener and
 * notifyResult.
 */
public class AdSourceLoader extends AdInstance {
    public final BidAdLoader adLoader;

    public AdSourceLoader(Context context, RequestConfig requestConfig) {
        super(context, requestConfig);
        // Field initializers run right after super(), so proxyListener is already set here
        // although it is declared further down.
        this.adLoader = new BidAdLoader(this.context, this.requestConfig, this.proxyListener);
        this.adLoader.setResultCallback(new AdResultListener() {
            @Override
            public void onResult(AdResultBuilder adResultBuilder) {
                AdSourceLoader.this.notifyResult(adResultBuilder);
            }

        });
    }

    @Override
    public void load() {
        // A load with an uninitialized AppHolder, no context or config, or an empty placement id
        // fails at once through notifyResult and never reaches adLoader.
        if (!AppHolder.getInstance().isInitialized() || this.context == null || this.requestConfig == null || TextUtils.isEmpty(this.requestConfig.getPlacementId())) {
            notifyResult(new AdResultBuilder().setStatus(IntConstants.IntegerCodes.CODE_ZERO).setCode(40218).setMessage("没有广告，建议过一会儿重试").setSuccess(false));
            return;
        }
        this.adLoader.load();
    }

    @Override
    public void show(@o080ou3007u3007 AdData2 adData2, long timestamp) {
        this.adLoader.show(adData2, timestamp);
    }

    @Override
    public void setTimeout(long timeoutMillis) {
        this.adLoader.setTimeout(timeoutMillis);
    }

    @Override
    public void setPlacementId(String placementId) {
        this.adLoader.setPlacementId(placementId);
    }

    /**
     * Each event is passed on only while a listener is set, and that listener is cast to
     * AdCallback3.
     */
    public AdCallback3 proxyListener = new AdCallback3() {
        @Override
        public void onError(AdError2 error) {
            if (AdSourceLoader.this.listener != null) {
                ((AdCallback3) AdSourceLoader.this.listener).onError(error);
            }
        }

        @Override
        public void onClicked(AdInfo info) {
            if (AdSourceLoader.this.listener != null) {
                ((AdCallback3) AdSourceLoader.this.listener).onClicked(info);
            }
        }

        @Override
        public void onShown(AdInfo info) {
            if (AdSourceLoader.this.listener != null) {
                ((AdCallback3) AdSourceLoader.this.listener).onShown(info);
            }
        }

        @Override
        public void onLoaded(AdInfo info) {
            // Load events are not passed on; the info is only kept in loadedAdInfo, and the
            // outcome reaches callers through the result callback.
            AdSourceLoader.this.loadedAdInfo = info;
        }

        @Override
        public void onClosed(AdInfo info) {
            if (AdSourceLoader.this.listener != null) {
                ((AdCallback3) AdSourceLoader.this.listener).onClosed(info);
            }
        }
    };
}
