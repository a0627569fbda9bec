/*
 * Stores twenty-two boxed or String values in public fields, each paired with a getter and setter
 * that only read or assign it, with no validation, defaults or links between fields. Because every
 * field is public, code may bypass the accessors, and every value stays null until something
 * assigns it.
 */
package unnamed;

public class ContentItem {
    public String title;
    /**
     * Integer fields such as count, index and level return null when unset, so unboxing a getter
     * result, as in int n = item.getCount() on a new item, throws NullPointerException.
     */
    public Integer count;
    public String author;
    public Boolean enabled;
    public String summary;
    public String description;
    /**
     * visible and hidden are separate fields; setting visible to true leaves hidden unchanged, so
     * both can be true at once.
     */
    public Boolean visible;
    /**
     * Boolean getters here use the get prefix and return a Boolean that may be null, so testing if
     * (item.getActive()) on an unset item throws NullPointerException.
     */
    public Boolean active;
    public String location;
    public String code;
    public Boolean locked;
    /**
     * weight, rating and score are Double, so they hold binary floating-point values and accept
     * NaN or infinity, since their setters assign without checking.
     */
    public Double weight;
    public String note;
    public String tag;
    public String subtitle;
    public Boolean hidden;
    public Double rating;
    public Integer index;
    public Boolean selected;
    public Boolean pinned;
    public Double score;
    /**
     * level has no stated range; its setter stores negative values, zero or null exactly as given.
     */
    public Integer level;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Double getRating() {
        return rating;
    }

    public Double getScore() {
        return score;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getTag() {
        return tag;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Double getWeight() {
        return weight;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getAuthor() {
        return author;
    }

    public String getNote() {
        return note;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getCode() {
        return code;
    }
    
}
