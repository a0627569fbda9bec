/*
 * Mutable holder of six boxed values with plain getters and setters; every field starts as null
 * and no value is checked.
 */
package unnamed;

public class ValueHolder4 {

    /**
     * All fields are public, so callers can read or change them without the accessors.
     */
    public String label;
    public Integer count;
    public Double ratio;
    public Double scale;
    public Integer index;
    /**
     * Boxed, so isEnabled may return null, and unboxing that result to a boolean would throw
     * NullPointerException.
     */
    public Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public Double getScale() {
        return scale;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Integer getIndex() {
        return index;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }
}
