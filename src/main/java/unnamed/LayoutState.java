/*
 * Stores layout and display state for one element as a mutable record of public boxed fields, each
 * with a getter and setter that do nothing but read or write that field. Because the types are
 * boxed, an unset value is null rather than false or zero. The fields are not tied to each other:
 * visible and hidden, or open and expanded, can hold any combination, and width, height, index and
 * offset get no range check, so any rule between them must be kept by the callers.
 */
package unnamed;

/**
 * With no declared constructor, a new instance has every field null until something sets it.
 */
public class LayoutState {
  /**
   * Each Boolean has three states; reading one into a primitive boolean while it is null throws
   * NullPointerException.
   */
  @SuppressWarnings("WeakerAccess") public Boolean locked;
  @SuppressWarnings("WeakerAccess") public Boolean visible;
  @SuppressWarnings("WeakerAccess") public Boolean editable;
  @SuppressWarnings("WeakerAccess") public Boolean hidden;
  @SuppressWarnings("WeakerAccess") public Boolean active;
  /**
   * label and tag take any string, null and empty included.
   */
  @SuppressWarnings("WeakerAccess") public String label;
  @SuppressWarnings("WeakerAccess") public String tag;
  /**
   * Integers are stored unchanged, so a negative width or offset is kept as given.
   */
  @SuppressWarnings("WeakerAccess") public Integer index;
  @SuppressWarnings("WeakerAccess") public Integer offset;
  @SuppressWarnings("WeakerAccess") public Integer width;
  @SuppressWarnings("WeakerAccess") public Integer height;
  @SuppressWarnings("WeakerAccess") public Boolean pinned;
  @SuppressWarnings("WeakerAccess") public Boolean open;
  @SuppressWarnings("WeakerAccess") public Boolean marked;
  @SuppressWarnings("WeakerAccess") public Boolean ready;
  @SuppressWarnings("WeakerAccess") public Boolean selected;
  @SuppressWarnings("WeakerAccess") public Boolean expanded;

  /**
   * Returns null, not false, for a lock state that was never set.
   */
  @SuppressWarnings("WeakerAccess") public Boolean getLocked() {
    return this.locked;
  }

  @SuppressWarnings("WeakerAccess") public void setLocked(Boolean value) {
    this.locked = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getVisible() {
    return this.visible;
  }

  /**
   * Writing visible leaves hidden untouched; setting one does not clear the other.
   */
  @SuppressWarnings("WeakerAccess") public void setVisible(Boolean value) {
    this.visible = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getEditable() {
    return this.editable;
  }

  @SuppressWarnings("WeakerAccess") public void setEditable(Boolean value) {
    this.editable = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getHidden() {
    return this.hidden;
  }

  @SuppressWarnings("WeakerAccess") public void setHidden(Boolean value) {
    this.hidden = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getActive() {
    return this.active;
  }

  @SuppressWarnings("WeakerAccess") public void setActive(Boolean value) {
    this.active = value;
  }

  @SuppressWarnings("WeakerAccess") public String getLabel() {
    return this.label;
  }

  @SuppressWarnings("WeakerAccess") public void setLabel(String value) {
    this.label = value;
  }

  @SuppressWarnings("WeakerAccess") public String getTag() {
    return this.tag;
  }

  @SuppressWarnings("WeakerAccess") public void setTag(String value) {
    this.tag = value;
  }

  @SuppressWarnings("WeakerAccess") public Integer getIndex() {
    return this.index;
  }

  @SuppressWarnings("WeakerAccess") public void setIndex(Integer value) {
    this.index = value;
  }

  @SuppressWarnings("WeakerAccess") public Integer getOffset() {
    return this.offset;
  }

  @SuppressWarnings("WeakerAccess") public void setOffset(Integer value) {
    this.offset = value;
  }

  @SuppressWarnings("WeakerAccess") public Integer getWidth() {
    return this.width;
  }

  /**
   * Accepts null, which returns width to the unset state.
   */
  @SuppressWarnings("WeakerAccess") public void setWidth(Integer value) {
    this.width = value;
  }

  @SuppressWarnings("WeakerAccess") public Integer getHeight() {
    return this.height;
  }

  @SuppressWarnings("WeakerAccess") public void setHeight(Integer value) {
    this.height = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getPinned() {
    return this.pinned;
  }

  @SuppressWarnings("WeakerAccess") public void setPinned(Boolean value) {
    this.pinned = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getOpen() {
    return this.open;
  }

  @SuppressWarnings("WeakerAccess") public void setOpen(Boolean value) {
    this.open = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getMarked() {
    return this.marked;
  }

  @SuppressWarnings("WeakerAccess") public void setMarked(Boolean value) {
    this.marked = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getReady() {
    return this.ready;
  }

  @SuppressWarnings("WeakerAccess") public void setReady(Boolean value) {
    this.ready = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getSelected() {
    return this.selected;
  }

  @SuppressWarnings("WeakerAccess") public void setSelected(Boolean value) {
    this.selected = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getExpanded() {
    return this.expanded;
  }

  /**
   * Like every setter here, there is no check or side effect; the value is stored as passed, null
   * included.
   */
  @SuppressWarnings("WeakerAccess") public void setExpanded(Boolean value) {
    this.expanded = value;
  }
}
