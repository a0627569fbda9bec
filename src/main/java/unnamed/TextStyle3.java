package unnamed;

/**
 * Text style with nullable boxed fields. Unset values stay null rather than defaulting to zero or
 * false, so every reader must handle null.
 */
public class TextStyle3 {
    public Double left;
    public Double top;
    public Double right;
    public Boolean bold;
    public Boolean italic;
    public Double bottom;
    public Double fontSize;
    public Double lineHeight;
    public Boolean underline;
    public String fontFamily;
    public Boolean strikethrough;

    /**
     * Получить  right
     * @return значение  right
     */
    public Double getRight() {
        // left, top, right and bottom are stored independently. No relation between them is
        // checked, so left can exceed right.
        return right;
    }

    /**
     * Получить  lineHeight
     * @return значение  lineHeight
     */
    public Double getLineHeight() {
        return lineHeight;
    }

    /**
     * Установить флаг underline
     * @param underline новое значение флага
     */
    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }

    /**
     * Получить  left
     * @return значение  left
     */
    public Double getLeft() {
        return left;
    }

    /**
     * Установить  fontSize
     * @param fontSize новое значение 
     */
    public void setFontSize(Double fontSize) {
        // fontSize is stored as given. Zero, negative, NaN or null all pass through, and
        // lineHeight follows the same rule.
        this.fontSize = fontSize;
    }

    /**
     * Установить  fontFamily
     * @param fontFamily новое значение 
     */
    public void setFontFamily(String fontFamily) {
        // May be null or empty; no font lookup or check happens here.
        this.fontFamily = fontFamily;
    }

    /**
     * Установить  left
     * @param left новое значение 
     */
    public void setLeft(Double left) {
        this.left = left;
    }

    /**
     * Установить флаг bold
     * @param bold новое значение флага
     */
    public void setBold(Boolean bold) {
        // Flags are independent, so bold, italic, underline and strikethrough can all be true at
        // once.
        this.bold = bold;
    }

    /**
     * Установить  top
     * @param top новое значение 
     */
    public void setTop(Double top) {
        this.top = top;
    }

    /**
     * Установить  right
     * @param right новое значение 
     */
    public void setRight(Double right) {
        this.right = right;
    }

    /**
     * Установить  lineHeight
     * @param lineHeight новое значение 
     */
    public void setLineHeight(Double lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Получить  top
     * @return значение  top
     */
    public Double getTop() {
        return top;
    }

    /**
     * Установить  bottom
     * @param bottom новое значение 
     */
    public void setBottom(Double bottom) {
        this.bottom = bottom;
    }

    /**
     * Получить  bottom
     * @return значение  bottom
     */
    public Double getBottom() {
        return bottom;
    }

    /**
     * Получить флаг underline
     * @return значение underline
     */
    public Boolean isUnderline() {
        // Returns null for an unset flag. "if (style.isUnderline())" then throws
        // NullPointerException, and the other flag getters behave the same.
        return underline;
    }

    /**
     * Установить флаг strikethrough
     * @param strikethrough новое значение флага
     */
    public void setStrikethrough(Boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    /**
     * Получить  fontSize
     * @return значение  fontSize
     */
    public Double getFontSize() {
        return fontSize;
    }

    /**
     * Получить флаг bold
     * @return значение bold
     */
    public Boolean isBold() {
        return bold;
    }

    /**
     * Получить  fontFamily
     * @return значение  fontFamily
     */
    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * Установить флаг italic
     * @param italic новое значение флага
     */
    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    /**
     * Получить флаг strikethrough
     * @return значение strikethrough
     */
    public Boolean isStrikethrough() {
        return strikethrough;
    }

    /**
     * Получить флаг italic
     * @return значение italic
     */
    public Boolean isItalic() {
        return italic;
    }
    
}
