package unnamed;

/**
 * One ad item of a batch, or the app an ad promotes: its name, description and version, and its
 * video and image material.
 */
public class AdData {

    public String appName;
    public String appDesc;
    public String appVersion;
    public VideoInfo videoInfo;
    public ImageInfo imageInfo;

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }
}
