/*
 * Mutable holder of display values with plain getters and setters and no validation. Every field
 * is a boxed type, so null stands for a value that was never set.
 */
package unnamed;

public class DisplayState {
    /**
     * Fields are public as well as having accessors, so callers can read or write them directly,
     * and the setters add no checks either way.
     */
    public Boolean active;
    public Integer count;
    public Boolean enabled;
    public Integer height;
    public Integer index;
    public String label;
    public Double progress;
    public Double ratio;
    public Double speed;
    public String title;
    public Integer total;
    public Boolean visible;
    public Double volume;
    public Integer width;

    public Integer getTotal() {
        return this.total;
    }

    /**
     * Returns the boxed value. A caller that unboxes it to boolean gets a NullPointerException if
     * enabled was never set, and the Integer and Double getters behave the same way.
     */
    public Boolean isEnabled() {
        return this.enabled;
    }

    public Integer getIndex() {
        return this.index;
    }

    public Double getVolume() {
        return this.volume;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    /**
     * No range is enforced on progress, or on ratio, speed or volume. Any Double, including null,
     * NaN or a negative number, is stored as given.
     */
    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getLabel() {
        return this.label;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Double getProgress() {
        return this.progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public Boolean isVisible() {
        return this.visible;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Boolean isActive() {
        return this.active;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getHeight() {
        return this.height;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Integer getWidth() {
        return this.width;
    }

    public Double getSpeed() {
        return this.speed;
    }
}
