/*
 * Holds key, title, label, hint and summary text, a numeric range with step, default value and
 * weight, an order and level, and several boolean states, all in public fields with matching
 * getters and setters. The accessors only read or write their field, so any rule about how these
 * values relate must be kept by the code that fills them in.
 */
package unnamed;

public class Settings2 {
    /**
     * Every field is a wrapper type that starts as null, so a getter for an unset value returns
     * null and unboxing it throws NullPointerException.
     */
    public Double maxValue;
    public Boolean checked;
    public Double step;
    public Double minValue;
    public Boolean required;
    public Boolean visible;
    public Boolean enabled;
    public String hint;
    public Integer level;
    public String label;
    public String key;
    public String title;
    public Double defaultValue;
    public Integer order;
    public Double weight;
    public Boolean flag;
    public String summary;

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getChecked() {
        return checked;
    }

    public Double getStep() {
        return step;
    }

    /**
     * Any step is stored, including zero, a negative number or NaN.
     */
    public void setStep(Double step) {
        this.step = step;
    }

    /**
     * Nothing compares this with maxValue, so minValue can exceed maxValue and defaultValue may
     * lie outside the pair; for instance minValue 10.0 with maxValue 5.0 is stored as is.
     */
    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getHint() {
        return hint;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getDefaultValue() {
        return defaultValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getRequired() {
        return required;
    }

    public String getSummary() {
        return summary;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setDefaultValue(Double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getLabel() {
        return label;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Double getWeight() {
        return weight;
    }
}
