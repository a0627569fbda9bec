/*
 * Holds seven values (two flags, two decimals, one count and two strings) behind plain getters and
 * setters, with public fields that can also be written directly.
 */
package unnamed;

public class SettingsBean4 {

    /**
     * enabled and active are independent, and both begin as null.
     */
    public Boolean enabled;
    public String label;
    public Double ratio;
    public Boolean active;
    public Integer count;
    public Double weight;
    public String title;

    public Double getWeight() {
        return weight;
    }

    public void setActive(Boolean b) {
        active = b;
    }

    public void setCount(Integer integer) {
        count = integer;
    }

    public Double getRatio() {
        return ratio;
    }

    /**
     * Any Double is kept as is, including null, negative values or NaN.
     */
    public void setRatio(Double d) {
        ratio = d;
    }

    public void setLabel(String s) {
        label = s;
    }

    public void setTitle(String s) {
        title = s;
    }

    public Integer getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    public void setWeight(Double d) {
        weight = d;
    }

    public void setEnabled(Boolean b) {
        enabled = b;
    }
}
