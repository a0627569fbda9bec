package unnamed;

/**
 * All fields are boxed types, so any of them is null until set and the getters then return null.
 * Callers must check before unboxing. The fields are public, so values can change without going
 * through the setters.
 */
public class SettingsBean2 {

    public String title;
    public String hint;
    public String label;
    public String description;
    public Integer count;
    public Double scale;
    public Double maxValue;
    public Double minValue;
    public Boolean visible;
    public Boolean required;
    public Boolean enabled;

    public Double getMinValue() {
        return minValue;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setScale(Double d) {
        scale = d;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setTitle(String str) {
        title = str;
    }

    public void setLabel(String str) {
        label = str;
    }

    public void setMaxValue(Double d) {
        maxValue = d;
    }

    public void setVisible(Boolean bool) {
        visible = bool;
    }

    public void setCount(Integer num) {
        count = num;
    }

    public void setMinValue(Double d) {
        minValue = d;
    }

    public void setEnabled(Boolean bool) {
        enabled = bool;
    }

    public Integer getCount() {
        return count;
    }

    public void setDescription(String str) {
        description = str;
    }

    public String getDescription() {
        return description;
    }

    public Double getScale() {
        return scale;
    }

    public void setRequired(Boolean bool) {
        required = bool;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isVisible() {
        return visible;
    }

    public String getLabel() {
        return label;
    }

    public void setHint(String str) {
        hint = str;
    }

    public Boolean isRequired() {
        return required;
    }

    public String getHint() {
        return hint;
    }

}
