/*
 * Stores sixteen boxed values in public fields: one Boolean, seven Integer counts, four Double
 * values and four String values. Every field has exactly one getter and one setter, which copy the
 * reference in or out with no checks or conversions. Null is a legal value throughout.
 */
package unnamed;

/**
 * Public fields can be set directly, skipping the setters. Any rule added to a setter therefore
 * does not hold for every write.
 */
public class CountBean {
    /**
     * Boolean, not boolean, so enabled has three states: true, false and null when never set.
     */
    public Boolean enabled;
    /**
     * The counts are Integer rather than int, so a count can be null as well as zero. Callers must
     * tell the two apart before doing arithmetic, since unboxing null throws NullPointerException.
     */
    public Integer firstCount;
    public Integer secondCount;
    public Integer thirdCount;
    public Integer fourthCount;
    public Integer fifthCount;
    public Integer sixthCount;
    public Integer seventhCount;
    /**
     * No range is enforced: weight, ratio, scale and offset accept negatives, NaN and infinities
     * exactly as given.
     */
    public Double weight;
    public Double ratio;
    public Double scale;
    public Double offset;
    /**
     * Strings are stored by reference and are not trimmed, so an empty string and null stay
     * distinct.
     */
    public String title;
    public String subtitle;
    public String label;
    public String note;

    /**
     * Accessors are declared in no set order, so locate a pair by field name.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public Integer getSixthCount() {
        return this.sixthCount;
    }

    public Double getScale() {
        return this.scale;
    }

    public String getLabel() {
        return this.label;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFourthCount(Integer fourthCount) {
        this.fourthCount = fourthCount;
    }

    public Integer getFirstCount() {
        return this.firstCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getFifthCount() {
        return this.fifthCount;
    }

    public void setSixthCount(Integer sixthCount) {
        this.sixthCount = sixthCount;
    }

    public String getNote() {
        return this.note;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getSecondCount() {
        return this.secondCount;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getThirdCount() {
        return this.thirdCount;
    }

    public void setFirstCount(Integer firstCount) {
        this.firstCount = firstCount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFifthCount(Integer fifthCount) {
        this.fifthCount = fifthCount;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public Double getOffset() {
        return this.offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setThirdCount(Integer thirdCount) {
        this.thirdCount = thirdCount;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Integer getSeventhCount() {
        return this.seventhCount;
    }

    public void setSecondCount(Integer secondCount) {
        this.secondCount = secondCount;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setSeventhCount(Integer seventhCount) {
        this.seventhCount = seventhCount;
    }

    public Integer getFourthCount() {
        return this.fourthCount;
    }

    public String getTitle() {
        return this.title;
    }

}
