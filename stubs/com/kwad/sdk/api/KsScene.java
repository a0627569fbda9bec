// Stand-in for the Kuaishou ad SDK's KsScene: what one load asks for.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private String bidResponseV2;
    private int adNum = 1;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder setBidResponseV2(String bidResponse) {
            scene.bidResponseV2 = bidResponse;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
