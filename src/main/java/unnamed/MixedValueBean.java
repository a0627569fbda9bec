/*
 * Holds eighteen independent values as public boxed fields that start null: two titles and a
 * summary, decimal measurements, integer counters and positions, two Boolean switches, and a
 * low/high pair. Each field has a plain getter and setter, and no method validates, converts or
 * derives anything. Because writes through the fields bypass the setters, the getters always
 * return the last value written by either route.
 */
package unnamed;

public class MixedValueBean {
    public String label;
    public Double speed;
    /**
     * Tolerance, like the other Doubles, is stored without range checks, so negative, infinite or
     * NaN values are kept.
     */
    public Double tolerance;
    public Double depth;
    public String title;
    /**
     * Count and total are separate fields. Nothing keeps count at or below total, so a count of 12
     * with a total of 10 is stored as is.
     */
    public Integer count;
    public Integer total;
    public Double weight;
    public Double scale;
    public Double ratio;
    public Double angle;
    public Integer rank;
    public Integer index;
    public Boolean enabled;
    public Boolean visible;
    public String summary;
    /**
     * The low and high fields are never compared with each other. Callers reading the pair must
     * handle low greater than high, or either one null.
     */
    public Integer low;
    public Integer high;

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getTotal() {
        return total;
    }

    public Double getRatio() {
        return ratio;
    }

    public Double getSpeed() {
        return speed;
    }

    /**
     * Returns null when enabled was never set. Unboxing that result into a boolean throws
     * NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setDepth(Double depth) {
        this.depth = depth;
    }

    public Double getTolerance() {
        return tolerance;
    }

    /**
     * Writes only low. Setting low to 5 while high is 3 leaves both values unchanged and
     * unchecked.
     */
    public void setLow(Integer low) {
        this.low = low;
    }

    public Double getAngle() {
        return angle;
    }

    public Integer getLow() {
        return low;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getIndex() {
        return index;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getTitle() {
        return title;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getDepth() {
        return depth;
    }

    public String getSummary() {
        return summary;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTolerance(Double tolerance) {
        this.tolerance = tolerance;
    }

    public Double getScale() {
        return scale;
    }

    /**
     * Writes only high, so setting it does not revisit low.
     */
    public void setHigh(Integer high) {
        this.high = high;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getCount() {
        return count;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Double getWeight() {
        return weight;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Integer getHigh() {
        return high;
    }

    public Integer getRank() {
        return rank;
    }
}
