// Stand-in for the Pangle/GroMore SDK's DownloadStatusController (only passed through by the tree).
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
}
