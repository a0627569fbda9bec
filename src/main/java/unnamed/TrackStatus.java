package unnamed;

/**
 * Mutable holder of eleven nullable values: two integers, two strings, three decimals and four
 * flags. Every field is public and also has a getter and setter that read and write it unchanged.
 * No method validates, clamps or relates values, so ratio, weight and offset accept any Double,
 * including null.
 */
public class TrackStatus {
  /**
   * Wrapper types mean every field starts as null, and getters return null until a value is set.
   */
  public Integer index;
  public String caption;
  public String summary;
  /**
   * The four flags are stored independently, so setting active does not change enabled, hidden or
   * pinned. Their is-prefixed getters return Boolean, and unboxing an unset one throws
   * NullPointerException.
   */
  public Boolean active;
  public Boolean enabled;
  public Boolean hidden;
  public Boolean pinned;
  public Double ratio;
  public Double weight;
  public Double offset;
  public Integer count;
  public TrackStatus() {
  }

  public Boolean isEnabled(){
    return this.enabled;
  }
  public Boolean isActive(){
    return this.active;
  }
  public void setCaption(String caption) {
    this.caption = caption;
  }
  public Double getRatio(){
    return this.ratio;
  }
  public void setHidden(Boolean hidden) {
    this.hidden = hidden;
  }
  public void setPinned(Boolean pinned) {
    this.pinned = pinned;
  }
  public void setRatio(Double ratio) {
    this.ratio = ratio;
  }
  public void setCount(Integer count) {
    this.count = count;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }
  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }
  public void setActive(Boolean active) {
    this.active = active;
  }
  public String getSummary(){
    return this.summary;
  }
  public void setOffset(Double offset) {
    this.offset = offset;
  }
  public Double getOffset(){
    return this.offset;
  }
  public String getCaption(){
    return this.caption;
  }
  public void setIndex(Integer index) {
    this.index = index;
  }
  public Boolean isHidden(){
    return this.hidden;
  }
  public Integer getCount(){
    return this.count;
  }
  public Boolean isPinned(){
    return this.pinned;
  }
  public void setWeight(Double weight) {
    this.weight = weight;
  }
  public Integer getIndex(){
    return this.index;
  }
  public Double getWeight(){
    return this.weight;
  }
}
