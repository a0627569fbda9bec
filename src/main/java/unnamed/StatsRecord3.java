/*
 * Holds a label, a name, six Double values, two Booleans and an Integer count, each readable as a
 * public field; getters and setters only store and return values, with no computation, validation
 * or link between fields.
 */
package unnamed;

public class StatsRecord3 {

    /**
     * All fields are boxed and start null, so unboxing any value that was never set throws
     * NullPointerException.
     */
    public String label;
    public String name;
    public Double sumValue;
    public Double avgValue;
    public Double maxValue;
    public Double minValue;
    public Boolean enabled;
    public Boolean flag;
    public Integer count;
    public Double stdDevValue;

    /**
     * stdDevValue is stored as given and is never derived from the sum, average or count.
     */
    public Double getStdDevValue() {
        return stdDevValue;
    }

    public void setStdDevValue(Double stdDevValue) {
        this.stdDevValue = stdDevValue;
    }

    public void setSumValue(Double sumValue) {
        this.sumValue = sumValue;
    }

    public Integer getCount() {
        return count;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getAvgValue() {
        return avgValue;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public Double getSumValue() {
        return sumValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setAvgValue(Double avgValue) {
        this.avgValue = avgValue;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getFlag() {
        return flag;
    }
}
