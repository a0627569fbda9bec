/*
 * Mutable settings holder with public wrapper-typed fields and matching accessors that copy values
 * in and out unchanged.
 */
package unnamed;

public class SettingsBundle2 {
    public Double ratio;
    /**
     * Nothing keeps minCount at or below maxCount. Each setter stores its value on its own, so
     * callers must keep the two in order.
     */
    public Integer maxCount;
    public Integer minCount;
    public String title;
    public String label;
    public Boolean enabled;

    public Integer getMinCount() {
        return minCount;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public void setMinCount(Integer value) {
        this.minCount = value;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Double getRatio() {
        return ratio;
    }

    /**
     * Returns a Boolean, which is null if setEnabled was never called.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Any Double is kept, null included.
     */
    public void setRatio(Double value) {
        this.ratio = value;
    }

    public void setMaxCount(Integer value) {
        this.maxCount = value;
    }
}
