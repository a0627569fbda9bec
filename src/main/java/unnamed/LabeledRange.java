/*
 * Holds a label with optional Integer minimum, maximum and default values, exposed through plain
 * getters and setters. Nothing checks that the minimum is below the maximum or that the default
 * falls between them.
 */
package unnamed;

public class LabeledRange {
    public String label;
    /**
     * Boxed Integers, so callers must handle null when any bound is unset.
     */
    public Integer minValue;
    public Integer maxValue;
    public Integer defaultValue;

    public String getLabel() {
        return this.label;
    }

    public void setMinValue(Integer value) {
        this.minValue = value;
    }

    public void setMaxValue(Integer value) {
        this.maxValue = value;
    }

    public Integer getMaxValue() {
        return this.maxValue;
    }

    public Integer getMinValue() {
        return this.minValue;
    }

    public Integer getDefaultValue() {
        return this.defaultValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDefaultValue(Integer value) {
        this.defaultValue = value;
    }
}
