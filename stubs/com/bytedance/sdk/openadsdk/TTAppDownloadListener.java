// Stand-in for the Pangle/GroMore SDK's TTAppDownloadListener (only passed through by the tree).
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
