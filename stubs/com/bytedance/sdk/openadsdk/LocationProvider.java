// Stand-in for the Pangle/GroMore SDK's LocationProvider.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
