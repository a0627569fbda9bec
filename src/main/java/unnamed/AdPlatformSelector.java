/*
 * Picks the ad unit id to request for an ad type from AppConfig settings, through one lazily
 * created shared selector. Only rewarded video can switch between the two unit ids; every other
 * type gets getAdUnitId.
 */
package unnamed;

import com.my.sdk.ad.AdType;

public class AdPlatformSelector {
    public volatile static AdPlatformSelector instance;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls create only one
     * selector.
     */
    public static AdPlatformSelector getInstance() {
        if (instance == null) {
            synchronized (AdPlatformSelector.class) {
                if (instance == null) {
                    instance = new AdPlatformSelector();
                }
            }
        }
        return instance;
    }

    public String selectAdSource(AdType type) {
        String ad;
        if (type == AdType.REWARDED_VIDEO) {//判断激励平台
            // When enabled, the second unit id serves until the local count reaches
            // getUseReward2Number: with a threshold of 3, counts 0 to 2 get getAdUnitId2, and
            // counts from 3 on get getAdUnitId.
            if (AppConfig.getInstance().isEnabledUseReward2()) {//判断是否启用激励
                //判断云配置
                if (AppConfig.getInstance().getLocalAdCount(type) >= AppConfig.getInstance().getUseReward2Number()) {
                    //超过展示数，展示云配置
                    ad = AppConfig.getInstance().getAdUnitId(type);
                } else {
                    ad = AppConfig.getInstance().getAdUnitId2(type);
                }
            } else {
                //激励换平台
                ad = AppConfig.getInstance().getAdUnitId2(type);
                // Falls back to the primary unit id when StringUtils2.isEmpty reports the second
                // one empty.
                if (StringUtils2.isEmpty(ad)) {
                    ad = AppConfig.getInstance().getAdUnitId(type);
                }
            }
        } else {
            ad = AppConfig.getInstance().getAdUnitId(type);
        }
        return ad;
    }
}
