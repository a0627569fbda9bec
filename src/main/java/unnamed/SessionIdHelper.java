/*
 * Decides whether an ad gets a fresh random session ID, built from a UUID with its dashes removed
 * into 32 hex characters.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

public class SessionIdHelper {
    public static String generateSessionId() {
        return UUID.randomUUID().toString().replace("-","");
    }

    public static void fillSessionId(AdData2 adData) {
        if (adData == null || adData.getConfig() == null) {
            return;
        }
        AdConfig adConfig = adData.getConfig();
        int adType = adConfig.getType();
        int adSubType = adConfig.getSubType();

        // Any nonzero type or subtype always replaces an existing session ID.
        if (adType != 0 || adSubType != 0) {
            adData.setSessionId(generateSessionId());
        }
        // With type and subtype both 0, an ID is added only if none is set and the first reward
        // item lasts over 10 seconds, e.g. 15 yes, 10 no.
        if (TextUtils.isEmpty(adData.getSessionId())){
            boolean need = false;
            List<RewardItem> rewardItems = adData.getConfig().getRewardItems();
            if (rewardItems != null && rewardItems.size() > 0) {
                RewardItem rewardItem = rewardItems.get(0);
                if (rewardItem != null && rewardItem.getDurationSec() > 10) {
                    need = true;
                }
            }
            if (need) {
                adData.setSessionId(generateSessionId());
            }
        }

    }
}
