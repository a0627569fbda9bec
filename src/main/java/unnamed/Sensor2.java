/*
 * Mutable record of one reading with its unit, labels and code bounds, with plain accessors per
 * field. Fields are public and boxed, so each starts null.
 */
package unnamed;

public class Sensor2 {

    public Double reading;

    public String tagName;

    /**
     * Nothing checks that code lies between minCode and maxCode, or that minCode ≤ maxCode.
     */
    public Integer maxCode;

    public Integer code;

    public Integer minCode;

    public String unit;

    public String label;

    public String getUnit() {
        return unit;
    }

    public void setMinCode(Integer minCode) {
        this.minCode = minCode;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Integer getMaxCode() {
        return maxCode;
    }

    public void setMaxCode(Integer maxCode) {
        this.maxCode = maxCode;
    }

    public void setReading(Double reading) {
        this.reading = reading;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getTagName() {
        return tagName;
    }

    public Integer getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public Integer getMinCode() {
        return minCode;
    }

    public Double getReading() {
        return reading;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
