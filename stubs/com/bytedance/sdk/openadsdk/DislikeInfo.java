// Stand-in for the Pangle/GroMore SDK's DislikeInfo (only passed through by the tree).
package com.bytedance.sdk.openadsdk;

public interface DislikeInfo {
}
