/*
 * Mutable holder of eleven nullable values: three strings, two decimals, two integers and four
 * flags. Each value has a public field plus a getter and setter that read and write it directly.
 * No method validates, converts or links values, so any subset may be left unset.
 */
package unnamed;

public class ParamsHolder {
  /**
   * All fields are wrapper types and start as null, so getters return null for anything never set.
   */
  public String name;
  public String title;
  public String label;
  public Double bitrate;
  public Double scale;
  /**
   * Width and height are stored independently with no check of sign or range, and setting one
   * never changes the other.
   */
  public Integer width;
  public Integer height;
  public Boolean visible;
  public Boolean forced;
  public Boolean muted;
  public Boolean locked;
  public ParamsHolder() {
  }

  public String getName(){
    return this.name;
  }
  /**
   * The is-prefixed getters return Boolean, so an unset flag gives null, and unboxing it to
   * boolean throws NullPointerException.
   */
  public Boolean isVisible(){
    return this.visible;
  }
  public void setHeight(Integer height){
    this.height = height;
  }
  public Boolean isLocked(){
    return this.locked;
  }
  public void setMuted(Boolean muted){
    this.muted = muted;
  }
  public void setLabel(String label) {
    this.label = label;
  }
  public void setLocked(Boolean locked) {
    this.locked = locked;
  }
  public void setBitrate(Double bitrate) {
    this.bitrate = bitrate;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setVisible(Boolean visible) {
    this.visible = visible;
  }
  public String getTitle(){
    return this.title;
  }
  public void setWidth(Integer width){
    this.width = width;
  }
  public Integer getWidth(){
    return this.width;
  }
  public Integer getHeight(){
    return this.height;
  }
  public void setScale(Double scale){
    this.scale = scale;
  }
  public Boolean isMuted(){
    return this.muted;
  }
  public Double getBitrate(){
    return this.bitrate;
  }
  public String getLabel(){
    return this.label;
  }
  public void setForced(Boolean forced){
    this.forced = forced;
  }
  public Double getScale(){
    return this.scale;
  }
  public Boolean isForced(){
    return this.forced;
  }
}
