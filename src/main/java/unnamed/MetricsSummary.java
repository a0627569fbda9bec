/*
 * Holds seventeen nullable values: an index range, row, column and page counts, padding, four size
 * bounds, four flags and three strings. Every accessor stores or returns its field unchanged.
 */
package unnamed;

public class MetricsSummary {

    /**
     * All fields are public and null until assigned, so they can be written directly as well as
     * through the setters.
     */
    public Integer startIndex;

    /**
     * No ordering between startIndex and endIndex is checked; an end below the start is kept as
     * is.
     */
    public Integer endIndex;

    public Double padding;

    /**
     * rows, columns and pageCount are independent of each other; pageCount is not derived from the
     * other two.
     */
    public Integer rows;

    public Integer columns;

    public Integer pageCount;

    public Boolean visible;

    public Boolean focusable;

    public Boolean clickable;

    public Boolean scrollable;

    public String title;

    public String summary;

    public String description;

    /**
     * The min and max bounds are stored separately, so a minWidth of 10.0 with a maxWidth of 5.0
     * is accepted unchanged.
     */
    public Double minWidth;

    public Double minHeight;

    public Double maxWidth;

    public Double maxHeight;


    /**
     * Padding is stored as given; negative or NaN values are not rejected.
     */
    public void setPadding(Double padding) {
        this.padding = padding;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public Integer getColumns() {
        return columns;
    }

    public Double getPadding() {
        return padding;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setMinWidth(Double minWidth) {
        this.minWidth = minWidth;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public Double getMinWidth() {
        return minWidth;
    }

    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Each is accessor returns a Boolean that is null until set, so unboxing it in a condition
     * throws NullPointerException in that case.
     */
    public Boolean isVisible() {
        return visible;
    }

    public Boolean isFocusable() {
        return focusable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setMaxWidth(Double maxWidth) {
        this.maxWidth = maxWidth;
    }

    public Double getMaxHeight() {
        return maxHeight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setFocusable(Boolean focusable) {
        this.focusable = focusable;
    }

    public Integer getRows() {
        return rows;
    }

    public Boolean isScrollable() {
        return scrollable;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public void setMinHeight(Double minHeight) {
        this.minHeight = minHeight;
    }

    public void setMaxHeight(Double maxHeight) {
        this.maxHeight = maxHeight;
    }

    public String getTitle() {
        return title;
    }

    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    public Double getMaxWidth() {
        return maxWidth;
    }

    public void setScrollable(Boolean scrollable) {
        this.scrollable = scrollable;
    }

    public Boolean isClickable() {
        return clickable;
    }

    public Double getMinHeight() {
        return minHeight;
    }
}
