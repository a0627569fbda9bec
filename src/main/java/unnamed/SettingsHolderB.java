/*
 * Plain mutable holder of twelve nullable settings. Each is a public field with one matching
 * getter and setter, and no value is checked on the way in or out.
 */
package unnamed;

public class SettingsHolderB {

    /**
     * All fields start as null. Each Boolean getter can return true, false or null, so callers
     * testing getHidden() or getLocked() directly in a condition must handle null.
     */
    public Integer level;
    public Boolean active;
    public String tag;
    public Integer index;
    public String header;
    public String footer;
    public Boolean hidden;
    public Boolean locked;
    public Double offset;
    public Boolean pinned;
    public Boolean selected;
    public String url;

    /**
     * No equals or hashCode is defined, so two holders with identical values are still unequal
     * under equals.
     */
    public Boolean getHidden() {
        return hidden;
    }

    public Double getOffset() {
        return offset;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getHeader() {
        return header;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getActive() {
        return active;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getUrl() {
        return url;
    }

    public String getFooter() {
        return footer;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public Boolean getLocked() {
        return locked;
    }
}
