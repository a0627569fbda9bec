/*
 * Holds a named set of playback options as public boxed fields, each with a getter and setter that
 * pass values through unchanged, with no defaults and no checks.
 */
package unnamed;

public class PlaybackSettings {
    public String name;
    public Boolean enabled;
    public Boolean visible;
    /**
     * Speed and volume are Doubles and retries and timeout are Integers with no range or unit
     * enforced, so zero, negative values and null are all stored as given.
     */
    public Double speed;
    public Integer retries;
    public Integer timeout;
    public Double volume;

    public Double getVolume() {
        return volume;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Double getSpeed() {
        return speed;
    }

    public Integer getRetries() {
        return retries;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
