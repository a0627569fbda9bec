package unnamed;

import java.util.List;

/**
 * An ad's display configuration from the server: ad type and sub type, how links open, and the
 * reward steps.
 */
public class AdConfig {

    public int type;
    public int subType;
    /** 1 opens links in place; other values download directly. */
    public int linkStrategy = 1;
    public List<RewardItem> rewardItems;
    /** Whether users may report the ad; allowed unless the server says otherwise. */
    public boolean feedbackEnabled = true;

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public int getLinkStrategy() {
        return linkStrategy;
    }

    public List<RewardItem> getRewardItems() {
        return rewardItems;
    }

    public boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }
}
