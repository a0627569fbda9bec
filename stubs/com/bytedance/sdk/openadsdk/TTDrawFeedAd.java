// Stand-in for the Pangle/GroMore SDK's TTDrawFeedAd (a full-screen feed ad).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
