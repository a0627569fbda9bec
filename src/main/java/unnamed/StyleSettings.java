/*
 * Mutable text-style holder: fourteen public boxed fields, each with a getter and setter that only
 * store or return the field. Unset fields stay null, so a reader can tell a style left unspecified
 * from one set to false or zero.
 */
package unnamed;

public class StyleSettings {

    /**
     * Separate from enabled; setting either leaves the other unchanged.
     */
    public Boolean visible;

    /**
     * A String with no format check; setColor accepts any text, including empty or null.
     */
    public String color;

    public Boolean bold;

    public String background;

    public Boolean enabled;

    /**
     * No range is enforced; setAlpha(2.0) is stored and returned as 2.0.
     */
    public Double alpha;

    public String fontName;

    public Double fontSize;

    public String text;

    /**
     * marginTop and marginLeft are Doubles set separately; there are no right or bottom margins in
     * this class.
     */
    public Double marginTop;

    public Double marginLeft;

    public Boolean italic;

    /**
     * Any Integer, negative included, is kept; nothing here orders styles by it.
     */
    public Integer zIndex;

    /**
     * Integer, so getMaxLines() returns null when unset, and assigning that to an int unboxes it
     * and throws NullPointerException.
     */
    public Integer maxLines;

    public Boolean getVisible() {
        return this.visible;
    }

    public String getColor() {
        return this.color;
    }

    public Boolean getBold() {
        return this.bold;
    }

    public String getBackground() {
        return this.background;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(Double fontSize) {
        this.fontSize = fontSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setMaxLines(Integer maxLines) {
        this.maxLines = maxLines;
    }

    public Boolean getItalic() {
        return this.italic;
    }

    public void setZIndex(Integer zIndex) {
        this.zIndex = zIndex;
    }

    public Double getAlpha() {
        return this.alpha;
    }

    public void setMarginLeft(Double marginLeft) {
        this.marginLeft = marginLeft;
    }

    public Integer getMaxLines() {
        return this.maxLines;
    }

    public String getText() {
        return this.text;
    }

    public void setMarginTop(Double marginTop) {
        this.marginTop = marginTop;
    }

    public Double getFontSize() {
        return this.fontSize;
    }

    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public Double getMarginLeft() {
        return this.marginLeft;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public Double getMarginTop() {
        return this.marginTop;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Integer getZIndex() {
        return this.zIndex;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }
}
