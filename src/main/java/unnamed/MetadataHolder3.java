/*
 * Mutable record of eleven boxed values (text labels, counts, a level, a flag and two doubles),
 * each exposed through a plain getter and setter as well as a public field.
 */
package unnamed;

public class MetadataHolder3 {
    /**
     * The fields are wrappers that start as null. Getters return null until a value is set, and
     * unboxing such a value into int, double or boolean throws NullPointerException.
     */
    public Integer priority;
    public String title;
    public Integer count;
    public String label;
    public String description;
    /**
     * ratio and scale are stored as given; nothing checks for NaN, infinity or range.
     */
    public Double ratio;
    public String subtitle;
    public String name;
    public Integer level;
    public Boolean enabled;
    public Double scale;

    public Integer getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters neither validate nor copy, so the last call wins and null clears a value.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getCount() {
        return count;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Double getScale() {
        return scale;
    }
}
