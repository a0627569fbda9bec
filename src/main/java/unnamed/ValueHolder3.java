/*
 * Mutable holder of twelve public, nullable boxed fields (Integer, Boolean, Double, String) with
 * plain getters and setters that read and assign them directly. The accessors apply no validation
 * and no defaults. Every field starts null, so unboxing a getter's result, such as getActive()
 * into a boolean, throws NullPointerException until its setter has run.
 */
package unnamed;

public class ValueHolder3 {

    /**
     * The fields are public, so callers may bypass the accessors, and both routes touch the same
     * value.
     */
    public Integer maxSize;
    public Boolean enabled;
    public Boolean visible;
    public String title;
    /**
     * Boxed Double, so ratio can be null as well as NaN.
     */
    public Double ratio;
    public String name;
    public Integer count;
    public Integer index;
    public String label;
    public Boolean locked;
    public String text;
    public Boolean active;

    public Integer getMaxSize() {
        return maxSize;
    }

    public Boolean getActive() {
        return active;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getText() {
        return text;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public void setCount(Integer value) {
        this.count = value;
    }

    public void setMaxSize(Integer value) {
        this.maxSize = value;
    }

    public void setRatio(Double value) {
        this.ratio = value;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public void setLocked(Boolean value) {
        this.locked = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public Integer getCount() {
        return count;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String value) {
        this.text = value;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public String getName() {
        return name;
    }

    public Double getRatio() {
        return ratio;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setIndex(Integer value) {
        this.index = value;
    }

    public Integer getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
