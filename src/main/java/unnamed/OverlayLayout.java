/*
 * Mutable holder for an overlay's text, paging, visibility and edge-position settings. Every field
 * has a plain getter and setter and no validation, and unset fields stay null.
 */
package unnamed;

public class OverlayLayout {
    /**
     * The text fields, including the icon URL, are stored as given, and no format is checked.
     */
    public String caption;
    /**
     * Integer counts and offsets are boxed, so null means unset rather than zero, and negative
     * values are accepted.
     */
    public Integer columnCount;
    public String description;
    public String fontName;
    public String iconUrl;
    public Integer maxItems;
    public Integer offset;
    public Integer pageSize;
    public Integer priority;
    /**
     * Boxed flags can be null, so callers that unbox them must handle null.
     */
    public Boolean selectable;
    public String subtitle;
    public String title;
    public Boolean visible;
    /**
     * Alpha, scale and the four edge values are stored without range checks, so an alpha outside
     * any expected range is kept as is.
     */
    public Double alpha;
    public Double bottom;
    public Double left;
    public Double right;
    public Double scale;
    public Double top;

    /**
     * Accessors only read or write their own field and have no side effects.
     */
    public void setTitle(String value) {
        title = value;
    }

    public Integer getMaxItems() {
        return maxItems;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getOffset() {
        return offset;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public void setIconUrl(String value) {
        iconUrl = value;
    }

    public void setPriority(Integer value) {
        priority = value;
    }

    public void setCaption(String value) {
        caption = value;
    }

    public String getDescription() {
        return description;
    }

    public void setSelectable(Boolean value) {
        selectable = value;
    }

    public String getFontName() {
        return fontName;
    }

    public void setOffset(Integer value) {
        offset = value;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Integer getColumnCount() {
        return columnCount;
    }

    public void setPageSize(Integer value) {
        pageSize = value;
    }

    /**
     * The four edge setters are independent, so nothing keeps top below bottom or left below
     * right.
     */
    public void setTop(Double value) {
        top = value;
    }

    public String getTitle() {
        return title;
    }

    public void setBottom(Double value) {
        bottom = value;
    }

    public void setAlpha(Double value) {
        alpha = value;
    }

    public Double getRight() {
        return right;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    public void setRight(Double value) {
        right = value;
    }

    public Double getTop() {
        return top;
    }

    public void setDescription(String value) {
        description = value;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Double getBottom() {
        return bottom;
    }

    public Double getAlpha() {
        return alpha;
    }

    public void setColumnCount(Integer value) {
        columnCount = value;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setVisible(Boolean value) {
        visible = value;
    }

    public void setLeft(Double value) {
        left = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setScale(Double value) {
        scale = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setMaxItems(Integer value) {
        maxItems = value;
    }

    public Double getLeft() {
        return left;
    }

    public Double getScale() {
        return scale;
    }
}
