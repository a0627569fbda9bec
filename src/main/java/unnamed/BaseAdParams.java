/*
 * Holds the parameters of one ad request, filled in through the nested fluent builder whose fields
 * the constructor copies one by one through static accessors. The request key is derived from the
 * ad type during construction, so the ad type has to be set on the builder before the params
 * object is created. After construction, only the unit id can be changed, through its setter.
 */
package unnamed;

public class BaseAdParams {
    public static final String CLASS_NAME = "BaseAdParams";

    public AdSessionInfo session;
    public String unitId;
    public String adType;
    /**
     * The constructor always overwrites this default of 1 with the builder's position, which is 0
     * unless withPosition was called.
     */
    public int position = 1;
    public int limit;
    public String extra;
    public String requestKey;

    public BaseAdParams(BaseAdParams.BaseAdParamsBuilder builder) {
        this.unitId = BaseAdParams.BaseAdParamsBuilder.getUnitId(builder);
        this.adType = BaseAdParams.BaseAdParamsBuilder.getAdType(builder);
        this.session = BaseAdParams.BaseAdParamsBuilder.getSession(builder);
        // The key is built only from the builder's ad type, so two requests with the same ad type
        // get keys from the same input.
        this.requestKey = AdEventHelper.buildRequestKey(BaseAdParams.BaseAdParamsBuilder.getAdType(builder));
        this.position = BaseAdParams.BaseAdParamsBuilder.getPosition(builder);
        this.limit = BaseAdParams.BaseAdParamsBuilder.getLimit(builder);
        this.extra = BaseAdParams.BaseAdParamsBuilder.getExtra(builder);
    }

    public int getPosition() {
        return this.position;
    }

    public String getRequestKey() {
        return this.requestKey;
    }

    public String getExtra() {
        return this.extra;
    }

    public int getLimit() {
        return this.limit;
    }

    public AdSessionInfo getSession() {
        return this.session;
    }

    public String getAdType() {
        return this.adType;
    }

    public String getUnitId() {
        return this.unitId;
    }

    /**
     * Changing the unit id leaves requestKey as it was, since the key was derived from the ad type
     * alone.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public static class BaseAdParamsBuilder {
        public AdSessionInfo session;
        public String unitId;
        public String adType;
        public int position;
        /**
         * Stays -1 unless withLimit is called, and the params' limit copies whatever value is
         * here.
         */
        public int limit = -1;
        public String extra;

        /**
         * The unit id is the only value taken here; the others are optional, and each with method
         * returns this so calls can be chained.
         */
        public BaseAdParamsBuilder(String unitId) {
            this.unitId = unitId;
        }

        public static AdSessionInfo getSession(BaseAdParams.BaseAdParamsBuilder baseBuilder) {
            return baseBuilder.session;
        }

        public static String getUnitId(BaseAdParams.BaseAdParamsBuilder baseBuilder) {
            return baseBuilder.unitId;
        }

        public static String getAdType(BaseAdParams.BaseAdParamsBuilder baseBuilder) {
            return baseBuilder.adType;
        }

        public static int getLimit(BaseAdParams.BaseAdParamsBuilder builder) {
            return builder.limit;
        }

        public static int getPosition(BaseAdParams.BaseAdParamsBuilder baseBuilder) {
            return baseBuilder.position;
        }

        public static String getExtra(BaseAdParams.BaseAdParamsBuilder baseBuilder) {
            return baseBuilder.extra;
        }

        public BaseAdParams.BaseAdParamsBuilder withAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public BaseAdParams.BaseAdParamsBuilder withSession(AdSessionInfo session) {
            this.session = session;
            return this;
        }

        public BaseAdParams.BaseAdParamsBuilder withPosition(int position) {
            this.position = position;
            return this;
        }

        public BaseAdParams.BaseAdParamsBuilder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public BaseAdParams.BaseAdParamsBuilder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public BaseAdParams build() {
            throw null;
        }
    }
}
