/*
 * Mutable holder of eleven nullable values (numbers, strings and flags). Each value is reachable
 * both through its public field and through a getter and setter pair. No method reads or checks
 * another field, so values can be set in any order and in any combination.
 */
package unnamed;

public class MetricsHolder {
  /**
   * Every field uses a wrapper type, so each starts as null and stays null until its setter runs
   * or the field is assigned directly.
   */
  public Double scaleX;
  public String tag;
  public String author;
  public Double opacity;
  public Double depth;
  public Boolean flag;
  public Double radius;
  public Boolean locked;
  public Integer rank;
  public Integer level;
  public Double margin;
  public MetricsHolder() {
  }

  public Integer getRank(){
    return this.rank;
  }
  public Double getRadius(){
    return this.radius;
  }
  public void setAuthor(String author) {
    this.author = author;
  }
  public Double getScaleX(){
    return this.scaleX;
  }
  public void setDepth(Double depth) {
    this.depth = depth;
  }
  public void setMargin(Double margin) {
    this.margin = margin;
  }
  public void setScaleX(Double scaleX) {
    this.scaleX = scaleX;
  }
  public void setLocked(Boolean locked) {
    this.locked = locked;
  }
  public void setFlag(Boolean flag) {
    this.flag = flag;
  }
  public void setRank(Integer rank) {
    this.rank = rank;
  }
  public void setRadius(Double radius) {
    this.radius = radius;
  }
  /**
   * Returns Boolean rather than boolean, so an unset flag yields null, and unboxing that into a
   * primitive throws NullPointerException.
   */
  public Boolean isFlag(){
    return this.flag;
  }
  public void setTag(String tag) {
    this.tag = tag;
  }
  public String getTag(){
    return this.tag;
  }
  public String getAuthor(){
    return this.author;
  }
  public void setOpacity(Double opacity) {
    this.opacity = opacity;
  }
  public Double getDepth(){
    return this.depth;
  }
  public Boolean isLocked(){
    return this.locked;
  }
  public Double getMargin(){
    return this.margin;
  }
  public void setLevel(Integer level) {
    this.level = level;
  }
  public Double getOpacity(){
    return this.opacity;
  }
  public Integer getLevel(){
    return this.level;
  }
}
