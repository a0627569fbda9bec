/*
 * Plain data holder of thirteen boxed or string fields with matching getters and setters that
 * store and return values unchanged; the fields are also public, so the accessors can be bypassed.
 */
package unnamed;

public class RecordBean {
    /**
     * Every field starts null until set, so auto-unboxing a getter result such as getCount() into
     * an int throws NullPointerException when unset.
     */
    public String name;
    public Boolean enabled;
    public String tag;
    public Integer code;
    public String label;
    /**
     * minValue and maxValue are set independently; nothing here keeps minValue at or below
     * maxValue.
     */
    public Double maxValue;
    public Double minValue;
    public Boolean visible;
    public Double width;
    public Double height;
    public Double scale;
    public Integer count;
    public Integer level;

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getWidth() {
        return width;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * The enabled flag is read with getEnabled and the visible flag with isVisible, so callers
     * need the exact name for each.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getHeight() {
        return height;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public Integer getCount() {
        return count;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getTag() {
        return tag;
    }

    public Integer getLevel() {
        return level;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getMinValue() {
        return minValue;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Double getScale() {
        return scale;
    }

    public Double getMaxValue() {
        return maxValue;
    }
}
