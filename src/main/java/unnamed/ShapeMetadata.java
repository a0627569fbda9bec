/*
 * Holds seven optional shape properties as public boxed fields, each paired with a plain getter
 * and setter that store and return the value unchanged, with no validation or defaults.
 */
package unnamed;

public class ShapeMetadata {
    /**
     * Boxed types let every field stay null until it is set, so callers must check for null before
     * unboxing, for example before reading getScale() into a double.
     */
    public Double scale;
    public String author;
    public Double rotation;
    public Integer count;
    public Double offset;
    public Boolean hidden;
    public String version;

    public Double getRotation() {
        return rotation;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public String getAuthor() {
        return author;
    }

    public Double getScale() {
        return scale;
    }

    public Integer getCount() {
        return count;
    }

    public String getVersion() {
        return version;
    }

    public Double getOffset() {
        return offset;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
