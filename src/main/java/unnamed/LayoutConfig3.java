/*
 * Mutable bag of layout settings (lock, anchor, alignment, height, visibility flags, spacing,
 * padding) with plain accessors and no checks. Fields are public boxed types that default to null.
 */
package unnamed;

public class LayoutConfig3 {

  public Boolean locked;
  public String anchor;
  public String alignment;
  public Double heightValue;
  public Boolean flagged;
  public Boolean hidden;
  public Double spacing;
  public Double padding;
  public Double getHeightValue() {
    return heightValue;
  }
  public void setAnchor(String b) {
    this.anchor = b;
  }
  public void setFlagged(Boolean flagged) {
    this.flagged = flagged;
  }
  /**
   * Boolean getters return the boxed value, so callers testing them in an if must handle null
   * first.
   */
  public Boolean isFlagged() {
    return flagged;
  }
  public void setSpacing(Double spacing) {
    this.spacing = spacing;
  }
  public void setAlignment(String alignment) {
    this.alignment = alignment;
  }
  public void setHidden(Boolean hidden) {
    this.hidden = hidden;
  }
  public void setPadding(Double padding) {
    this.padding = padding;
  }
  public void setLocked(Boolean locked) {
    this.locked = locked;
  }
  public Boolean isHidden() {
    return hidden;
  }
  public String getAnchor() {
    return anchor;
  }
  public Boolean isLocked() {
    return locked;
  }
  public Double getPadding() {
    return padding;
  }
  public Double getSpacing() {
    return spacing;
  }
  public String getAlignment() {
    return alignment;
  }
  /**
   * Stores into heightValue; the parameter is named height.
   */
  public void setHeightValue(Double height) {
    this.heightValue = height;
  }
}
