package unnamed;

/**
 * Mutable holder of named summary statistics, with plain getters and setters. Every field is a
 * boxed type, so an unset value is null; nothing here derives average from sum and sampleCount or
 * checks minValue against maxValue, so callers must keep them consistent.
 */
public class PlaybackStats {
    public Double stdDev;
    public Double minValue;
    public Double average;
    public Double sum;
    public Double maxValue;
    public String name;
    /**
     * Boxed Integer; unboxing it while unset throws NullPointerException.
     */
    public Integer sampleCount;

    public Double getStdDev() {
        return this.stdDev;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSum(Double sum) {
        this.sum = sum;
    }

    public Double getAverage() {
        return this.average;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setSampleCount(Integer sampleCount) {
        this.sampleCount = sampleCount;
    }

    public Double getSum() {
        return this.sum;
    }

    public Integer getSampleCount() {
        return this.sampleCount;
    }

    public Double getMinValue() {
        return this.minValue;
    }

    public String getName() {
        return this.name;
    }

    public Double getMaxValue() {
        return this.maxValue;
    }

    public void setStdDev(Double stdDev) {
        this.stdDev = stdDev;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }
}
