package unnamed;

/**
 * Told when an interstitial ad request fails.
 */
public interface AdCallback2 {
    void onError(AdError2 error);
}
