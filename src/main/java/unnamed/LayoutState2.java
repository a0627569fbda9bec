/*
 * Holds layout and widget state as nineteen public, nullable boxed fields. Each field has a getter
 * and a setter that read or write it with no checks or conversion. The fields are public, so
 * callers can also read and write them directly without the accessors. Any field that is never set
 * stays null.
 */
package unnamed;

public class LayoutState2 {
  /**
   * Integer fields start as null, so unboxing a result such as getPageIndex() into an int throws
   * NullPointerException until a value is set.
   */
  public Integer pageIndex;
  public Integer maxCount;
  public String text;
  public Integer count;
  /**
   * Each flag holds null, true or false. Setting one flag never changes another, so hidden and
   * visible are stored independently.
   */
  public Boolean hidden;
  public Boolean locked;
  public Boolean visible;
  /**
   * No range is enforced on any Double, so negative, NaN or infinite values are stored exactly as
   * given.
   */
  public Double offsetX;
  public Double offsetY;
  public Double widthRatio;
  public Double heightRatio;
  public Double scale;
  public String title;
  public Double anchorX;
  public Double anchorY;
  public String label;
  public Boolean enabled;
  public Boolean selected;
  public Boolean checked;

  /**
   * Returns the stored reference directly. Null means the ratio was never set or was set to null.
   */
  public Double getWidthRatio() {
    return widthRatio;
  }

  public String getTitle() {
    return title;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public Boolean getSelected() {
    return selected;
  }

  public void setChecked(Boolean checked) {
    this.checked = checked;
  }

  public void setOffsetX(Double offsetX) {
    this.offsetX = offsetX;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setVisible(Boolean visible) {
    this.visible = visible;
  }

  public Double getOffsetY() {
    return this.offsetY;
  }

  public void setSelected(Boolean selected) {
    this.selected = selected;
  }

  public Boolean getHidden() {
    return this.hidden;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

  public Double getOffsetX() {
    return this.offsetX;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLocked(Boolean locked) {
    this.locked = locked;
  }

  public void setMaxCount(Integer maxCount) {
    this.maxCount = maxCount;
  }

  public Integer getPageIndex() {
    return this.pageIndex;
  }

  public void setAnchorX(Double anchorX) {
    this.anchorX = anchorX;
  }

  public void setHeightRatio(Double heightRatio) {
    this.heightRatio = heightRatio;
  }

  public String getText() {
    return this.text;
  }

  public void setHidden(Boolean hidden) {
    this.hidden = hidden;
  }

  public void setText(String text) {
    this.text = text;
  }

  public Integer getMaxCount() {
    return maxCount;
  }

  public void setOffsetY(Double offsetY) {
    this.offsetY = offsetY;
  }

  public Double getAnchorY() {
    return this.anchorY;
  }

  public Double getAnchorX() {
    return this.anchorX;
  }

  public Double getHeightRatio() {
    return this.heightRatio;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Boolean getLocked() {
    return locked;
  }

  public void setAnchorY(Double anchorY) {
    this.anchorY = anchorY;
  }

  public void setPageIndex(Integer pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setScale(Double scale) {
    this.scale = scale;
  }

  public Boolean getChecked() {
    return checked;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public Boolean getVisible() {
    return visible;
  }

  public void setWidthRatio(Double widthRatio) {
    this.widthRatio = widthRatio;
  }

  public Double getScale() {
    return scale;
  }

  public Integer getCount() {
    return count;
  }
}
