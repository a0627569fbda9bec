/*
 * Plain mutable holder of twelve nullable settings. Each field is public and also has one getter
 * and one setter, and none of them checks or converts its value.
 */
package unnamed;

public class SettingsHolderA {

    /**
     * Every field is a boxed type, so it reads null until set. Unboxing getCount, getEnabled or a
     * Double getter into a primitive needs a null check first.
     */
    public Integer count;
    public String title;
    public Boolean enabled;
    public String label;
    public Double ratio;
    public Boolean visible;
    public String subtitle;
    public String name;
    public Double weight;
    public String description;
    public Double score;
    public Double scale;

    /**
     * Accessors read and write the same public fields, so a direct field write and a setter call
     * have the same effect. A value such as setRatio(-5.0) is stored as given.
     */
    public String getName() {
        return name;
    }

    public Double getScore() {
        return score;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getLabel() {
        return label;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getScale() {
        return scale;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWeight() {
        return weight;
    }

    public String getDescription() {
        return description;
    }
}
