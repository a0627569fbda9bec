/*
 * Carries progress display values as public boxed fields with plain getters and setters; ratio is
 * stored on its own and is not computed from index, count or offset.
 */
package unnamed;

public class ProgressState2 {
    public Double ratio;
    public String label;
    /**
     * Index, count and offset are Integers with no bounds checks, so an index beyond count or a
     * negative offset is stored as given, and each starts null.
     */
    public Integer index;
    /**
     * Visible and locked are Boolean objects and stay null until set.
     */
    public Boolean visible;
    public Double scale;
    public Integer count;
    public Integer offset;
    public Boolean locked;

    public Double getRatio() {
        return ratio;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Integer getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Integer getOffset() {
        return offset;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Double getScale() {
        return scale;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }
}
