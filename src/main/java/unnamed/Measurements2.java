/*
 * Holds two counts and a minimum, average and maximum as nullable boxed values with plain
 * accessors. No check keeps minValue ≤ avgValue ≤ maxValue.
 */
package unnamed;

public class Measurements2 {

    /**
     * All fields are public and start null until set.
     */
    public Integer countA;

    public Double avgValue;

    public Double minValue;

    public Double maxValue;

    public Integer countB;

    public Double getMinValue() {
        return minValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public void setCountA(Integer countA) {
        this.countA = countA;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public Double getAvgValue() {
        return avgValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Integer getCountB() {
        return countB;
    }

    public Integer getCountA() {
        return countA;
    }

    public void setAvgValue(Double avgValue) {
        this.avgValue = avgValue;
    }

    public void setCountB(Integer countB) {
        this.countB = countB;
    }

}
