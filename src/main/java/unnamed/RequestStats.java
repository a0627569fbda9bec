/*
 * Holds eight public, boxed request statistics with plain getters and setters.
 */
package unnamed;

/**
 * Nothing derives one value from another: average is not computed from total, hits or misses, and
 * peak is not checked against minimum. Each value is only what a caller last stored, and it is
 * null until then.
 */
public class RequestStats {
    public Double peak;
    public Integer hits;
    public Integer misses;
    public Double average;
    public Double total;
    public Double minimum;
    public Boolean dirty;
    public Boolean stale;

    public Double getPeak() {
        return peak;
    }

    public void setHits(Integer hits) {
        this.hits = hits;
    }

    public void setMinimum(Double minimum) {
        this.minimum = minimum;
    }

    public Double getMinimum() {
        return minimum;
    }

    public void setMisses(Integer misses) {
        this.misses = misses;
    }

    public void setAverage(Double avg) {
        this.average = avg;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setStale(Boolean stale) {
        this.stale = stale;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public Double getTotal() {
        return total;
    }

    public Integer getHits() {
        return hits;
    }

    /**
     * Returns null while unset, so unboxing it throws NullPointerException.
     */
    public Boolean isDirty() {
        return dirty;
    }

    public Boolean isStale() {
        return stale;
    }

    public Integer getMisses() {
        return misses;
    }

    public Double getAverage() {
        return average;
    }

    public void setPeak(Double peak) {
        this.peak = peak;
    }
}
