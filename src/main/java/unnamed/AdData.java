package unnamed;

/**
 * One ad item of a batch: its video and image material.
 */
public class AdData {

    public VideoInfo videoInfo;
    public ImageInfo imageInfo;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }
}
