/*
 * Holds eight optional playback settings as public boxed fields with matching getters and setters
 * that store and return values unchanged, so an unset setting reads as null.
 */
package unnamed;

public class PlaybackProperties {
    /**
     * Testing with if (getEnabled()) throws NullPointerException when enabled was never set; the
     * same holds for loop and reverse.
     */
    public Boolean enabled;
    public String name;
    public Boolean loop;
    public Boolean reverse;
    public Double speed;
    public Double duration;
    public Double delay;
    /**
     * count is an Integer with no range check; a negative or null value is stored as given.
     */
    public Integer count;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLoop(Boolean loop) {
        this.loop = loop;
    }

    public Boolean getLoop() {
        return loop;
    }

    public void setReverse(Boolean reverse) {
        this.reverse = reverse;
    }

    public Boolean getReverse() {
        return reverse;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDelay(Double delay) {
        this.delay = delay;
    }

    public Double getDelay() {
        return delay;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }
}
