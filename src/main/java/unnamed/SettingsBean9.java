/*
 * Stores eleven settings as public wrapper-typed fields: a label, a ratio, Integer ordering and
 * paging values, and five Boolean flags. Each field has a getter and setter that touch only that
 * field. Values start as null and are kept exactly as passed.
 */
package unnamed;

public class SettingsBean9 {

    public String label;

    public Boolean active;

    /**
     * visible and hidden are separate fields, so both can be true, both false, or either null.
     * Nothing keeps them opposite.
     */
    public Boolean visible;

    /**
     * ratio accepts any Double, including NaN, and is not checked against any range.
     */
    public Double ratio;

    public Integer priority;

    public Integer count;

    public Boolean locked;

    public Boolean hidden;

    public Boolean pinned;

    /**
     * limit and offset are stored without bounds checks, so negative or null values pass through
     * unchanged.
     */
    public Integer limit;

    public Integer offset;

    
    /**
     * Returns limit
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * Returns hidden
     */
    public Boolean getHidden() {
        return hidden;
    }

    /**
     * Set priority
     */
    public void setPriority(Integer priority) {
        // Overwrites the previous priority without any comparison or bounds check.
        this.priority = priority;
    }

    /**
     * Returns locked
     */
    public Boolean getLocked() {
        return locked;
    }

    /**
     * Set label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Set pinned
     */
    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Set locked
     */
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    /**
     * Set count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Set offset
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * Set limit
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Set hidden
     */
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Returns offset
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     * Set ratio
     */
    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    /**
     * Returns ratio
     */
    public Double getRatio() {
        return ratio;
    }

    /**
     * Returns priority
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * Set active
     */
    public void setActive(Boolean active) {
        // active and locked are not linked; setting one leaves the other as it was.
        this.active = active;
    }

    /**
     * Returns label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Returns pinned
     */
    public Boolean getPinned() {
        return pinned;
    }

    /**
     * Set visible
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns active
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Returns visible
     */
    public Boolean getVisible() {
        // Returns null when visible was never set, so callers needing a boolean must choose their
        // own default.
        return visible;
    }

}
