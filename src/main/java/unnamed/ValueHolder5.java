/*
 * Mutable holder of eleven public boxed fields, each with a plain getter and setter that only read
 * or assign. Nothing is validated, and every field starts null, so code that unboxes an unset
 * Integer, Double or Boolean throws NullPointerException.
 */
package unnamed;

public class ValueHolder5 {
  /**
   * Fields are public, so values may be read or written directly as well as through the accessors.
   */
  public Integer countA;
  public Integer countB;
  public String nameText;
  public Boolean enabledFlag;
  public Boolean activeFlag;
  public String labelText;
  public Double ratioA;
  public Double ratioB;
  public Boolean visibleFlag;
  public Integer indexValue;
  public String textValue;

  /**
   * The constructor leaves every field null; callers fill in only what they need.
   */
  public ValueHolder5() {
    super();
  }

  public Integer getCountA() {
    return countA;
  }

  public String getNameText() {
    return nameText;
  }

  public void setRatioA(Double ratioA) {
    this.ratioA = ratioA;
  }

  public Integer getIndexValue() {
    return indexValue;
  }

  public void setTextValue(String textValue) {
    this.textValue = textValue;
  }

  public void setRatioB(Double ratioB) {
    this.ratioB = ratioB;
  }

  public void setIndexValue(Integer indexValue) {
    this.indexValue = indexValue;
  }

  public void setLabelText(String labelText) {
    this.labelText = labelText;
  }

  public void setVisibleFlag(Boolean visibleFlag) {
    this.visibleFlag = visibleFlag;
  }

  /**
   * Setters accept null, which returns a field to its unset state.
   */
  public void setCountA(Integer countA) {
    this.countA = countA;
  }

  public void setNameText(String nameText) {
    this.nameText = nameText;
  }

  public Boolean getVisibleFlag() {
    return visibleFlag;
  }

  public void setActiveFlag(Boolean activeFlag) {
    this.activeFlag = activeFlag;
  }

  public Boolean getActiveFlag() {
    return activeFlag;
  }

  public Double getRatioA() {
    return ratioA;
  }

  public void setCountB(Integer countB) {
    this.countB = countB;
  }

  public String getTextValue() {
    return textValue;
  }

  public String getLabelText() {
    return labelText;
  }

  public Double getRatioB() {
    return ratioB;
  }

  public void setEnabledFlag(Boolean enabledFlag) {
    this.enabledFlag = enabledFlag;
  }

  public Integer getCountB() {
    return countB;
  }

  public Boolean getEnabledFlag() {
    return enabledFlag;
  }
}
