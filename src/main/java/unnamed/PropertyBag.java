/*
 * Holds optional boxed values for visibility, selection, ratio, offset, enabled state, title and
 * label, where null means the value was never set; each getter returns the field exactly as
 * stored.
 */
package unnamed;

public class PropertyBag {

    public Boolean visible;
    public Boolean selected;
    public Double ratio;
    public Double offset;
    public Boolean enabled;
    public String title;
    public String label;

    /**
     * Returns a Boolean that is null when unset; unboxing it into a primitive boolean then throws
     * NullPointerException.
     */
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected   = selected;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getOffset() {
        return offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(Boolean visible){
        this.visible =   visible;
    }

    public Boolean isVisible(){
        return this.visible;
    }

}
