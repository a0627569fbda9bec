/*
 * Mutable set of fifteen optional layout values, each exposed by a plain getter and setter and
 * also by its public field. Nothing checks ranges, relations between fields or null.
 */
package unnamed;

public class LayoutConfig {

    /**
     * Boxed, so each starts null; width and height accept zero or negatives, and unboxing an unset
     * value throws NullPointerException.
     */
    public Integer width, height, column, row, rank;
    /**
     * Doubles stored as given; alpha is not limited to any range and may be NaN.
     */
    public Double threshold, delay, alpha;
    /**
     * Null, TRUE or FALSE, where null means never set.
     */
    public Boolean selected, expanded, pinned, editable;
    /**
     * Text kept as passed, null included.
     */
    public String title, tag, note;


    public Boolean getSelected() {
        return selected;
    }

    public Double getDelay() {
        return delay;
    }

    public Integer getWidth() {
        return width;
    }

    public String getNote() {
        return note;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public Boolean getEditable() {
        return editable;
    }

    public Double getAlpha() {
        return alpha;
    }

    public Double getThreshold() {
        return threshold;
    }

    public Integer getColumn() {
        return column;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getRow() {
        return row;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public Integer getRank() {
        return rank;
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setExpanded(Boolean expanded) {
        this.expanded = expanded;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setColumn(Integer column) {
        this.column = column;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDelay(Double delay) {
        this.delay = delay;
    }

    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
