/*
 * Carries a display's numeric adjustments and boolean flags as public boxed fields with plain
 * getters and setters; nothing links the fields, so setting one never changes another, and callers
 * may also write the fields directly.
 */
package unnamed;

public class DisplayState2 {
    /**
     * Brightness, contrast and saturation are boxed Doubles with no clamping, so any value,
     * including null or NaN, is stored as given.
     */
    public Double brightness;
    /**
     * The six flags are Boolean objects rather than primitives, so each has three states: true,
     * false, and null before it is first set; unboxing a null flag in a condition throws
     * NullPointerException.
     */
    public Boolean ready;
    public Integer priority;
    public Boolean dirty;
    public Boolean hidden;
    public Double contrast;
    public Boolean active;
    public Boolean pinned;
    public Boolean selected;
    public Double saturation;

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setSaturation(Double saturation) {
        this.saturation = saturation;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setBrightness(Double brightness) {
        this.brightness = brightness;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setContrast(Double contrast) {
        this.contrast = contrast;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Double getContrast() {
        return contrast;
    }

    public Double getBrightness() {
        return brightness;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getDirty() {
        return dirty;
    }

    public Double getSaturation() {
        return saturation;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public Boolean getSelected() {
        return selected;
    }
}
