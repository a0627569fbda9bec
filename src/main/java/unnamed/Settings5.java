/*
 * Mutable settings record of nine optional values, each a public boxed field paired with a getter
 * and setter that pass it through without checks. A field that was never set reads as null.
 */
package unnamed;

public class Settings5 {

    public Boolean locked;
    /**
     * The count may be null or negative; nothing here constrains it.
     */
    public Integer count;
    public String label;
    public Double ratio;
    public Boolean visible;
    public Double score;
    public String title;
    /**
     * enabled, locked and visible are Boolean, so unboxing a null getter result into boolean
     * throws NullPointerException.
     */
    public Boolean enabled;
    /**
     * ratio, score and weight accept any Double, and no normalisation ties them together.
     */
    public Double weight;

    public Double getRatio() {
        return ratio;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getScore() {
        return score;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public Double getWeight() {
        return weight;
    }

}
