/*
 * Callback interface that receives an ad's load, error, show, close and click events.
 */
package unnamed;

/**
 * 广告回调
 */
public interface AdCallback3 {
    void onLoaded(AdInfo adInfo);

    void onError(AdError2 adError2);

    void onShown(AdInfo adInfo);

    void onClosed(AdInfo adInfo);

    void onClicked(AdInfo adInfo);
}
