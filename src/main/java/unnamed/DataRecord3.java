/*
 * Mutable record of eleven optional values, each readable and writable through a plain getter and
 * setter or directly through its public field, with no checks or copying.
 */
package unnamed;

public class DataRecord3 {

    /**
     * Boxed integers start null; unboxing one before it is set throws NullPointerException.
     */
    public Integer offset, index, total, size;
    /**
     * Null, TRUE or FALSE; callers decide what unset means.
     */
    public Boolean enabled, visible, loaded;
    /**
     * Text stored as given; url, host and path are never parsed or checked against one another.
     */
    public String title, host, url, path;

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getTotal() {
        return total;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Integer getSize() {
        return size;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getHost() {
        return host;
    }

    public Boolean getLoaded() {
        return loaded;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getIndex() {
        return index;
    }

    public Boolean getEnabled() {
        return enabled;
    }

}
