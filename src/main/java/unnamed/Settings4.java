/*
 * Holds eleven settings as public boxed fields, each with a plain getter and setter listed in no
 * particular order; any getter returns null until its value is set, and the public fields can be
 * changed without the setters.
 */
package unnamed;

public class Settings4 {

    public Double ratio;
    public String title;
    public String label;
    /**
     * Boxed Boolean allows a third, unset state; unboxing a null value into a boolean throws
     * NullPointerException.
     */
    public Boolean flag;
    public Double volume;
    public Integer count;
    public Boolean enabled;
    public Boolean active;
    public String name;
    public Double level;
    public Boolean visible;

    public Double getRatio() {
        return ratio;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    /**
     * Accepts null, which clears the count back to its unset state.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setLevel(Double level) {
        this.level = level;
    }

    public Double getVolume() {
        return volume;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getCount() {
        return count;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Double getLevel() {
        return level;
    }

    /**
     * Returns null, not false, when visible was never set, so callers testing it in a condition
     * must check for null first.
     */
    public Boolean getVisible() {
        return visible;
    }

}
