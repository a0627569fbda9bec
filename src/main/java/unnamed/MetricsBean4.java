/*
 * Holds eight metric values as public wrapper-typed fields, each also reachable through its own
 * getter and setter. Nothing is computed, checked or synchronized, so callers own every rule about
 * these values.
 */
package unnamed;

public class MetricsBean4 {

    /**
     * Nothing keeps minimum at or below maximum; each setter stores whatever it is given.
     */
    public Integer minimum;

    public Integer maximum;

    public Boolean enabled;

    public Integer sampleCount;

    public Integer total;

    public Boolean ready;

    /**
     * The average is stored as given and is never derived from total and sampleCount, so the three
     * can disagree.
     */
    public Double average;

    public Integer errors;

    
    /**
     * Returns errors
     */
    public Integer getErrors() {
        // Returns null until setErrors is called or the field is assigned directly. Unboxing that
        // null into an int throws NullPointerException.
        return errors;
    }

    /**
     * Set total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Set sampleCount
     */
    public void setSampleCount(Integer sampleCount) {
        this.sampleCount = sampleCount;
    }

    /**
     * Returns sampleCount
     */
    public Integer getSampleCount() {
        return sampleCount;
    }

    /**
     * Set ready
     */
    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    /**
     * Set average
     */
    public void setAverage(Double average) {
        this.average = average;
    }

    /**
     * Set minimum
     */
    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    /**
     * Set enabled
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set maximum
     */
    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }

    /**
     * Returns minimum
     */
    public Integer getMinimum() {
        return minimum;
    }

    /**
     * Returns total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * Returns maximum
     */
    public Integer getMaximum() {
        return maximum;
    }

    /**
     * Returns enabled
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns ready
     */
    public Boolean getReady() {
        return ready;
    }

    /**
     * Returns average
     */
    public Double getAverage() {
        return average;
    }

    /**
     * Set errors
     */
    public void setErrors(Integer errors) {
        this.errors = errors;
    }

}
