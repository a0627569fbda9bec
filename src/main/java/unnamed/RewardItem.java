package unnamed;

/**
 * One reward step of a rewarded ad: how long to watch for it.
 */
public class RewardItem {

    public int durationSec;

    public int getDurationSec() {
        return durationSec;
    }
}
