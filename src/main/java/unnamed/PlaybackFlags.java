/*
 * Carries playback-related flags, limits and levels as public boxed fields, with a getter and
 * setter for each of the ten fields that read or write it directly.
 */
package unnamed;

/**
 * No field has a default beyond null, and nothing bounds the numbers, so a negative timeout or a
 * volume above one is stored as given.
 */
public class PlaybackFlags {
    public Boolean enabled;
    public Boolean muted;
    public String alias;
    public Integer timeout;
    public Integer retries;
    public Boolean looping;
    public String source;
    public Integer bufferSize;
    public Double speed;
    public Double volume;

    /**
     * A null result means the flag was never set; treating it as a boolean through auto-unboxing
     * throws NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

    public void setMuted(Boolean value) {
        muted = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setTimeout(Integer value) {
        timeout = value;
    }

    public void setAlias(String value) {
        alias = value;
    }

    public void setRetries(Integer value) {
        retries = value;
    }

    public void setLooping(Boolean value) {
        looping = value;
    }

    public void setSource(String value) {
        source = value;
    }

    public Integer getBufferSize() {
        return bufferSize;
    }

    public void setSpeed(Double value) {
        speed = value;
    }

    public Integer getRetries() {
        return retries;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setVolume(Double value) {
        volume = value;
    }

    public String getSource() {
        return source;
    }

    public Boolean getMuted() {
        return muted;
    }

    public Boolean getLooping() {
        return looping;
    }

    public void setBufferSize(Integer value) {
        bufferSize = value;
    }

    public Double getSpeed() {
        return speed;
    }

    public Double getVolume() {
        return volume;
    }
}
