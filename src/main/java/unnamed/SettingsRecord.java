/*
 * Mutable bag of optional settings values: five strings, four integers, nine doubles and six
 * flags. Each is a public boxed field with one getter and one setter that read or write it
 * directly. No method validates or derives anything, so a value is whatever was last assigned, and
 * callers can also assign the fields without using the setters.
 */
package unnamed;

public class SettingsRecord {
    /**
     * Text fields start as null, and their getters return null rather than an empty string for
     * unset values.
     */
    public String name;
    public String title;
    public String label;
    public String tag;
    public String summary;
    /**
     * Integer fields are boxed, so unset values are null, and unboxing getTotal() or a similar
     * getter into an int throws NullPointerException.
     */
    public Integer total;
    public Integer count;
    public Integer index;
    public Integer offset;
    /**
     * Double fields likewise default to null instead of 0.0.
     */
    public Double ratio;
    public Double width;
    public Double height;
    public Double depth;
    public Double scale;
    public Double size;
    public Double weight;
    /**
     * The nine Double fields are independent; none is derived from another, so for example ratio
     * is not computed from width and height.
     */
    public Double minValue;
    public Double maxValue;
    /**
     * Flags are Boolean, not boolean, so each has three states: true, false, and null when never
     * set.
     */
    public Boolean favorite;
    public Boolean locked;
    public Boolean checked;
    public Boolean enabled;
    public Boolean active;
    public Boolean visible;

    /**
     * Setters store the argument as given, including null, with no range or consistency check.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getName() {
        return this.name;
    }

    public Double getHeight() {
        return this.height;
    }

    public Double getWeight() {
        return this.weight;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Double getMaxValue() {
        return this.maxValue;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Getters return the stored reference, so reading an unset field yields null.
     */
    public Integer getOffset() {
        return this.offset;
    }

    public Double getWidth() {
        return this.width;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getDepth() {
        return this.depth;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getChecked() {
        return this.checked;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Double getSize() {
        return this.size;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getMinValue() {
        return this.minValue;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setDepth(Double depth) {
        this.depth = depth;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getTotal() {
        return this.total;
    }

    public Integer getIndex() {
        return this.index;
    }

    public Double getScale() {
        return this.scale;
    }

    /**
     * Setting minValue does not adjust maxValue, and setMaxValue likewise leaves minValue alone.
     */
    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Boolean getFavorite() {
        return this.favorite;
    }

    /**
     * Passing null here puts favorite back into its unset state.
     */
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getTitle() {
        return this.title;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public Integer getCount() {
        return this.count;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Accepts any value, including one below minValue.
     */
    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }
}
