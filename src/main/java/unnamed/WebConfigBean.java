/*
 * Mutable data holder of sixteen public fields: six strings and nullable Boolean, Integer and
 * Double values, each also reachable through a plain getter and setter. Nothing is validated or
 * defaulted, so a fresh instance has every field null and callers must check before unboxing.
 */
package unnamed;

public class WebConfigBean {
    public String title;

    public String message;

    public String author;

    public String path;

    public String url;

    public String tag;

    /**
     * Boxed, so null means unset; unboxing it directly, as in if (bean.getEnabled()), throws
     * NullPointerException when no value was set.
     */
    public Boolean enabled;

    public Boolean loaded;

    public Boolean visible;

    public Integer count;

    /**
     * Null until setErrorCode runs, so a check such as getErrorCode() == 0 auto-unboxes and throws
     * NullPointerException instead of returning false.
     */
    public Integer errorCode;

    public Integer progress;
    /**
     * The Double fields follow the same rule: they stay null until set, so arithmetic on an unset
     * getter result throws NullPointerException.
     */
    public Double latitude;
    public Double ratio;
    public Double duration;
    public Double scale;

    /**
     * Leaves every field at null; callers fill the bean through the setters or by writing the
     * public fields directly.
     */
    public WebConfigBean() {
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getLoaded() {
        return loaded;
    }

    public String getUrl() {
        return this.url;
    }

    public String getPath() {
        return this.path;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getMessage() {
        return this.message;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public String getTag() {
        return this.tag;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getProgress() {
        return this.progress;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getDuration() {
        return this.duration;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAuthor() {
        return this.author;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    /**
     * Stores the argument unchanged, null included; no setter checks format or range.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return this.title;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Double getScale() {
        return this.scale;
    }
}
