/*
 * Holds thirteen public, boxed scaling and layout settings, each with a plain getter and setter.
 */
package unnamed;

/**
 * No rule ties the fields together. For example, minScale 2.0 with maxScale 1.0 is stored as
 * given, and so are zero or negative rows, columns or steps.
 */
public class ScaleValues {
    public String format;
    public Double minScale;
    public String outline;
    public Double maxScale;
    public Double offsetX;
    public Double offsetY;
    public Boolean smooth;
    public String path;
    public Integer steps;
    public Integer columns;
    /**
     * A negative radius is accepted as given.
     */
    public Double radius;
    public Integer rows;
    public Boolean fixed;

    public Boolean isFixed() {
        return fixed;
    }

    public Double getRadius() {
        return radius;
    }

    public void setFixed(Boolean fixed) {
        this.fixed = fixed;
    }

    public Integer getColumns() {
        return columns;
    }

    public void setMinScale(Double minScale) {
        this.minScale = minScale;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public Integer getRows() {
        return rows;
    }

    public void setOffsetX(Double offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(Double offsetY) {
        this.offsetY = offsetY;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public void setSmooth(Boolean smooth) {
        this.smooth = smooth;
    }

    public Double getOffsetX() {
        return offsetX;
    }

    public void setMaxScale(Double maxScale) {
        this.maxScale = maxScale;
    }

    public Double getMinScale() {
        return minScale;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getFormat() {
        return format;
    }

    public Double getOffsetY() {
        return offsetY;
    }

    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public String getPath() {
        return path;
    }

    public String getOutline() {
        return outline;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Returns null when unset, so compare it with Boolean.TRUE before using it as a condition.
     */
    public Boolean isSmooth() {
        return smooth;
    }

    public Double getMaxScale() {
        return maxScale;
    }
}
