/*
 * Holds nineteen optional layer settings as boxed public fields, each also reachable through a
 * plain getter and setter pair. Nothing validates or converts values: a setter stores exactly what
 * it receives, including null, and the matching getter returns it. Because every field is a
 * wrapper type, an unset value stays null rather than defaulting to zero or false.
 */
package unnamed;

public class LayerProperties2 {
    public String title;
    public String subtitle;
    public String description;
    public String tag;
    /**
     * Null until set; unboxing getZIndex() into an int throws NullPointerException when it was
     * never set.
     */
    public Integer zIndex;
    public Double width;
    public Double height;
    public String label;
    public Double posX;
    public Double posY;
    /**
     * minScale and maxScale are stored independently; nothing keeps minScale at or below maxScale.
     */
    public Double minScale;
    public Double maxScale;
    public Integer colorIndex;
    public Double alpha;
    public Double rotation;
    /**
     * Boolean rather than boolean, so callers must tell null apart from false, e.g. with
     * Boolean.TRUE.equals(getVisible()).
     */
    public Boolean visible;
    public Double pivotX;
    /**
     * The same unboxing rule applies to repeatCount and colorIndex when read into an int.
     */
    public Integer repeatCount;
    public String iconPath;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setZIndex(Integer zIndex) {
        this.zIndex = zIndex;
    }

    public Integer getZIndex() {
        return zIndex;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getWidth() {
        return width;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getHeight() {
        return height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setPosX(Double posX) {
        this.posX = posX;
    }

    public Double getPosX() {
        return posX;
    }

    public void setPosY(Double posY) {
        this.posY = posY;
    }

    public Double getPosY() {
        return posY;
    }

    public void setMinScale(Double minScale) {
        this.minScale = minScale;
    }

    public Double getMinScale() {
        return minScale;
    }

    public void setMaxScale(Double maxScale) {
        this.maxScale = maxScale;
    }

    public Double getMaxScale() {
        return maxScale;
    }

    public void setColorIndex(Integer colorIndex) {
        this.colorIndex = colorIndex;
    }

    public Integer getColorIndex() {
        return colorIndex;
    }

    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public Double getAlpha() {
        return alpha;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public Double getRotation() {
        return rotation;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setPivotX(Double pivotX) {
        this.pivotX = pivotX;
    }

    public Double getPivotX() {
        return pivotX;
    }

    public void setRepeatCount(Integer repeatCount) {
        this.repeatCount = repeatCount;
    }

    public Integer getRepeatCount() {
        return repeatCount;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getIconPath() {
        return iconPath;
    }
}
