/*
 * Plain mutable holder for fifteen display settings: text values (label, tag, title), decimals
 * (opacity, scale), integer placement values (offset, size, position, count, index) and five
 * flags. Each field is public and has a getter and setter that pass the value through unchanged.
 */
package unnamed;

public class ConfigData {


    
    /**
     * Fields start null and setters accept null, so any getter can return null; unboxing that
     * result into a primitive throws NullPointerException.
     */
    public String label;


    
    public String tag;


    
    /**
     * Setters do no range checks: opacity and scale may hold any Double, including negative, NaN
     * or infinite values, and the integer fields accept negatives.
     */
    public Double opacity;


    
    public String title;


    
    public Double scale;


    
    public Integer offset;


    
    public Integer size;


    
    public Integer position;


    
    public Integer count;


    
    public Integer index;


    
    public Boolean locked;


    
    public Boolean enabled;


    
    /**
     * visible and hidden are stored separately and nothing keeps them in step, so both may be
     * true, both false or either null at once.
     */
    public Boolean visible;


    
    public Boolean active;


    
    public Boolean hidden;
    public Double getOpacity() {
        return opacity;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Integer getCount() {
        return count;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Integer getSize() {
        return size;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Double getScale() {
        return scale;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public String getTitle() {
        return title;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getTag() {
        return tag;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Boolean getActive() {
        return active;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getIndex() {
        return index;
    }

    public Boolean getLocked() {
        return locked;
    }
}
