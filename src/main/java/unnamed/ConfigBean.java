/*
 * Mutable holder for fourteen optional settings, each with one getter and one setter that only
 * read or assign the field. The fields are public too, so callers may bypass the accessors, and no
 * method validates or copies values.
 */
package unnamed;

public class ConfigBean {

    /**
     * Boxed, so each starts as null meaning unset; unboxing that, as in int l = getLevel() before
     * setLevel, throws NullPointerException.
     */
    public Integer level, priority, count;
    /**
     * Three states each: null, TRUE or FALSE; Boolean.TRUE.equals(getActive()) treats unset as
     * false without unboxing.
     */
    public Boolean active, ready, locked, flag, hidden;
    /**
     * No range checks, so any double, including NaN or a negative value, is stored as given.
     */
    public Double opacity, scale, ratio, weight;
    /**
     * Strings are kept as passed, null included.
     */
    public String caption, description;


    public Boolean getLocked() {
        return locked;
    }

    public Double getRatio() {
        return ratio;
    }

    public Double getOpacity() {
        return opacity;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getWeight() {
        return weight;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public String getDescription() {
        return description;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Double getScale() {
        return scale;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Boolean getActive() {
        return active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getCount() {
        return count;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public String getCaption() {
        return caption;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getReady() {
        return ready;
    }

    public Integer getLevel() {
        return level;
    }

}
