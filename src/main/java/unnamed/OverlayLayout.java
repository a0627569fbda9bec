package unnamed;

/**
 * Plain layout holder with public fields and matching accessors. Every value is a nullable wrapper
 * and setters store input unchanged, so null means unset and callers must check before unboxing.
 */
public class OverlayLayout {
    public String caption;
    public Integer columnCount;
    public String description;
    public String fontName;
    public String iconUrl;
    public Integer maxItems;
    /**
     * The paging fields are independent. Nothing keeps offset non-negative, pageSize above zero,
     * or maxItems consistent with either of them.
     */
    public Integer offset;
    public Integer pageSize;
    public Integer priority;
    public Boolean selectable;
    public String subtitle;
    public String title;
    public Boolean visible;
    /**
     * Alpha, scale and the four edges carry no enforced unit or range. Nothing stops left
     * exceeding right or top exceeding bottom.
     */
    public Double alpha;
    public Double bottom;
    public Double left;
    public Double right;
    public Double scale;
    public Double top;

    public void setTitle(String str) {
        title = str;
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

    public void setSubtitle(String str) {
        subtitle = str;
    }

    public void setIconUrl(String str) {
        iconUrl = str;
    }

    public void setPriority(Integer num) {
        priority = num;
    }

    public void setCaption(String str) {
        caption = str;
    }

    public String getDescription() {
        return description;
    }

    public void setSelectable(Boolean bool) {
        selectable = bool;
    }

    public String getFontName() {
        return fontName;
    }

    public void setOffset(Integer num) {
        offset = num;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Integer getColumnCount() {
        return columnCount;
    }

    public void setPageSize(Integer num) {
        pageSize = num;
    }

    public void setTop(Double d) {
        top = d;
    }

    public String getTitle() {
        return title;
    }

    public void setBottom(Double d) {
        bottom = d;
    }

    public void setAlpha(Double d) {
        alpha = d;
    }

    public Double getRight() {
        return right;
    }

    public void setFontName(String str) {
        fontName = str;
    }

    public void setRight(Double d) {
        right = d;
    }

    public Double getTop() {
        return top;
    }

    public void setDescription(String str) {
        description = str;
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

    public void setColumnCount(Integer num) {
        columnCount = num;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setVisible(Boolean bool) {
        visible = bool;
    }

    public void setLeft(Double d) {
        left = d;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setScale(Double d) {
        scale = d;
    }

    public String getCaption() {
        return caption;
    }

    public void setMaxItems(Integer num) {
        maxItems = num;
    }

    public Double getLeft() {
        return left;
    }

    public Double getScale() {
        return scale;
    }
}
