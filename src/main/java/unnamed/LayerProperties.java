/*
 * Holds ten optional layer settings: a title and subtitle, integer width, height and x, a double
 * opacity and four flags. They are public boxed fields with plain getters and setters that store
 * and return values unchanged.
 */
package unnamed;

public class LayerProperties {
    /**
     * Boxed types let each setting be null when unset, so callers unboxing a getter result such as
     * isVisible or getWidth must check for null first.
     */
    public Boolean visible;
    public String title;
    public String subtitle;
    public Integer width;
    public Integer x;
    public Integer height;
    public Boolean enabled;
    public Boolean locked;
    public Boolean selected;
    public Double opacity;

    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setWidth(Integer value) {
        this.width = value;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setX(Integer value) {
        this.x = value;
    }

    public void setHeight(Integer value) {
        this.height = value;
    }

    public Boolean isLocked() {
        return locked;
    }

    public void setSelected(Boolean value) {
        this.selected = value;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * Stored as given with no range enforced, so any Double, including null or a negative, is
     * accepted.
     */
    public void setOpacity(Double value) {
        this.opacity = value;
    }

    public Integer getHeight() {
        return height;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Integer getX() {
        return x;
    }

    public void setLocked(Boolean value) {
        this.locked = value;
    }

    public Boolean isSelected() {
        return selected;
    }

    public Double getOpacity() {
        return opacity;
    }

}
