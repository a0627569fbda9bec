/*
 * Holds settings flags plus title, level, priority, ratio and scale as public, nullable wrapper
 * fields, each with a getter and a setter that touch only that field. The flags are independent:
 * setting locked or readOnly changes nothing else, and every flag starts as null rather than
 * false.
 */
package unnamed;

public class SettingsBean11 {
    public Boolean enabled;

    public Boolean hidden;

    /**
     * Returns null when the flag was never set, so if (getEnabled()) throws NullPointerException;
     * use Boolean.TRUE.equals instead.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean selected;

    public String title;

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean active;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer level;

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Stores the Double as given, and null, zero and NaN are all accepted.
     */
    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getActive() {
        return active;
    }

    public Double ratio;

    public Double getRatio() {
        return ratio;
    }

    public Integer priority;

    /**
     * Any int is stored, including zero and negatives, and no ordering of priorities is defined
     * here.
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPriority() {
        return priority;
    }

    public Double getScale() {
        return scale;
    }

    public Double scale;

    public Boolean readOnly;

    public Boolean getSelected() {
        return selected;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getReadOnly() {
        return readOnly;
    }

    public Boolean visible;

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean locked;

    public Boolean getLocked() {
        return locked;
    }
}
