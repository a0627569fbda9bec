// Stand-in for the GroMore SDK's IMediationPrivacyConfig.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
