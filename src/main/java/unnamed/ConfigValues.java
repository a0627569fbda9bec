/*
 * Acts as a mutable holder for display and settings values, with plain getters and setters over
 * public boxed fields. No method checks, converts or links one field to another. Because the
 * fields are public, direct field access and the accessors read and write the same state.
 */
package unnamed;

public class ConfigValues {
    /**
     * Each field is a boxed type and starts as null, so null means "never set" rather than false
     * or zero.
     */
    public Boolean checked;
    public String text;
    public Boolean enabled;
    public Double weight;
    public Double score;
    public Boolean editable;
    public Double scale;
    public Integer count;
    public Integer index;
    public Integer priority;
    public Integer size;
    public Integer limit;
    public String label;
    public Boolean visible;

    public String getText() {
        return text;
    }

    /**
     * Returns the boxed value as stored; assigning it to an int while count is null throws
     * NullPointerException.
     */
    public Integer getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getChecked() {
        return checked;
    }

    /**
     * Setters store the given reference without validation, so passing null clears the value.
     */
    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * No check ties limit to count or size; any combination may be stored.
     */
    public Integer getLimit() {
        return limit;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Double getScore() {
        return score;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getSize() {
        return size;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Double getScale() {
        return scale;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Like every getter here, returns null until the matching setter or field has been assigned.
     */
    public Double getWeight() {
        return weight;
    }
}
