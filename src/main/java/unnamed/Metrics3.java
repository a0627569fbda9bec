/*
 * Mutable record of flags, numeric scores and text labels, with one getter and one setter per
 * field. Nothing validates or derives values, so every field stays null until assigned, whether
 * through a setter or directly.
 */
package unnamed;

public class Metrics3 {

    /**
     * Boxed Boolean fields can be null, so isEnabled and isLocked can return null.
     */
    public Boolean enabled;

    public Boolean locked;

    public Double average;

    public Integer score;

    public Double scale;

    public Integer rank;

    public Double ratio;

    public Integer total;

    public Integer hits;

    public String title;

    public String note;

    public String subtitle;

    /**
     * The field is weightValue while its accessors are getWeight and setWeight, so property-based
     * tools see weight, whereas direct field access uses weightValue.
     */
    public Double weightValue;

    public String caption;

    public String tag;

    public String getSubtitle() {
        return subtitle;
    }

    public String getCaption() {
        return caption;
    }

    public Double getWeight() {
        return weightValue;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Integer getHits() {
        return hits;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    /**
     * Unboxing this result in a condition throws NullPointerException when enabled was never set.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getRank() {
        return rank;
    }

    public String getTag() {
        return tag;
    }

    public void setWeight(Double weight) {
        this.weightValue = weight;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Integer getScore() {
        return score;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public Double getScale() {
        return scale;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Double getAverage() {
        return average;
    }

    public void setHits(Integer hits) {
        this.hits = hits;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same null unboxing risk as isEnabled.
     */
    public Boolean isLocked() {
        return locked;
    }

}
