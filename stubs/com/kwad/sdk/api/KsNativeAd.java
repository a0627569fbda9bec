// Stand-in for the Kuaishou ad SDK's KsNativeAd: one self-rendered ad's material (text only).
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAd {
    private final String adDescription;

    public KsNativeAd(String adDescription) {
        this.adDescription = adDescription;
    }

    public String getAdDescription() {
        return adDescription;
    }

    /** 1 video, 2 single image, 3 image group; the stand-in's ad has a single (empty) image. */
    public int getMaterialType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        images.add(new KsImage(0, 0, null));
        return images;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }
}
