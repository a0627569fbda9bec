/*
 * Holds eleven values: five integers, four true/false flags, one decimal and one text name. Each
 * has a plain getter and setter with no validation, and the fields are public, so direct writes
 * skip the accessors.
 */
package unnamed;

public class OptionsBean {

    public Integer width;
    /**
     * visible and hidden are separate fields, and nothing keeps them consistent, so both can be
     * true or both null at once.
     */
    public Boolean visible;
    public Double scale;
    public Integer height;
    public String name;
    public Integer depth;
    /**
     * enabled and locked are also set independently of each other.
     */
    public Boolean enabled;
    public Boolean locked;
    public Integer offset;
    public Boolean hidden;
    public Integer index;

    public Integer getWidth() {
        return width;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Negative or very large offsets are accepted unchanged.
     */
    public void setOffset(Integer integer) {
        offset = integer;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setDepth(Integer integer) {
        depth = integer;
    }

    public void setHidden(Boolean b) {
        hidden = b;
    }

    public void setLocked(Boolean b) {
        locked = b;
    }

    public void setIndex(Integer integer) {
        index = integer;
    }

    public void setName(String s) {
        name = s;
    }

    public void setWidth(Integer integer) {
        width = integer;
    }

    public void setEnabled(Boolean b) {
        enabled = b;
    }

    public String getName() {
        return name;
    }

    public void setScale(Double d) {
        scale = d;
    }

    public Double getScale() {
        return scale;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setHeight(Integer integer) {
        height = integer;
    }

    public Integer getDepth() {
        return depth;
    }

    public Integer getIndex() {
        return index;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setVisible(Boolean b) {
        visible = b;
    }

    public Integer getHeight() {
        return height;
    }

    /**
     * The result is null while unset, and a test such as if (getVisible()) then unboxes it and
     * throws NullPointerException.
     */
    public Boolean getVisible() {
        return visible;
    }
}
