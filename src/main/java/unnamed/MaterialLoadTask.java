package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads an ad's images (the given ones, else its material group's items marked for
 * preloading) into ImageCache. When all are there the listener gets onBufferError(ad) (the
 * material is ready); when one cannot be had, or time runs out, it gets onBufferReady with the
 * error (the names are the listener's own).
 */
public class MaterialLoadTask implements Runnable {
    public AdData2 ad;
    public long requestTime;
    public BufferListener listener;
    /** The images to fetch; without them the ad's material group's preloaded items are fetched. */
    public List<String> urls;
    /** How long the downloads may take in all, in ms; 0 for no limit. */
    public long timeout;
    /** Whether the ad is shown without a dynamic template. */
    public boolean standalone;

    public static MaterialLoadTask create() {
        return new MaterialLoadTask();
    }

    public MaterialLoadTask setAd(AdData2 ad) {
        this.ad = ad;
        return this;
    }

    public MaterialLoadTask setRequestTime(long requestTime) {
        this.requestTime = requestTime;
        return this;
    }

    public MaterialLoadTask setListener(BufferListener listener) {
        this.listener = listener;
        return this;
    }

    public MaterialLoadTask setUrls(List<String> urls) {
        this.urls = urls;
        return this;
    }

    public MaterialLoadTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public MaterialLoadTask setStandalone(boolean standalone) {
        this.standalone = standalone;
        return this;
    }

    @Override
    public void run() {
        boolean loaded = true;
        List<String> images = urls;
        if (images == null) {
            images = new ArrayList<>();
            MaterialGroup widget = ad.getWidget();
            if (widget != null && widget.getItems() != null) {
                for (MaterialInfo item : widget.getItems()) {
                    if (item != null && item.preload) {
                        images.add(item.getImageUrl());
                    }
                }
            }
        }
        long start = System.currentTimeMillis();
        for (String url : images) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            if (timeout > 0 && System.currentTimeMillis() - start > timeout) {
                loaded = false;
                break;
            }
            File file = ImageCache.getInstance().getCachedFile(url);
            if (file == null || (!file.exists() && !ImageCache.getInstance().download(url, file))) {
                loaded = false;
            }
        }
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onBufferError(ad);
        } else {
            listener.onBufferReady(new AdError3(40214, "下载广告素材失败", ad.getTraceId(), ad.getPackageName(), ad.getCreativeId()));
        }
    }
}
