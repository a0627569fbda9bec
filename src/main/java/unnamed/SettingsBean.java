/*
 * Plain data holder of nine boxed or string fields with matching getters and setters that store
 * and return values unchanged.
 */
package unnamed;

public class SettingsBean {
    /**
     * Each field is null until its setter runs, so unboxing isPressed() or getSize() into a
     * primitive throws NullPointerException when unset.
     */
    public Boolean active;
    public Double ratio;
    public String title;
    public Integer position;
    public Integer index;
    public Boolean locked;
    public Boolean hidden;
    public Boolean pressed;
    public Integer size;

    public Boolean getActive() {
        return active;
    }

    public void setPressed(Boolean pressed) {
        this.pressed = pressed;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getSize() {
        return size;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public Double getRatio() {
        return ratio;
    }

    /**
     * Three flags use the is prefix while active uses getActive; the public fields can also be
     * written directly, skipping the setters.
     */
    public Boolean isPressed() {
        return pressed;
    }

    public Boolean isLocked() {
        return locked;
    }

    public Integer getPosition() {
        return position;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public Integer getIndex() {
        return index;
    }
}
