/*
 * Mutable holder of display settings (label, texts, size and boolean flags), exposed both as
 * public fields and through matching getters and setters, with no validation or derived state.
 */
package unnamed;

public class SettingsHolder4 {
    /**
     * Every field is boxed or a String, so each stays null until set; callers unboxing a getter
     * result must handle that, since unboxing null throws NullPointerException.
     */
    public String label;
    public Boolean enabled;
    public Integer width;
    public Integer height;
    public String description;
    public Boolean required;
    public Boolean visible;
    public Boolean readonly;
    public String summary;

    /**
     * Getters and setters read and write the fields directly, so a value set through either path
     * is seen through the other.
     */
    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getRequired() {
        return required;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getSummary() {
        return summary;
    }

    public Boolean getReadonly() {
        return readonly;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setReadonly(Boolean readonly) {
        this.readonly = readonly;
    }
}
