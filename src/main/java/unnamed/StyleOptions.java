/*
 * Bundles ten optional style settings as public boxed fields with pass-through getters and
 * setters: size, frame range, flags and text labels. No setter validates or links values, so
 * nothing keeps startFrame below endFrame or keeps width and height positive.
 */
package unnamed;

public class StyleOptions {
    /**
     * Each field starts null, so an unset option can be told apart from zero or false, and
     * unboxing it without a check throws NullPointerException.
     */
    public Integer width;
    public Boolean enabled;
    public String name;
    /**
     * endFrame and startFrame are set independently, so a reader sees whichever pair was last
     * written.
     */
    public Integer endFrame;
    public String description;
    public String title;
    public Integer height;
    public Boolean locked;
    public Integer startFrame;
    public String label;

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setEndFrame(Integer endFrame) {
        this.endFrame = endFrame;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartFrame(Integer startFrame) {
        this.startFrame = startFrame;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getHeight() {
        return height;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Integer getStartFrame() {
        return startFrame;
    }

    public Integer getEndFrame() {
        return endFrame;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Boolean getLocked() {
        return locked;
    }

    public String getLabel() {
        return label;
    }
}
