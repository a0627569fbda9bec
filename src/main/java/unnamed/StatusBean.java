/*
 * Mutable status holder: four public boxed fields, each with a getter and setter passing values
 * through unchanged.
 */
package unnamed;

public class StatusBean {
    /**
     * Null until set; no range is enforced.
     */
    public Double ratio;
    public Boolean enabled;
    public Integer count;
    public String label;

    public Double getRatio() {
        return ratio;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
