// Stand-in for the GroMore SDK's MediationAdLoadInfo: one network's answer to a load.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdLoadInfo {
    private final String mediationRit;
    private final String adnName;

    public MediationAdLoadInfo(String mediationRit, String adnName) {
        this.mediationRit = mediationRit;
        this.adnName = adnName;
    }

    public String getMediationRit() {
        return mediationRit;
    }

    public String getAdnName() {
        return adnName;
    }
}
