/*
 * Holds six nullable boxed settings (a limit, an index, a ratio and three flags), each as a public
 * field with a plain getter and setter. Nothing is checked or defaulted, so every value starts as
 * null.
 */
package unnamed;

public class ConfigBean3 {

    /**
     * The fields are public, so code can change them without a setter; unboxing a null one into a
     * primitive throws NullPointerException.
     */
    public Integer limit;
    public Boolean enabled;
    public Integer index;
    public Double ratio;
    public Boolean visible;
    public Boolean active;

    public Boolean getActive() {
        return active;
    }

    public void setRatio(Double ratio2) {
        this.ratio = ratio2;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit2) {
        this.limit = limit2;
    }

    public void setVisible(Boolean visible2) {
        this.visible = visible2;
    }

    public void setActive(Boolean active2) {
        this.active = active2;
    }

    public Integer getIndex() {
        return index;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setEnabled(Boolean enabled2) {
        this.enabled = enabled2;
    }

    public void setIndex(Integer index2) {
        this.index = index2;
    }

}
