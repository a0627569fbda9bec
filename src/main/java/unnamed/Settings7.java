/*
 * Holds ten settings values in public boxed fields, each paired with a plain getter and setter
 * that read or write the field with no checks or side effects. Because the fields are public,
 * callers may also assign them directly, and both routes change the same state.
 */
package unnamed;

public class Settings7 {
    /**
     * Every field is a wrapper type, so each starts as null until set; unboxing an unset getter
     * result, such as assigning getCount() to an int, throws NullPointerException.
     */
    public String title;
    public Integer count;
    public Boolean enabled;
    public Double ratio;
    public Integer limit;
    public String label;
    public Boolean visible;
    public Double scale;
    public Boolean locked;
    public Double weight;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getLabel() {
        return label;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getScale() {
        return scale;
    }

    public Double getRatio() {
        return ratio;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getTitle() {
        return title;
    }

    public Double getWeight() {
        return weight;
    }
}
