package unnamed;

/**
 * Told when an ad request fails.
 */
public interface AdCallback {

    void onError(AdError2 error);
}
