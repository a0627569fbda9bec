/*
 * Mutable settings holder whose boxed Boolean, Integer, Double and String fields each have a plain
 * getter and setter, and are also public for direct access. Every value starts as null until it is
 * set, and unboxing a null getter result into a primitive throws NullPointerException. No setter
 * validates its input.
 */
package unnamed;

public class AdSettings2 {
    public Boolean enabledA;
    public Boolean enabledB;
    public Boolean enabledC;
    public Boolean enabledD;
    public Integer levelA;
    public Integer priorityLow;
    public Double scoreA;
    public Double scoreB;
    public Double ratioLow;
    public Double weightA;
    /**
     * Nothing checks that minCount stays at or below maxCount; any pair of Integers, including
     * null or negative values, is stored as given.
     */
    public Integer minCount;
    public Integer maxCount;
    public Double rateHigh;
    /**
     * Stored as a Double, so fractional seconds such as 2.5 are kept, and the setter does not
     * reject zero or negative values.
     */
    public Double timeoutSeconds;
    public Integer retryCount;
    public String label;

    public void setEnabledA(Boolean enabledA) {
        this.enabledA = enabledA;
    }

    public String getLabel() {
        return this.label;
    }

    public Double getScoreB() {
        return this.scoreB;
    }

    public Integer getLevelA() {
        return this.levelA;
    }

    public Boolean getEnabledB() {
        return this.enabledB;
    }

    public void setEnabledD(Boolean enabledD) {
        this.enabledD = enabledD;
    }

    public void setLevelA(Integer levelA) {
        this.levelA = levelA;
    }

    public void setRatioLow(Double ratioLow) {
        this.ratioLow = ratioLow;
    }

    public Double getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public void setEnabledC(Boolean enabledC) {
        this.enabledC = enabledC;
    }

    public Integer getMinCount() {
        return this.minCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getEnabledA() {
        return this.enabledA;
    }

    public void setRateHigh(Double rateHigh) {
        this.rateHigh = rateHigh;
    }

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public void setEnabledB(Boolean enabledB) {
        this.enabledB = enabledB;
    }

    public Double getScoreA() {
        return this.scoreA;
    }

    public void setTimeoutSeconds(Double timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setPriorityLow(Integer priorityLow) {
        this.priorityLow = priorityLow;
    }

    public void setMinCount(Integer minCount) {
        this.minCount = minCount;
    }

    public Boolean getEnabledD() {
        return this.enabledD;
    }

    public Double getWeightA() {
        return this.weightA;
    }

    public void setWeightA(Double weightA) {
        this.weightA = weightA;
    }

    public Integer getPriorityLow() {
        return this.priorityLow;
    }

    public void setScoreA(Double scoreA) {
        this.scoreA = scoreA;
    }

    public void setScoreB(Double scoreB) {
        this.scoreB = scoreB;
    }

    public Integer getMaxCount() {
        return this.maxCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Double getRateHigh() {
        return this.rateHigh;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public Double getRatioLow() {
        return this.ratioLow;
    }

    public Boolean getEnabledC() {
        return this.enabledC;
    }
}
