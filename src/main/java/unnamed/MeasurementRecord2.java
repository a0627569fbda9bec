package unnamed;

/**
 * Plain holder with no checks. Every field is a nullable wrapper, so an unset value reads back as
 * null rather than false or zero.
 */
public class MeasurementRecord2 {
    public Boolean valid;
    public String label;
    public Double minValue;
    public Double maxValue;

    public Boolean getValid() {
        return valid;
    }

    public void setMinValue(Double d) {
        minValue = d;
    }

    public void setLabel(String str) {
        label = str;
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

    public void setValid(Boolean bool) {
        valid = bool;
    }

    public void setMaxValue(Double d) {
        maxValue = d;
    }
}
