package unnamed;

/**
 * Mutable holder of text, size, offset, transform and flag values, each with a plain getter and
 * setter. Setters only assign, with no range checks, and every field starts null.
 */
public class TrackMetadata {
    /**
     * title, subtitle and label are stored separately with no fallback between them.
     */
    public String title;
    public String subtitle;
    /**
     * width, height, offsetX and offsetY are not checked for sign or bounds, and nothing ties the
     * offsets to the size.
     */
    public Integer width;
    /**
     * visible and hidden are independent fields; setting one never changes the other, so both can
     * be true at once.
     */
    public Boolean visible;
    /**
     * scale, opacity and rotation accept any Double, including null, NaN or out-of-range values.
     */
    public Double scale;
    public Double opacity;
    /**
     * The is-getters for locked, hidden, selected and visible return boxed Boolean, so unboxing an
     * unset flag throws NullPointerException.
     */
    public Boolean locked;
    public Boolean hidden;
    public Integer height;
    public String label;
    public Integer offsetX;
    public Boolean selected;
    public Integer offsetY;
    public Double rotation;

    public Integer getHeight() {
        return this.height;
    }

    public Boolean isLocked() {
        return this.locked;
    }

    public Integer getOffsetX() {
        return this.offsetX;
    }

    public Integer getOffsetY() {
        return this.offsetY;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean isSelected() {
        return this.selected;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getTitle() {
        return this.title;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public Boolean isHidden() {
        return this.hidden;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getWidth() {
        return this.width;
    }

    public Boolean isVisible() {
        return this.visible;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setOffsetX(Integer offsetX) {
        this.offsetX = offsetX;
    }

    public Double getScale() {
        return this.scale;
    }

    public void setOffsetY(Integer offsetY) {
        this.offsetY = offsetY;
    }

    public Double getRotation() {
        return this.rotation;
    }

    public Double getOpacity() {
        return this.opacity;
    }
}
