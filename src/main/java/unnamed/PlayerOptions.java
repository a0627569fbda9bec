/*
 * Mutable holder for playback settings, with a plain getter and setter for every field.
 */
package unnamed;

public class PlayerOptions {
    /**
     * All fields are boxed, so null means not set, and unboxing a null value throws.
     */
    public Boolean autoPlay;
    public Boolean hardwareDecode;
    public Boolean loopEnabled;
    public Integer maxBufferSize;
    public Boolean muted;
    public Integer retryCount;
    public Double speed;
    public Boolean subtitlesEnabled;
    public Double volume;

    /**
     * Setters store values as given, with no range or consistency checks.
     */
    public void setAutoPlay(Boolean bool) {
        autoPlay = bool;
    }

    /**
     * Volume is not clamped, and a muted flag does not change the stored volume.
     */
    public void setVolume(Double d) {
        volume = d;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setLoopEnabled(Boolean bool) {
        loopEnabled = bool;
    }

    public Integer getMaxBufferSize() {
        return maxBufferSize;
    }

    public void setHardwareDecode(Boolean bool) {
        hardwareDecode = bool;
    }

    public void setSubtitlesEnabled(Boolean bool) {
        subtitlesEnabled = bool;
    }

    /**
     * Speed accepts zero or negative values unchanged.
     */
    public void setSpeed(Double d) {
        speed = d;
    }

    /**
     * Retry count and buffer size are not checked against any bound.
     */
    public void setRetryCount(Integer num) {
        retryCount = num;
    }

    public void setMaxBufferSize(Integer num) {
        maxBufferSize = num;
    }

    public void setMuted(Boolean bool) {
        muted = bool;
    }

    public Boolean getHardwareDecode() {
        return hardwareDecode;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public Boolean getLoopEnabled() {
        return loopEnabled;
    }

    public Double getVolume() {
        return volume;
    }

    public Boolean getSubtitlesEnabled() {
        return subtitlesEnabled;
    }

    public Boolean getMuted() {
        return muted;
    }
}
