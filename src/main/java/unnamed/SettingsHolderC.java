/*
 * Plain mutable holder of sixteen nullable settings. Each is a public field paired with one getter
 * and one setter that pass the value straight through.
 */
package unnamed;

public class SettingsHolderC {

    /**
     * Fields are boxed Integer, Double, String and Boolean values that stay null until assigned.
     * For example, calling getHeight() on a new instance and unboxing it to int fails because the
     * value is null.
     */
    public Integer rank;
    public String author;
    public Double opacity;
    public String caption;
    public Integer height;
    public Boolean starred;
    public Boolean locked;
    public String summary;
    public Integer priority;
    public Double alpha;
    public Double margin;
    public Double angle;
    public String title;
    public Integer index;
    public Integer depth;
    public Boolean visible;

    /**
     * Setters store exactly what they receive: setOpacity(2.5) or setDepth(-1) is kept unchanged,
     * so any range a caller expects must be enforced by that caller.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * Getters return the stored field as is, and writing the public field directly has the same
     * effect as calling its setter.
     */
    public Double getMargin() {
        return margin;
    }

    public String getCaption() {
        return caption;
    }

    public Double getOpacity() {
        return opacity;
    }

    public Integer getRank() {
        return rank;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Double getAngle() {
        return angle;
    }

    public void setMargin(Double margin) {
        this.margin = margin;
    }

    public Integer getIndex() {
        return index;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Double getAlpha() {
        return alpha;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getStarred() {
        return starred;
    }

    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public String getAuthor() {
        return author;
    }

    public Boolean getVisible() {
        return visible;
    }
}
