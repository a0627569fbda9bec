/*
 * Mutable holder for the text, size, scale and validity data of one encoding, with a getter and
 * setter for every field and no logic linking them. All fields are public boxed types, so they
 * start as null and can be set directly without the setters.
 */
package unnamed;

public class EncoderState {

  public String text;
  public Double width;
  public String label;
  public Double height;
  public Boolean valid;
  public String encodedText;
  public String rawText;
  public Double margin;
  public Double scale;
  /**
   * symbolCount and rowCount are kept apart; setting one does not change the other.
   */
  public Integer symbolCount;
  public Integer rowCount;
  public Integer getSymbolCount() {
    return symbolCount;
  }
  public String getText() {
    return text;
  }
  public void setRowCount(Integer rows) {
    this.rowCount = rows;
  }
  public String getEncodedText() {
    return encodedText;
  }
  public void setWidth(Double width) {
    this.width = width;
  }
  public void setHeight(Double height) {
    this.height = height;
  }
  public void setValid(Boolean valid) {
    this.valid = valid;
  }
  public void setEncodedText(String encodedText) {
    this.encodedText = encodedText;
  }
  public void setLabel(String label) {
    this.label = label;
  }
  public void setRawText(String rawText) {
    this.rawText = rawText;
  }
  public void setSymbolCount(Integer symbolCount) {
    this.symbolCount = symbolCount;
  }
  public void setText(String text) {
    this.text = text;
  }
  public String getRawText() {
    return rawText;
  }
  public Double getWidth() {
    return width;
  }
  public Integer getRowCount() {
    return rowCount;
  }
  public Double getHeight() {
    return height;
  }
  public String getLabel() {
    return label;
  }
  /**
   * Returns the Boolean as stored, so it is null until setValid is called, and unboxing it then
   * throws NullPointerException.
   */
  public Boolean isValid() {
    return valid;
  }
  public void setScale(Double scale) {
    this.scale = scale;
  }
  public void setMargin(Double margin) {
    this.margin = margin;
  }
  public Double getScale() {
    return scale;
  }
  public Double getMargin() {
    return margin;
  }
}
