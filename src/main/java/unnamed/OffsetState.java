/*
 * Mutable holder of a start value, x and y offsets and running and dirty flags, with plain getters
 * and setters and no checks.
 */
package unnamed;

public class OffsetState {
    /**
     * All fields are boxed and start null, so unboxing isRunning() or isDirty() into a boolean
     * before a setter call throws NullPointerException.
     */
    public Integer start;
    public Boolean running;
    public Integer offsetX;
    public Boolean dirty;
    public Integer offsetY;

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public void setRunning(Boolean running) {
        this.running = running;
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public Boolean isRunning() {
        return running;
    }

    public Integer getOffsetY() {
        return offsetY;
    }

    public Boolean isDirty() {
        return dirty;
    }

    public void setOffsetX(Integer offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(Integer offsetY) {
        this.offsetY = offsetY;
    }
}
