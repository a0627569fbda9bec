/*
 * Mutable span record with public fields and plain getters and setters that do no validation. Any
 * field may be null to mean unset.
 */
package unnamed;

public class Span {
    public String title;
    /**
     * Nothing checks that endValue is not below startValue, and either one may be set alone.
     */
    public Double endValue;
    public Boolean enabled;
    public Double startValue;
    public String tag;
    public String label;
    /**
     * Nothing keeps count non-negative.
     */
    public Integer count;

    public String getTitle() {
        return title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getEndValue() {
        return endValue;
    }

    public void setEndValue(Double endValue) {
        this.endValue = endValue;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Double getStartValue() {
        return startValue;
    }

    public Integer getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartValue(Double startValue) {
        this.startValue = startValue;
    }
}
