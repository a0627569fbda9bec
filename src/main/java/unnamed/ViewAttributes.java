/*
 * Holds optional view attribute values as public boxed fields, each with a plain getter and setter
 * that read or write the field without checks. Because the fields are objects, null stands for a
 * value that was never set, and since they are public, code can also write them without going
 * through the setters.
 */
package unnamed;

public class ViewAttributes {

    /**
     * The Boolean fields are returned as Boolean wrappers, so unboxing a null one in a condition
     * throws NullPointerException.
     */
    public Boolean enabled;
    public Boolean visible;
    /**
     * Numeric values use Double and Integer rather than primitives so they can be null; converting
     * a null one to a primitive throws NullPointerException.
     */
    public Double scale;
    public Integer padding;
    public Integer sortIndex;
    public Double radius;
    public String title;
    public Integer order;
    public String label;
    public Double rotation;
    public String tag;
    public Integer priority;
    public Double offset;
    public Double alpha;
    public Double weight;
    public Boolean clickable;
    public Integer gravity;

    public Double getRotation() {
        return rotation;
    }

    public Double getAlpha() {
        return alpha;
    }

    /**
     * Returns the stored wrapper as is, so callers need a null check before using it as a boolean.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Integer getGravity() {
        return gravity;
    }

    public String getTag() {
        return tag;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Double getOffset() {
        return offset;
    }

    public void setPadding(Integer padding) {
        this.padding = padding;
    }

    public Double getWeight() {
        return weight;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public Integer getOrder() {
        return order;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Double getRadius() {
        return radius;
    }

    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getScale() {
        return scale;
    }

    public Integer getPadding() {
        return padding;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Same wrapper rule as isEnabled and isVisible: null means clickable was never set.
     */
    public Boolean getClickable() {
        return clickable;
    }

    public void setGravity(Integer gravity) {
        this.gravity = gravity;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
