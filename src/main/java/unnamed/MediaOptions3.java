/*
 * Holds media display settings as boxed fields with plain getters and setters that do no checks.
 * Every field starts null, so callers that unbox the results of isVisible, isLoop, isEnabled or
 * the numeric getters must handle null first. The fields are also public, so they can change
 * without the setters. ratio is stored on its own and is never computed from width and height.
 */
package unnamed;

public class MediaOptions3 {
    public String url;
    public Boolean enabled;
    public Boolean loop;
    public String title;
    public Integer width;
    public Integer height;
    public Double ratio;
    public Boolean visible;

    public Integer getWidth() {
        return width;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setLoop(Boolean loop) {
        this.loop = loop;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Boolean isLoop() {
        return loop;
    }

    public Double getRatio() {
        return ratio;
    }

    public Integer getHeight() {
        return height;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
