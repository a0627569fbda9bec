/*
 * Mutable data holder for twelve values of mixed text, number and flag types. Each value can be
 * reached through a public field or through a getter and setter pair. Boxed types are used, so any
 * value that was never set reads as null.
 */
package unnamed;

public class ConfigBean5 {


    public String note;
    public Integer index;

    public Integer offset;
    public Integer count;
    public Double rate;
    public Double scale;
    public Double weight;
    public String code;
    public String label;
    public String title;
    public Boolean visible;

    public Boolean enabled;

    public Double getScale() {
        return scale;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The result is a Boolean that may be null, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean isVisible() {
        return visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getNote() {
        return note;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getCode() {
        return code;
    }

    public Integer getIndex() {
        return index;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public Integer getOffset() {
        return offset;
    }

    public Double getRate() {
        return rate;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * It is null until setEnabled is called.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public Double getWeight() {
        return weight;
    }

}
