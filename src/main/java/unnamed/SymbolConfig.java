/*
 * Mutable settings record for a symbol (label, text fields, bounds, grid size, priority and
 * flags), each with a getter and setter. Setters store the argument as given, with no range or
 * null checks, and getters return it unchanged, so no field depends on another.
 */
package unnamed;

public class SymbolConfig {

  public Double weight;
  public String label;
  public Boolean visible;
  public Double ratio;
  public Double offset;
  /**
   * index and priority are nullable Integers; unboxing either before it is set throws
   * NullPointerException.
   */
  public Integer index;
  public Double step;
  /**
   * columns and rows are independent Integer fields; neither setter updates the other.
   */
  public Integer columns;
  /**
   * minimum, maximum, step and threshold are separate fields; nothing here keeps minimum at or
   * below maximum or step positive, so callers must check.
   */
  public Double minimum;
  public Integer rows;
  public Integer priority;
  public String description;
  public Double maximum;
  public String format;
  public Double threshold;
  public String tag;
  public Boolean enabled;
  public Double scale;
  /**
   * The parameter b is stored in visible; setEnabled uses the same name for enabled.
   */
  public void setVisible(Boolean b) {
    this.visible = b;
  }
  public String getLabel() {
    return label;
  }
  public Double getWeight() {
    return weight;
  }
  public String getFormat() {
    return format;
  }
  public Double getMaximum() {
    return maximum;
  }
  public void setIndex(Integer index) {
    this.index = index;
  }
  public void setDescription(String description) {
    this.description = description;
  }
  public void setEnabled(Boolean b) {
    this.enabled = b;
  }
  public void setMaximum(Double maximum) {
    this.maximum = maximum;
  }
  /**
   * Returns the boxed value, null until set; unboxing it in a condition then throws
   * NullPointerException.
   */
  public Boolean isVisible() {
    return visible;
  }
  public void setMinimum(Double minimum) {
    this.minimum = minimum;
  }
  public Double getOffset() {
    return offset;
  }
  public void setStep(Double step) {
    this.step = step;
  }
  public Integer getColumns() {
    return columns;
  }
  public Double getStep() {
    return step;
  }
  public void setRatio(Double ratio) {
    this.ratio = ratio;
  }
  public Boolean isEnabled() {
    return enabled;
  }
  public void setRows(Integer rows) {
    this.rows = rows;
  }
  public String getTag() {
    return tag;
  }
  public void setColumns(Integer columns) {
    this.columns = columns;
  }
  public void setWeight(Double weight) {
    this.weight = weight;
  }
  public String getDescription() {
    return description;
  }
  public void setFormat(String format) {
    this.format = format;
  }
  public Double getMinimum() {
    return minimum;
  }
  public Double getRatio() {
    return ratio;
  }
  public void setLabel(String label) {
    this.label = label;
  }
  public void setOffset(Double offset) {
    this.offset = offset;
  }
  public Double getThreshold() {
    return threshold;
  }
  public void setPriority(Integer priority) {
    this.priority = priority;
  }
  public void setScale(Double scale) {
    this.scale = scale;
  }
  public Integer getRows() {
    return rows;
  }
  public void setTag(String tag) {
    this.tag = tag;
  }
  public Integer getIndex() {
    return index;
  }
  public void setThreshold(Double threshold) {
    this.threshold = threshold;
  }
  public Integer getPriority() {
    return priority;
  }
  public Double getScale() {
    return scale;
  }
}
