/*
 * Holds twenty optional settings as public boxed fields, each with a getter and a setter that only
 * read or assign that field. The types are Boolean, Integer, Double and String and the fields have
 * no initializers, so every setting starts as null. A getter keeps returning null until its setter
 * runs or the field is assigned directly. No accessor validates values or relates one to another,
 * so a pairing such as minSize above maxSize is stored as given.
 */
package unnamed;

public class Settings8 {
    /**
     * The fields are public, so code can write them without going through the setters.
     */
    public Boolean visible;
    public Double scale;
    public Double offset;
    public Integer index;
    public Integer count;
    public Integer priority;
    public Integer startIndex;
    public Double weight;
    public Integer maxSize;
    public Integer minSize;
    public Boolean locked;
    public Boolean active;
    public Boolean enabled;
    public String label;
    public Integer limit;
    public Double depth;
    public Double bias;
    public String title;
    public Double threshold;
    public String description;

    /**
     * Passing null clears a setting, and unboxing a null getter result into a primitive throws
     * NullPointerException.
     */
    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public Double getScale() {
        return this.scale;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public Double getOffset() {
        return this.offset;
    }

    public Integer getIndex() {
        return this.index;
    }

    public void setCount(Integer value) {
        this.count = value;
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }

    public void setStartIndex(Integer value) {
        this.startIndex = value;
    }

    public void setWeight(Double value) {
        this.weight = value;
    }

    public Integer getMaxSize() {
        return this.maxSize;
    }

    /**
     * No bound is enforced against maxSize, and negative sizes are accepted.
     */
    public void setMinSize(Integer value) {
        this.minSize = value;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setMaxSize(Integer value) {
        this.maxSize = value;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public void setLocked(Boolean value) {
        this.locked = value;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public Integer getStartIndex() {
        return this.startIndex;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    /**
     * Doubles are stored unchecked, so NaN and the infinities are kept as given.
     */
    public void setThreshold(Double value) {
        this.threshold = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setDepth(Double value) {
        this.depth = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public Double getBias() {
        return this.bias;
    }

    public Integer getCount() {
        return this.count;
    }

    public String getTitle() {
        return this.title;
    }

    public void setOffset(Double value) {
        this.offset = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setIndex(Integer value) {
        this.index = value;
    }

    public void setBias(Double value) {
        this.bias = value;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setLimit(Integer value) {
        this.limit = value;
    }

    public Integer getMinSize() {
        return this.minSize;
    }

    public Double getDepth() {
        return this.depth;
    }

    public Integer getLimit() {
        return this.limit;
    }

    /**
     * Returns the field itself, which is null when it was never set, since no setting has a
     * default value.
     */
    public Double getThreshold() {
        return this.threshold;
    }
}
