// Stand-in for the Pangle/GroMore SDK's TTAdConstant (orientation values).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
