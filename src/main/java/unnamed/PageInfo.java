/*
 * Mutable data holder for sixteen values: sizes, visual settings, text and state flags. Each value
 * can be reached through a public field or through a getter and setter pair. All types are boxed,
 * so any value never set reads as null.
 */
package unnamed;

public class PageInfo {
    public Double width;
    public Double radius;
    public String title;
    public String description;
    public Double zoom;
    public String name;

    public Boolean hidden;

    public Double opacity;
    /**
     * alpha and opacity are separate fields; setting one does not change the other.
     */
    public Double alpha;

    public Integer priority;

    public Boolean removable;
    public Boolean locked;
    public Boolean selected;
    public Boolean expanded;
    /**
     * height is an Integer while width is a Double, so the two sizes use different number types.
     */
    public Integer height;
    public String summary;

    public void setZoom(Double zoom) {
        this.zoom = zoom;
    }

    /**
     * The is-getters return Boolean, not boolean; an unset flag gives null, and unboxing it throws
     * NullPointerException.
     */
    public Boolean isRemovable() {
        return removable;
    }

    public Double getOpacity() {
        return opacity;
    }

    public Boolean isSelected() {
        return selected;
    }

    public Double getAlpha() {
        return alpha;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getWidth() {
        return width;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setRemovable(Boolean removable) {
        this.removable = removable;
    }

    public Double getZoom() {
        return zoom;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getHeight() {
        return height;
    }

    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean isLocked() {
        return locked;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getRadius() {
        return radius;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public Boolean isExpanded() {
        return expanded;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getSummary() {
        return summary;
    }

    public void setExpanded(Boolean expanded) {
        this.expanded = expanded;
    }

    public String getName() {
        return name;
    }

    public Integer getPriority() {
        return priority;
    }

}
