/*
 * Holds seven optional preference values: a scale and weight, a label, tag and title, and two
 * flags. They are public boxed fields with getters and setters that apply no validation.
 */
package unnamed;

public class Preferences {
    public Double scale;
    public String label;
    public String tag;
    public Double weight;
    public Boolean flag;
    public String title;
    public Boolean enabled;

    public Double getWeight() {
        return weight;
    }

    public void setFlag(Boolean value) {
        this.flag = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public String getLabel() {
        return label;
    }

    public Double getScale() {
        return scale;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored Boolean, which stays null until setFlag is called because the field has
     * no default.
     */
    public Boolean isFlag() {
        return flag;
    }

    public String getTag() {
        return tag;
    }

    public void setWeight(Double value) {
        this.weight = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

}
