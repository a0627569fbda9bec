/*
 * Mutable holder for a book's descriptive fields, each with a getter and setter that store and
 * return the value as given. Every field is a boxed type, so any of them can be null when unset,
 * and the public fields can also be read or written directly.
 */
package unnamed;

public class BookInfo {

    /**
     * getActive and getVisible can return null, so unboxing them in a condition throws
     * NullPointerException.
     */
    public Boolean active;
    public String title;
    public Double weight;
    public Integer level;
    public String subtitle;
    /**
     * Setters do no range checks, so a negative or null page count is stored as given.
     */
    public Integer pageCount;
    public Boolean visible;
    public String description;

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWeight() {
        return weight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public String getDescription() {
        return description;
    }

    public Integer getLevel() {
        return level;
    }

}
