/*
 * Holds seven optional properties: a ratio, size and offset as Doubles, three flags and a name.
 * Each is a public boxed field with a plain getter and setter and no checks, so null means a value
 * was never set.
 */
package unnamed;

public class Attributes {
    public Double ratio;
    public Boolean visible;
    public String name;
    public Double size;
    public Double offset;
    public Boolean active;
    public Boolean locked;

    public String getName() {
        return name;
    }

    public void setOffset(Double value) {
        this.offset = value;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    /**
     * Returns the flag as stored. It is null until set, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public void setRatio(Double value) {
        this.ratio = value;
    }

    public void setSize(Double value) {
        this.size = value;
    }

    public Boolean isActive() {
        return active;
    }

    public Double getSize() {
        return size;
    }

    public Boolean isLocked() {
        return locked;
    }

    public Double getOffset() {
        return offset;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setLocked(Boolean value) {
        this.locked = value;
    }

}
