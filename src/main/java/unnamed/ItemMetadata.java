/*
 * Holds one item's descriptive and state values as a plain mutable record with no behaviour of its
 * own. Every field is public and has a matching getter and setter that only read or write that
 * same field, so code may use either path and will see the other's changes. All fields use boxed
 * types, so each starts as null and stays null until set, which lets null stand for a value never
 * supplied. Nothing checks or links values, so for example position is not kept within count.
 */
package unnamed;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create
 * one, and it leaves every field null.
 */
public class ItemMetadata {
  /**
   * Text fields accept any string, null and empty included, and no trimming or format check
   * happens on write.
   */
  @SuppressWarnings("WeakerAccess") public String title;
  @SuppressWarnings("WeakerAccess") public String author;
  @SuppressWarnings("WeakerAccess") public String album;
  @SuppressWarnings("WeakerAccess") public String coverUrl;
  @SuppressWarnings("WeakerAccess") public String description;
  /**
   * A boxed Double, so unboxing it into a primitive double while it is still null throws
   * NullPointerException.
   */
  @SuppressWarnings("WeakerAccess") public Double duration;
  @SuppressWarnings("WeakerAccess") public String url;
  /**
   * Integer values are stored exactly as given, negative ones included.
   */
  @SuppressWarnings("WeakerAccess") public Integer count;
  @SuppressWarnings("WeakerAccess") public Integer position;
  /**
   * price, score and rating are independent, none is derived from another, and NaN or infinite
   * values pass through unchanged.
   */
  @SuppressWarnings("WeakerAccess") public Double price;
  @SuppressWarnings("WeakerAccess") public Double score;
  @SuppressWarnings("WeakerAccess") public Double rating;
  /**
   * Boxed flags have three states: true, false and null for unset; a test such as if (item.pinned)
   * throws NullPointerException while the field is null, so Boolean.TRUE.equals is the form that
   * tolerates it.
   */
  @SuppressWarnings("WeakerAccess") public Boolean pinned;
  @SuppressWarnings("WeakerAccess") public Boolean visible;
  @SuppressWarnings("WeakerAccess") public Boolean selected;
  @SuppressWarnings("WeakerAccess") public Boolean expanded;
  @SuppressWarnings("WeakerAccess") public Boolean enabled;
  @SuppressWarnings("WeakerAccess") public Boolean checked;

  @SuppressWarnings("WeakerAccess") public String getTitle() {
    return this.title;
  }

  /**
   * Setters replace the field outright, so passing null clears a previously set value.
   */
  @SuppressWarnings("WeakerAccess") public void setTitle(String value) {
    this.title = value;
  }

  @SuppressWarnings("WeakerAccess") public String getAuthor() {
    return this.author;
  }

  @SuppressWarnings("WeakerAccess") public void setAuthor(String value) {
    this.author = value;
  }

  @SuppressWarnings("WeakerAccess") public String getAlbum() {
    return this.album;
  }

  @SuppressWarnings("WeakerAccess") public void setAlbum(String value) {
    this.album = value;
  }

  @SuppressWarnings("WeakerAccess") public String getCoverUrl() {
    return this.coverUrl;
  }

  @SuppressWarnings("WeakerAccess") public void setCoverUrl(String value) {
    this.coverUrl = value;
  }

  @SuppressWarnings("WeakerAccess") public String getDescription() {
    return this.description;
  }

  @SuppressWarnings("WeakerAccess") public void setDescription(String value) {
    this.description = value;
  }

  @SuppressWarnings("WeakerAccess") public Double getDuration() {
    return this.duration;
  }

  @SuppressWarnings("WeakerAccess") public void setDuration(Double value) {
    this.duration = value;
  }

  @SuppressWarnings("WeakerAccess") public String getUrl() {
    return this.url;
  }

  @SuppressWarnings("WeakerAccess") public void setUrl(String value) {
    this.url = value;
  }

  @SuppressWarnings("WeakerAccess") public Integer getCount() {
    return this.count;
  }

  @SuppressWarnings("WeakerAccess") public void setCount(Integer value) {
    this.count = value;
  }

  @SuppressWarnings("WeakerAccess") public Integer getPosition() {
    return this.position;
  }

  @SuppressWarnings("WeakerAccess") public void setPosition(Integer value) {
    this.position = value;
  }

  @SuppressWarnings("WeakerAccess") public Double getPrice() {
    return this.price;
  }

  @SuppressWarnings("WeakerAccess") public void setPrice(Double value) {
    this.price = value;
  }

  @SuppressWarnings("WeakerAccess") public Double getScore() {
    return this.score;
  }

  @SuppressWarnings("WeakerAccess") public void setScore(Double value) {
    this.score = value;
  }

  @SuppressWarnings("WeakerAccess") public Double getRating() {
    return this.rating;
  }

  @SuppressWarnings("WeakerAccess") public void setRating(Double value) {
    this.rating = value;
  }

  /**
   * May return null, not false, when the flag was never set.
   */
  @SuppressWarnings("WeakerAccess") public Boolean getPinned() {
    return this.pinned;
  }

  @SuppressWarnings("WeakerAccess") public void setPinned(Boolean value) {
    this.pinned = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getVisible() {
    return this.visible;
  }

  @SuppressWarnings("WeakerAccess") public void setVisible(Boolean value) {
    this.visible = value;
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

  @SuppressWarnings("WeakerAccess") public void setExpanded(Boolean value) {
    this.expanded = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getEnabled() {
    return this.enabled;
  }

  @SuppressWarnings("WeakerAccess") public void setEnabled(Boolean value) {
    this.enabled = value;
  }

  @SuppressWarnings("WeakerAccess") public Boolean getChecked() {
    return this.checked;
  }

  @SuppressWarnings("WeakerAccess") public void setChecked(Boolean value) {
    this.checked = value;
  }
}
