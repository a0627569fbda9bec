/*
 * Plain mutable record of boxed values. Each field is public and starts as null, and each setter
 * stores its argument unchanged, so a null passed in is kept rather than replaced by a default.
 */
package unnamed;

public class ItemRecord8 {

    /**
     * Read back through getRank, which returns this value; there is no getIndex.
     */
    public Integer index;
    
    public Integer priority;
    
    public Double weight;
    
    public Boolean locked;
    
    public Boolean visible;
    
    public String title;
    
    public String label;

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Declared after its getter, which Java allows; getSelected returns null until setSelected
     * runs.
     */
    public Boolean selected;
    
    public Boolean enabled;

    public void setEnabled(Boolean enabled) {

        this.enabled = enabled;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setSelected(Boolean selected) {

        this.selected = selected;

    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Unboxing a null result into a primitive boolean throws NullPointerException, so check for
     * null before doing so.
     */
    public Boolean getEnabled() {
        return this.enabled;
    }
    
    public Boolean getVisible() {
        return this.visible;
    }

    public Boolean getLocked() {

        return locked;

    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the index field, so setIndex(3) makes getRank() return 3.
     */
    public Integer getRank() {
        return index;
    }

    public Double getWeight() {
        return weight;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getTitle() {
        return this.title;
    }
}
