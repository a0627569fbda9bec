// Stand-in for the Pangle/GroMore SDK's ISplashClickEyeListener (only passed through by the tree).
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
}
