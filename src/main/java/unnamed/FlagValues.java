/*
 * Holds thirteen public, boxed flag and number fields, each with a plain getter and setter and no
 * validation.
 */
package unnamed;

public class FlagValues {
    public Integer alpha;
    public Integer rank;
    public Integer level;
    public Double progress;
    public Boolean pinned;
    public String code;
    public Boolean active;
    public Double weight;
    public Integer index;
    /**
     * Stored as given; an opacity of 2.5 or -1 is not clamped.
     */
    public Double opacity;
    /**
     * hidden and visible are independent fields: both can be true, both can be null, and nothing
     * keeps them opposite.
     */
    public Boolean hidden;
    public Boolean visible;
    public Boolean locked;

    public Integer getAlpha() {
        return alpha;
    }

    public Integer getRank() {
        return rank;
    }

    public void setAlpha(Integer alpha) {
        this.alpha = alpha;
    }

    public Integer getLevel() {
        return level;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Double getWeight() {
        return weight;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean isPinned() {
        return pinned;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Double getProgress() {
        return progress;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    /**
     * Returns the boxed value, which is null when unset. Test it with
     * Boolean.TRUE.equals(isHidden()) to avoid a NullPointerException on unboxing.
     */
    public Boolean isHidden() {
        return hidden;
    }

    public String getCode() {
        return code;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean isActive() {
        return active;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getIndex() {
        return index;
    }

    public Double getOpacity() {
        return opacity;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean isVisible() {
        return visible;
    }

    public Boolean isLocked() {
        return locked;
    }
}
