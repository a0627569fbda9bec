package unnamed;

/**
 * Receives the result of an ad request.
 */
public interface AdConfig {

    void onResult(AdResultBuilder result);
}
