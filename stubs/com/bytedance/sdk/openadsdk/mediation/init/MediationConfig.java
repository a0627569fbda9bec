// Stand-in for the GroMore SDK's MediationConfig.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    private MediationConfigUserInfoForSegment userInfo;
    private boolean openAdnTest;
    private boolean https;

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            config.userInfo = userInfo;
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            config.openAdnTest = openAdnTest;
            return this;
        }

        public Builder setHttps(boolean https) {
            config.https = https;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
