// Stand-in for the Pangle/GroMore SDK's TTClientBidding (client-side bidding results).
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
    void win(Double price);

    void loss(Double winPrice, String lossReason, String winBidder);

    void setPrice(Double price);
}
