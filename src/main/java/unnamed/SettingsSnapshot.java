/*
 * Mutable snapshot of settings: sound, vibration, hint and dark-mode switches, a level, a title
 * and label, and sizing values such as ratio, scaleX, width limits and offsets. Each accessor
 * reads or writes the public field of the same name, so callers can also change fields directly.
 */
package unnamed;

public class SettingsSnapshot {
    /**
     * All fields are boxed, so an unset setting stays null and the Boolean accessors can return
     * null; unboxing such a result throws NullPointerException.
     */
    public Boolean soundEnabled;
    public Boolean vibrateEnabled;
    public Boolean showHints;
    public Integer level;
    public Boolean darkMode;
    public Double ratio;
    public String title;
    public String label;
    public Double scaleX;
    /**
     * maxWidth and minWidth are stored independently; no setter checks that minWidth stays at or
     * below maxWidth.
     */
    public Double maxWidth;
    public Double minWidth;
    public Double offsetY;
    public Double offsetX;

    public Double getOffsetY() {
        return offsetY;
    }

    public void setVibrateEnabled(Boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void setShowHints(Boolean showHints) {
        this.showHints = showHints;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public Double getOffsetX() {
        return offsetX;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getMaxWidth() {
        return maxWidth;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean isDarkMode() {
        return darkMode;
    }

    public Double getMinWidth() {
        return minWidth;
    }

    public void setSoundEnabled(Boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setScaleX(Double scaleX) {
        this.scaleX = scaleX;
    }

    public Double getScaleX() {
        return scaleX;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setMinWidth(Double minWidth) {
        this.minWidth = minWidth;
    }

    public void setOffsetY(Double offsetY) {
        this.offsetY = offsetY;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Named with get rather than is, unlike the other Boolean accessors, but it likewise returns
     * the raw boxed field.
     */
    public Boolean getShowHints() {
        return showHints;
    }

    public void setMaxWidth(Double maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setDarkMode(Boolean darkMode) {
        this.darkMode = darkMode;
    }

    public String getLabel() {
        return label;
    }

    public Boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setOffsetX(Double offsetX) {
        this.offsetX = offsetX;
    }

    public Boolean isSoundEnabled() {
        return soundEnabled;
    }
}
