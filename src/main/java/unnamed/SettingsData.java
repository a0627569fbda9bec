/*
 * Mutable holder of settings values, each with a public field and a getter and setter that read or
 * assign it directly. Every field is a boxed type or String, so a new instance reports null for
 * each setting until it is set.
 */
package unnamed;

public class SettingsData {
    /**
     * Boolean flags here have three states: true, false, or null when never set, so checks like if
     * (getVisible()) throw a NullPointerException on an unset flag.
     */
    public Boolean visible;
    public Double opacity;
    public Integer duration;
    public Boolean locked;
    public Integer offset;
    public Boolean active;
    public String label;
    public String tag;
    public Integer index;
    public String path;
    public String key;

    /**
     * Getters hand back the stored reference with no default, so an unset index or duration reads
     * as null rather than zero.
     */
    public Boolean getActive() {
        return this.active;
    }
    public Integer getIndex() {
        return this.index;
    }
    /**
     * Setters store the value unchecked; a negative offset or an opacity outside any range is kept
     * as given.
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }
    public String getKey() {
        return this.key;
    }
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }
    public void setActive(Boolean active) {
        this.active = active;
    }
    public void setIndex(Integer index) {
        this.index = index;
    }
    public Boolean getLocked() {
        return this.locked;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTag() {
        return this.tag;
    }
    public Integer getOffset() {
        return this.offset;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }
    public Boolean getVisible() {
        return this.visible;
    }
    public Double getOpacity() {
        return this.opacity;
    }
    public String getLabel() {
        return this.label;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public Integer getDuration() {
        return this.duration;
    }
    public String getPath() {
        return this.path;
    }
}
