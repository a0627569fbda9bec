// Stand-in for the Pangle/GroMore SDK's ComplianceInfo (only passed through by the tree).
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {
}
