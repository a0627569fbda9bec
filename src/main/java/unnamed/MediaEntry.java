package unnamed;

/**
 * Mutable holder of one media entry's attributes. Fields are public and boxed, so each may be null
 * and may be written without the setters, which do no validation.
 */
public class MediaEntry {
    public Integer index;
    public String key;
    public String host;
    public Double duration;
    public String path;
    public Integer height;
    public Integer width;
    public String mime;

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(Integer width) {
        // Any Integer is accepted, including null, zero or negative. No check ties width to
        // height.
        this.width = width;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * @return the height
     */
    public Integer getHeight() {
        return height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(Double duration) {
        // Stored as given. Null is allowed and no range is enforced.
        this.duration = duration;
    }

    /**
     * @return the index
     */
    public Integer getIndex() {
        return index;
    }

    /**
     * @return the width
     */
    public Integer getWidth() {
        return width;
    }

    /**
     * @return the duration
     */
    public Double getDuration() {
        return duration;
    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }

    public String getMime() {
        return mime;
    }

    /**
     * @param key the key to set
     */
    public void setKey(String key) {
        this.key = key;
    }

}
