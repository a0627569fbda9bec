/*
 * A mutable holder for the appearance and timing of an overlay element, with plain accessors over
 * boxed fields that start as null. The scale value lives in the field scale2 and is reached
 * through setScale and getScale. Accessor-based tools therefore see a property named scale, while
 * code that reads fields directly must use scale2. Values are stored without checks or conversion,
 * and no equals or hashCode is declared.
 */
package unnamed;

public class OverlayStyle {
    public Double scale2;
    /**
     * layer and zIndex are separate fields; setting one leaves the other unchanged.
     */
    public Integer layer;
    public Double opacity;
    /**
     * startTime and endTime are not checked against each other, so an end earlier than the start
     * is kept as given.
     */
    public Double endTime;
    public Double radius;
    public String text;
    public String fontFamily;
    public Boolean enabled;
    public Integer color;
    public String shadow;
    public Double startTime;
    public Integer zIndex;
    public Double rotation;

    public Integer getLayer() {
        return layer;
    }

    public Double getRadius() {
        return radius;
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    public String getText() {
        return text;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public Integer getZIndex() {
        return zIndex;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setEndTime(Double endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Double startTime) {
        this.startTime = startTime;
    }

    public String getShadow() {
        return shadow;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public Double getRotation() {
        return rotation;
    }

    public void setScale(Double scale) {
        this.scale2 = scale;
    }

    /**
     * Unboxing an unset enabled flag throws NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getColor() {
        return color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Double getEndTime() {
        return endTime;
    }

    public void setZIndex(Integer zIndex) {
        this.zIndex = zIndex;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public Double getScale() {
        return scale2;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getStartTime() {
        return startTime;
    }

    public Double getOpacity() {
        return opacity;
    }
}
