/*
 * Mutable bag of eleven optional layout values for size, position, order and visibility, each a
 * public boxed field with a plain getter and setter. Nothing checks ranges or relations between
 * fields, so callers must decide what a null means.
 */
package unnamed;

public class LayoutOptions {

    public Double scale;
    public Integer rank;
    public Boolean hidden;
    public Integer index;
    /**
     * Width and height carry no unit and are set separately, so one can be null while the other is
     * set.
     */
    public Double height;
    public Boolean readonly;
    /**
     * Depth, rank and index are independent integers, and setting one never updates another.
     */
    public Integer depth;
    public Boolean selected;
    public Boolean pinned;
    public Double width;
    /**
     * Opacity takes any Double, including null, negative values or NaN, and no clamping happens
     * here.
     */
    public Double opacity;

    public Integer getRank() {
        return rank;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getScale() {
        return scale;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public Double getHeight() {
        return height;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Double getWidth() {
        return width;
    }

    public Double getOpacity() {
        return opacity;
    }

    public Integer getIndex() {
        return index;
    }

    public void setReadonly(Boolean readonly) {
        this.readonly = readonly;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public Boolean getReadonly() {
        return readonly;
    }
}
