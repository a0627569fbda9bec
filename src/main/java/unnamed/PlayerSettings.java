package unnamed;

/**
 * Mutable set of playback options with plain getters and setters and no validation: volume,
 * playbackSpeed and the buffer values take any value, and minBufferMs is not checked against
 * maxBufferMs. Every field starts null until set.
 */
public class PlayerSettings {
    public Integer minBufferMs;
    public Integer maxBufferMs;
    public Boolean keepAlive;
    /**
     * Stored as given; zero or negative speeds are not rejected here.
     */
    public Double playbackSpeed;
    public Integer priority;
    public Boolean muted;
    public Integer volume;
    public Boolean autoPlay;

    public Integer getMinBufferMs() {
        return this.minBufferMs;
    }

    public void setPlaybackSpeed(Double playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setMaxBufferMs(Integer maxBufferMs) {
        this.maxBufferMs = maxBufferMs;
    }

    public Integer getMaxBufferMs() {
        return this.maxBufferMs;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setKeepAlive(Boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    /**
     * Returns a boxed Boolean, so using the result as a boolean throws NullPointerException when
     * keepAlive was never set; isMuted and isAutoPlay behave the same.
     */
    public Boolean isKeepAlive() {
        return this.keepAlive;
    }

    public Double getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public Boolean isMuted() {
        return this.muted;
    }

    public Boolean isAutoPlay() {
        return this.autoPlay;
    }

    public Integer getVolume() {
        return this.volume;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setMinBufferMs(Integer minBufferMs) {
        this.minBufferMs = minBufferMs;
    }
}
