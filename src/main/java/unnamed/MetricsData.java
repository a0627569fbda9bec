/*
 * Mutable holder for one metric item's caption, row and column counts, index range, scale and
 * flags. Each accessor simply reads or writes the public field of the same name.
 */
package unnamed;

public class MetricsData {
    /**
     * Every field is a boxed type, so an unset value stays null and each getter returns null until
     * its setter runs.
     */
    public Integer startIndex;
    // 名称
    public String caption;
    // 启用
    public Boolean active;
    public String keyword;
    // 行数
    public Integer rowCount;

    public Double scale;
    public String description;
    /**
     * Setters store any value, including null or a range in which startIndex exceeds endIndex;
     * nothing here checks them.
     */
    public Integer endIndex;
    // 锁定启用
    public Boolean locked;
    // 可视
    public Boolean visible;

    public Double heightRatio;
    public Integer columnCount;

    public String getDescription() {
        return description;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setHeightRatio(Double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Double getScale() {
        return scale;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    /**
     * Returns the boxed field, so using the result directly in a condition throws
     * NullPointerException when visible was never set.
     */
    public Boolean isVisible() {
        return visible;
    }

    public Boolean isActive() {
        return active;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Double getHeightRatio() {
        return heightRatio;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setColumnCount(Integer columnCount) {
        this.columnCount = columnCount;
    }

    public Integer getColumnCount() {
        return columnCount;
    }

    public Boolean isLocked() {
        return locked;
    }
}
