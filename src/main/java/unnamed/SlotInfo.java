/*
 * Mutable holder of seven nullable values: an integer slot, two strings, three decimals and a
 * flag. Each field is public and also has a plain getter and setter with no validation.
 */
package unnamed;

public class SlotInfo {
  public Integer slot;
  public String hint;
  public Double beta;
  public Double alpha;
  public Double gamma;
  public String note;
  public Boolean dirty;
  public SlotInfo() {
  }

  public String getNote(){
    return this.note;
  }
  public void setBeta(Double beta) {
    this.beta = beta;
  }
  public void setHint(String hint) {
    this.hint = hint;
  }
  public Double getAlpha(){
    return this.alpha;
  }
  public void setAlpha(Double alpha) {
    this.alpha = alpha;
  }
  public void setDirty(Boolean dirty) {
    this.dirty = dirty;
  }
  public void setGamma(Double gamma) {
    this.gamma = gamma;
  }
  public String getHint(){
    return this.hint;
  }
  public Double getGamma(){
    return this.gamma;
  }
  public Integer getSlot(){
    return this.slot;
  }
  public Double getBeta(){
    return this.beta;
  }
  /**
   * Returns Boolean, so an unset flag yields null, and unboxing it to boolean throws
   * NullPointerException.
   */
  public Boolean isDirty(){
    return this.dirty;
  }
  public void setNote(String note) {
    this.note = note;
  }
  public void setSlot(Integer slot) {
    this.slot = slot;
  }
}
