/*
 * Mutable bundle of a label, a count, a ratio and an enabled flag, each a public nullable field
 * with a plain getter and setter.
 */
package unnamed;

public class ValueBundle2 {

    public String label;

    public Integer count;
    public Double ratio;
    public Boolean enabled;

    public Double getRatio() {
        return ratio;
    }

    /**
     * The parameter is called name, but its value is stored in label.
     */
    public void setLabel(String name) {
        this.label = name;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
