/*
 * Groups numeric and text settings as public boxed fields, each paired with a plain getter and
 * setter that store or return the reference without validation or conversion. Because the fields
 * are public, callers can also write them directly, so no accessor sees every write.
 */
package unnamed;

/**
 * Every field starts as null rather than zero or empty, so a getter returns null for anything
 * never set; assigning such a result to an int or double unboxes it and throws
 * NullPointerException.
 */
public class MediaSettings {
    public Double rate;
    public Double ratio;
    public Double weight;
    public Integer mode;
    public String path;
    public Integer level;
    public Integer width;
    public String name;
    public Integer count;
    public Double scale;
    public String code;
    public Double offset;
    public String label;
    public Integer index;
    public Integer height;
    public String tag;
    public Double gain;
    public Integer depth;

    /**
     * Mutators and accessors appear in no fixed order; each setter touches only the field it
     * names, so setting one value never changes another.
     */
    public void setRate(Double value) {
        rate = value;
    }

    public Double getRatio() {
        return ratio;
    }

    public Double getWeight() {
        return weight;
    }

    public Integer getMode() {
        return mode;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(Integer value) {
        level = value;
    }

    public void setWidth(Integer value) {
        width = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setPath(String value) {
        path = value;
    }

    /**
     * Returns whatever reference was last stored, whether by the setter or by direct field
     * assignment.
     */
    public Double getRate() {
        return rate;
    }

    public void setCount(Integer value) {
        count = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setCode(String value) {
        code = value;
    }

    public Double getOffset() {
        return offset;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String value) {
        label = value;
    }

    public String getName() {
        return name;
    }

    public void setIndex(Integer value) {
        index = value;
    }

    public Integer getHeight() {
        return height;
    }

    public void setOffset(Double value) {
        offset = value;
    }

    public void setWeight(Double value) {
        weight = value;
    }

    public Integer getWidth() {
        return width;
    }

    public void setMode(Integer value) {
        mode = value;
    }

    public Integer getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public void setRatio(Double value) {
        ratio = value;
    }

    public void setScale(Double value) {
        scale = value;
    }

    public String getTag() {
        return tag;
    }

    public void setGain(Double value) {
        gain = value;
    }

    public void setDepth(Integer value) {
        depth = value;
    }

    public Integer getIndex() {
        return index;
    }

    public void setHeight(Integer value) {
        height = value;
    }

    public Integer getLevel() {
        return level;
    }

    public void setTag(String value) {
        tag = value;
    }

    public Double getGain() {
        return gain;
    }

    /**
     * Like every accessor here it has no side effects, so getters and setters may be called in any
     * order.
     */
    public Integer getDepth() {
        return depth;
    }
}
