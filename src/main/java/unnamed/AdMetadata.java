/*
 * Holds descriptive values for one ad entry (name, label, duration, offset, priority, position and
 * two flags) as boxed fields, each with a matching getter and setter. Every field is also public,
 * so callers can read and write it without the accessors. Because the types are boxed, any value
 * stays null until it is set, and isEnabled and isHidden then return null rather than false.
 */
package unnamed;

public class AdMetadata {
    public Double duration;
    public String name;
    public Double offset;
    public Integer priority;
    public String label;
    public Boolean enabled;
    public Integer position;
    public Boolean hidden;
    
    public Double getDuration() {
        return duration;
    }
    
    public void setDuration(Double duration) {
        this.duration = duration;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public Double getOffset() {
        return offset;
    }
    
    public void setOffset(Double offset) {
        this.offset = offset;
    }
    
    public Integer getPriority() {
        return priority;
    }
    
    public void setPriority(Integer priority) {
        this.priority = priority;
    }
    
    public String getLabel() {
        return label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    /**
     * Returns null when the flag was never set, so using the result directly in a condition
     * unboxes null and throws a NullPointerException.
     */
    public Boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(Boolean isEnabled) {
        this.enabled = isEnabled;
    }
    
    public Integer getPosition() {
        return position;
    }
    
    public void setPosition(Integer position) {
        this.position = position;
    }
    
    public Boolean isHidden() {
        return hidden;
    }
    
    public void setHidden(Boolean isHidden) {
        this.hidden = isHidden;
    }
}
