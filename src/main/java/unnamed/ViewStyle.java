/*
 * Holds optional style values as public boxed fields with plain getters and setters that store and
 * return exactly what they are given. null means a value was never set, and because the fields are
 * public, writes can bypass the setters.
 */
package unnamed;

public class ViewStyle {

    /**
     * The Integer, Double and Boolean fields can be null, so unboxing them into primitives without
     * a check throws NullPointerException.
     */
    public Integer count;
    public String hint;
    public Double spacing;
    public Boolean focused;
    public Boolean pressed;
    public Double margin;
    /**
     * maxSize and minSize are stored independently; nothing here relates one to the other.
     */
    public Double maxSize;
    public String description;
    public Boolean selected;
    public String color;
    public Double minSize;
    public String name;
    public Boolean dirty;

    public Integer getCount() {
        return count;
    }

    /**
     * isSelected, isPressed, isFocused and isDirty return Boolean, not boolean, and may return
     * null.
     */
    public Boolean isSelected() {
        return selected;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getMaxSize() {
        return maxSize;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public void setPressed(Boolean pressed) {
        this.pressed = pressed;
    }

    public void setFocused(Boolean focused) {
        this.focused = focused;
    }

    public void setMargin(Double margin) {
        this.margin = margin;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Boolean isDirty() {
        return dirty;
    }

    public void setMinSize(Double minSize) {
        this.minSize = minSize;
    }

    public String getDescription() {
        return description;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Double getSpacing() {
        return spacing;
    }

    public Boolean isPressed() {
        return pressed;
    }

    public void setMaxSize(Double maxSize) {
        this.maxSize = maxSize;
    }

    public Double getMargin() {
        return margin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isFocused() {
        return focused;
    }

    public String getHint() {
        return hint;
    }

    public void setSpacing(Double spacing) {
        this.spacing = spacing;
    }

    public String getColor() {
        return color;
    }

    public Double getMinSize() {
        return minSize;
    }

}
