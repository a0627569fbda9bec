/*
 * Mutable holder of nine public boxed fields, each with a plain getter and setter and no checks.
 * Every field is null until set, so unboxing one that is still unset throws NullPointerException.
 */
package unnamed;

public class OptionsHolder {
  /**
   * Fields are public, so callers may also read and write them without the accessors.
   */
  public Boolean flagA;
  public Boolean flagB;
  public Double scoreA;
  public String textA;
  public Boolean flagC;
  public Boolean flagD;
  public Boolean flagE;
  public String textB;
  public Integer countA;

  /**
   * The constructor leaves every field null.
   */
  public OptionsHolder() {
    super();
  }

  public Boolean getFlagA() {
    return flagA;
  }

  public void setScoreA(Double scoreA) {
    this.scoreA = scoreA;
  }

  public void setTextA(String textA) {
    this.textA = textA;
  }

  public Boolean getFlagB() {
    return flagB;
  }

  public void setFlagC(Boolean flagC) {
    this.flagC = flagC;
  }

  public void setTextB(String textB) {
    this.textB = textB;
  }

  public void setFlagD(Boolean flagD) {
    this.flagD = flagD;
  }

  public void setFlagB(Boolean flagB) {
    this.flagB = flagB;
  }

  public void setFlagE(Boolean flagE) {
    this.flagE = flagE;
  }

  public void setFlagA(Boolean flagA) {
    this.flagA = flagA;
  }

  public void setCountA(Integer countA) {
    this.countA = countA;
  }

  public String getTextB() {
    return textB;
  }

  public Boolean getFlagE() {
    return flagE;
  }

  public Double getScoreA() {
    return scoreA;
  }

  public Boolean getFlagC() {
    return flagC;
  }

  public String getTextA() {
    return textA;
  }

  public Boolean getFlagD() {
    return flagD;
  }

  public Integer getCountA() {
    return countA;
  }
}
