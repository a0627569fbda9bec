/*
 * Mutable bean of descriptive properties for a media stream, reachable as public fields or through
 * accessors that copy values in and out unchanged; numbers and flags are boxed, so null means
 * unset.
 */
package unnamed;

public class MediaMetadata2 {

    public Double width;
    public Double height;
    public Double frameRate;
    public Integer channels;
    public String language;
    public String title;
    public Boolean enabled;
    public String codec;

    public Double getHeight() {
        return height;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public void setChannels(Integer channels) {
        this.channels = channels;
    }

    public Integer getChannels() {
        return channels;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the argument in frameRate without any conversion.
     */
    public void setFrameRate(Double avgFrameRate) {
        frameRate = avgFrameRate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unboxing the result throws if enabled was never set.
     */
    public Boolean isEnabled() {

        return enabled;
    }

    public Double getWidth() {
        return width;
    }

    public String getTitle() {

        return title;
    }

    public Double getFrameRate() {
        return frameRate;
    }

    public String getLanguage() {
        return language;
    }

    public String getCodec() {

        return codec;
    }

    public void setHeight(Double height) {
        this.height = height;
    }
}
