/*
 * Plain holder for a labelled minimum and maximum value with a validity flag, with unchecked
 * getters and setters.
 */
package unnamed;

public class MeasurementRecord2 {
    /**
     * Boxed types allow null for values that were never set.
     */
    public Boolean valid;
    public String label;
    public Double minValue;
    public Double maxValue;

    public Boolean getValid() {
        return valid;
    }

    /**
     * Nothing checks that the minimum does not exceed the maximum.
     */
    public void setMinValue(Double value) {
        minValue = value;
    }

    public void setLabel(String value) {
        label = value;
    }

    public String getLabel() {
        return label;
    }

    public Double getMinValue() {
        return minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setValid(Boolean value) {
        valid = value;
    }

    public void setMaxValue(Double value) {
        maxValue = value;
    }
}
