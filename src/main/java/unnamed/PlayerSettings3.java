/*
 * Mutable holder for nine player settings: weight, ratio, scale, label, title, index, limit,
 * visible and enabled. Each is a boxed type, so every value starts as null, and each public field
 * also has a plain getter and setter with no validation or defaults.
 */
package unnamed;

public class PlayerSettings3 {
    /**
     * Because the fields are public, code can write them directly and skip the setters.
     */
    public Double weight;

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double ratio;

    public String label;
    public String title;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer index;
    public Boolean visible;
    public Boolean enabled;

    public Double getScale() {
        return scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double scale;



    /**
     * Returns the boxed Boolean, so a caller using it directly in an if throws
     * NullPointerException when enabled was never set.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getWeight() {
        return weight;
    }
    public void setWeight(Double weight) {
        this.weight = weight;
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public Integer limit;;
    public Boolean getVisible() {
        return visible;
    }

    /**
     * Returns null when no limit was set; unboxing that into an int throws NullPointerException.
     */
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
