/*
 * Stores fifteen independent values: text parts, several Boolean state flags, a scale factor, and
 * the integers priority and slot. Every field is public and starts null, and each has a getter and
 * setter that pass the value through unchanged. No setter reads or alters another field, so a flag
 * combination such as ready and paused both TRUE is kept exactly as given.
 */
package unnamed;

public class FlagValueBean {
    public String prefix;
    public String caption;
    /**
     * Each Boolean here has three states: TRUE, FALSE, and null when never set. Testing one
     * directly in an if unboxes it and throws NullPointerException on null.
     */
    public Boolean flagged;
    public Boolean hidden;
    /**
     * Stored as given with no range check, so zero, negative and NaN values pass through.
     */
    public Double scaleFactor;
    public String tag;
    public Boolean ready;
    public Boolean dirty;
    public Boolean active;
    public String note;
    /**
     * Priority and slot get no bounds or ordering. The bean only keeps whatever Integer, or null,
     * was last written.
     */
    public Integer priority;
    public String suffix;
    public Boolean paused;
    public Boolean locked;
    public Integer slot;

    public String getSuffix() {
        return suffix;
    }

    public Boolean getActive() {
        return active;
    }

    public Double getScaleFactor() {
        return scaleFactor;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getSlot() {
        return slot;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Setting locked TRUE does not block later writes; every setter and public field stays
     * writable.
     */
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean getPaused() {
        return paused;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setScaleFactor(Double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public String getTag() {
        return tag;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public String getCaption() {
        return caption;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    public Boolean getDirty() {
        return dirty;
    }

    public void setSlot(Integer slot) {
        this.slot = slot;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public String getNote() {
        return note;
    }

    public Integer getPriority() {
        return priority;
    }
}
