/*
 * Holds nine nullable values as a mutable record that is read and written through plain getters
 * and setters.
 */
package unnamed;

public class MetricsRecord {

    /**
     * Fields are public and start as null; each setter stores its argument unchanged, with no
     * range check and no null check.
     */
    public Boolean visible;

    public Integer index;

    public String label;

    public Double weight;

    public Double ratio;

    public Integer count;

    public Integer level;

    public Double threshold;

    public Boolean enabled;

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWeight() {
        return weight;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Stored as given; nothing here compares it against weight, ratio or any other field.
     */
    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public Double getThreshold() {
        return threshold;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the boxed value, so it is null until set, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean isVisible() {
        return visible;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean isEnabled() {
        return enabled;
    }
}
