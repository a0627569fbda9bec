/*
 * Mutable holder for eight nullable layout values: a ratio, a width, x and y offsets, x and y
 * scales, and active and locked flags. It does no validation or derivation of its own; each
 * accessor reads or writes exactly one field. Every field starts as null.
 */
package unnamed;

public class LayoutParams {
    /**
     * Boxed types let a value stay unset; unboxing a getter result before its setter has run
     * throws NullPointerException.
     */
    public Double ratio;
    public Integer sizeX;
    public Boolean active;
    public Double scaleY;
    public Integer yOffset;
    public Boolean locked;
    public Integer xOffset;
    public Double scaleX;

    public Boolean getActive() {
        return this.active;
    }

    public void setSizeX(Integer value) {
        this.sizeX = value;
    }

    public void setXOffset(Integer value) {
        this.xOffset = value;
    }

    public Integer getXOffset() {
        return this.xOffset;
    }

    public void setScaleX(Double value) {
        this.scaleX = value;
    }

    public void setRatio(Double value) {
        this.ratio = value;
    }

    public void setYOffset(Integer value) {
        this.yOffset = value;
    }

    public void setScaleY(Double value) {
        this.scaleY = value;
    }

    public void setLocked(Boolean value) {
        this.locked = value;
    }

    public Integer getYOffset() {
        return this.yOffset;
    }

    public Integer getSizeX() {
        return this.sizeX;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public Double getScaleY() {
        return this.scaleY;
    }

    public Double getScaleX() {
        return this.scaleX;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }
}
