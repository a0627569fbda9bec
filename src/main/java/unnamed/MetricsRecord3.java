/*
 * Mutable record of metric values and option flags: counts, ratios, latencies, a scale factor,
 * jitter and three flags. Each field has a getter and setter that store and return values
 * unchanged, with no range or NaN checks. All fields are boxed, so null means a value was never
 * set.
 */
package unnamed;

public class MetricsRecord3 {

    /**
     * Integer counts may be null; unboxing an unset one for arithmetic throws
     * NullPointerException.
     */
    public Integer retryCount;
    public Boolean verbose;
    public Integer highCount;
    public Double lowRatio;
    public Double averageLatency;
    public Double peakLatency;
    /**
     * getEnabled, getVerbose and getStrict can return null, so callers must check before using
     * them as booleans.
     */
    public Boolean enabled;
    public Double scaleFactor;
    public Boolean strict;
    public Double jitter;

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setVerbose(Boolean verbose) { 
        this.verbose = verbose;
    }

    public Integer getHighCount() {
        return highCount;
    }

    public void setLowRatio(Double lowRatio) {
        this.lowRatio = lowRatio;
    }

    public void setHighCount(Integer highCount) {
        this.highCount = highCount;
    }

    public void setAverageLatency(Double averageLatency) {
        this.averageLatency = averageLatency;
    }

    public void setPeakLatency(Double peakLatency) { 
        this.peakLatency = peakLatency;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getScaleFactor() {
        return scaleFactor;
    }

    public void setStrict(Boolean strict) {
        this.strict = strict;
    }

    public Double getAverageLatency() {
        return averageLatency;
    }

    public Double getLowRatio() {
        return lowRatio;
    }

    public void setJitter(Double jitter) {
        this.jitter = jitter;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public Double getPeakLatency() {
        return peakLatency;
    }

    public void setScaleFactor(Double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public Boolean getStrict() {
        return strict;
    }

    public Double getJitter() {
        return jitter;
    }

}
