/*
 * Holds thirty named values of String, Integer, Double and Boolean type, each with a matching
 * getter and setter that read or write the field directly with no checks or conversion. Since the
 * fields are also public, callers can skip the accessors entirely, and both routes see the same
 * state.
 */
package unnamed;

public class PropertyHolder {

    /**
     * Every field uses a wrapper or reference type, so a new instance starts with all thirty
     * values null rather than 0 or false; code that unboxes one, such as assigning getPriority()
     * to an int, throws NullPointerException until the matching setter has stored a value.
     */
    public String label;
    public String title;
    public Integer priority;
    public Double scale;
    public Boolean enabled;
    public String description;
    public Double opacity;
    public Boolean active;
    public Integer level;
    public Boolean checked;
    public Boolean selected;
    public Boolean focused;
    public Double radius;
    public Double angle;
    public Integer depth;
    public Integer rowIndex;
    public Integer columnIndex;
    public Integer sortOrder;
    public Double speed;
    public Double weight;
    public Integer offset;
    public Integer maxItems;
    public Double ratio;
    public Boolean visible;
    public Boolean locked;
    public Boolean ready;
    public Boolean hidden;
    public Double margin;
    public Double padding;
    public String caption;

    /**
     * Setters assign the argument unchanged, so null clears a value and a later call simply
     * overwrites an earlier one; no range is enforced, so a negative priority or a scale of 0.0 is
     * stored as given.
     */
    public void setLabel(String value) { this.label = value; }

    public void setTitle(String value) { this.title = value; }

    public void setPriority(Integer value) { this.priority = value; }

    public void setScale(Double value) { this.scale = value; }

    public void setEnabled(Boolean value) { this.enabled = value; }

    public void setDescription(String value) { this.description = value; }

    /**
     * Getters return the stored reference itself; for these immutable wrapper and String types,
     * callers cannot change the holder through a returned value.
     */
    public String getTitle() { return title; }
    /**
     * Boolean wrapper properties are read through get-prefixed methods, since the JavaBeans is
     * prefix applies only to primitive boolean.
     */
    public Boolean getActive() { return active; }
    public String getDescription() { return description; }
    public Double getOpacity() { return opacity; }

    public void setActive(Boolean value) { this.active = value; }
    public Integer getLevel() { return level; }
    public void setChecked(Boolean value) { this.checked = value; }
    public void setOpacity(Double value) { this.opacity = value; }

    public Boolean getSelected() { return selected; }
    public Integer getPriority() { return priority; }
    public void setFocused(Boolean value) { this.focused = value; }
    public Integer getDepth() { return depth; }
    public Double getRadius() { return radius; }
    public Double getAngle() { return angle; }

    public void setMaxItems(Integer value) { this.maxItems = value; }
    public Integer getColumnIndex() { return columnIndex; }
    public void setReady(Boolean value) { this.ready = value; }
    public Double getRatio() { return ratio; }
    public void setRatio(Double value) { this.ratio = value; }

    public Boolean getFocused() { return focused; }
    public void setOffset(Integer value) { this.offset = value; }
    public Double getSpeed() { return speed; }
    public void setVisible(Boolean value) { this.visible = value; }
    public Double getScale() { return scale; }

    public void setLocked(Boolean value) { this.locked = value; }
    public void setSelected(Boolean value) { this.selected = value; }
    public void setLevel(Integer value) { this.level = value; }
    public void setDepth(Integer value) { this.depth = value; }

    public Integer getSortOrder() { return sortOrder; }
    public void setRowIndex(Integer value) { this.rowIndex = value; }
    public Double getPadding() { return padding; }
    public void setSpeed(Double value) { this.speed = value; }
    public void setWeight(Double value) { this.weight = value; }
    public void setSortOrder(Integer value) { this.sortOrder = value; }
    public Boolean getEnabled() { return enabled; }
    public void setHidden(Boolean value) { this.hidden = value; }
    public Integer getOffset() { return offset; }
    public Integer getMaxItems() { return maxItems; }
    public String getLabel() { return label; }
    public void setMargin(Double value) { this.margin = value; }
    public Boolean getHidden() { return hidden; }
    public Boolean getReady() { return ready; }
    public void setPadding(Double value) { this.padding = value; }

    public void setRadius(Double value) { this.radius = value; }

    public void setAngle(Double value) { this.angle = value; }
    public Boolean getVisible() { return visible; }
    public Double getMargin() { return margin; }
    public Boolean getChecked() { return checked; }
    public Integer getRowIndex() { return rowIndex; }
    public String getCaption() { return caption; }
    public void setCaption(String value) { this.caption = value; }
    public Boolean getLocked() { return locked; }
    public Double getWeight() { return weight; }
    /**
     * Getters and setters are interleaved in no fixed order, so a field's pair may sit far apart;
     * this setter completes the thirty pairs.
     */
    public void setColumnIndex(Integer value) { this.columnIndex = value; }
}
