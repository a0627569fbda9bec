package unnamed;

import java.util.UUID;

/**
 * Small helpers the ad requests share.
 */
public class AdEventHelper {

    /**
     * A label without surrounding blanks; null becomes "".
     */
    public static String normalize(String label) {
        return label == null ? "" : label.trim();
    }

    /**
     * A key unique to one request of the given ad type.
     */
    public static String buildRequestKey(String adType) {
        return adType + "_" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Gives an ad that has no session id one of its own, so the events reported for it can be
     * told apart. Null is ignored.
     */
    public static void prepare(AdData2 data) {
        if (data != null && data.getSessionId() == null) {
            data.setSessionId(buildRequestKey("ad"));
        }
    }
}
