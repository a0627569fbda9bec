/*
 * Mutable bean of optional media settings: every field is public and boxed, so null means unset,
 * and each getter or setter only reads or writes its own field.
 */
package unnamed;

public class MediaOptions {
    public String name;
    public String subtitle;
    public Boolean enabled;
    /**
     * count is a boxed Integer with no range check; a negative or null value is stored as given.
     */
    public Integer count;
    public String title;
    public String label;
    public Boolean visible;
    public Boolean active;
    /**
     * ratio, width and height are stored independently, and no accessor derives one of them from
     * the others.
     */
    public Double ratio;
    public Integer width;
    public Integer height;
    public String tag;

    /**
     * Returns the boxed value, so using an unset enabled as a boolean throws NullPointerException;
     * isVisible and isActive behave the same way.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Integer getWidth() {
        return width;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public void setCount(Integer value) {
        this.count = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public String getTag() {
        return tag;
    }

    public void setWidth(Integer value) {
        this.width = value;
    }

    public Integer getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public void setHeight(Integer value) {
        this.height = value;
    }

    public Double getRatio() {
        return ratio;
    }

    public Integer getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public Boolean isActive() {
        return active;
    }

    public Boolean isVisible() {
        return visible;
    }
}
