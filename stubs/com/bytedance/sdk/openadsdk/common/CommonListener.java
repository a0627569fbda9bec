// Stand-in for the Pangle/GroMore SDK's CommonListener (load error callback).
package com.bytedance.sdk.openadsdk.common;

public interface CommonListener {
    void onError(int code, String message);
}
