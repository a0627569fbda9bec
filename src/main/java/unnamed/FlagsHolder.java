/*
 * Mutable holder of boxed flags, sizes, a depth and two strings, each with a plain getter and
 * setter. The fields are also public, so they can be set directly.
 */
package unnamed;

public class FlagsHolder {
    /**
     * Every field is a wrapper type that starts as null, so a getter returns null until its setter
     * runs, and unboxing that null into a primitive throws NullPointerException. No setter
     * validates or copies its input; a negative width, for example, is kept.
     */
    public Boolean ready;
    public String tag;
    public String path;
    public Boolean visible;
    public Boolean active;
    public Integer depth;
    public Boolean cached;
    public Integer height;
    public Integer width;
    public Boolean locked;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Integer getWidth() {
        return width;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public Boolean getActive() {
        return active;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getPath() {
        return path;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getCached() {
        return cached;
    }

    public Boolean getReady() {
        return ready;
    }

    public Boolean getLocked() {
        return locked;
    }
}
