/*
 * Mutable record of a MIME type, an integer mode, four edge coordinates and a flipped flag. Each
 * value is a public boxed field with a matching getter and setter.
 */
package unnamed;

public class GeometryRecord {
    public String mimeType;
    /**
     * Boxed types let each field stay null until it is set, and unboxing a null getter result into
     * int, double or boolean throws NullPointerException.
     */
    public Integer mode;
    public Double left;
    public Double top;
    public Double right;
    public Double bottom;
    public Boolean flipped;

    public String getMimeType() {
        return this.mimeType;
    }

    public void setFlipped(Boolean flipped) {
        this.flipped = flipped;
    }

    public void setBottom(Double bottom) {
        this.bottom = bottom;
    }

    public Double getRight() {
        return this.right;
    }

    public void setRight(Double right) {
        this.right = right;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setLeft(Double left) {
        this.left = left;
    }

    public Double getBottom() {
        return this.bottom;
    }

    public Double getLeft() {
        return this.left;
    }

    public Double getTop() {
        return this.top;
    }

    public Boolean getFlipped() {
        return this.flipped;
    }

    public Integer getMode() {
        return this.mode;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTop(Double top) {
        this.top = top;
    }
}
