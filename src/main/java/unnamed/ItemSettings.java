/*
 * Mutable holder of item settings. Every field is a boxed type or a String, so null means unset,
 * and the getters and setters read and write the public fields directly with no validation.
 */
package unnamed;

public class ItemSettings {
    /**
     * A null Boolean is different from false; unboxing one throws NullPointerException.
     */
    public Boolean required;
    public Boolean enabled;
    public String label;
    public String keyword;
    /**
     * Nothing limits weight or order to a range or keeps them unique.
     */
    public Integer weight;
    public Integer order;
    public Boolean visible;
    /**
     * Nothing ties minValue to maxValue; either may be set alone, and minValue may be larger.
     */
    public Integer minValue;
    public String summary;
    public Integer maxValue;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getLabel() {
        return label;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public Integer getMinValue() {
        return minValue;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getRequired() {
        return required;
    }

    public String getSummary() {
        return summary;
    }
}
