/*
 * Carries playback and request settings as boxed fields, each with a plain getter and setter that
 * does no checking or conversion. All fields start null, which means unset, and unboxing an unset
 * one to a primitive throws a NullPointerException. The fields are public, so they can also change
 * without the setters. speed and rate are separate fields with no link between them in this class.
 */
package unnamed;

public class ProbeSettings {
    public String referer;
    public String userAgent;
    public Boolean looping;
    public Boolean autoPlay;
    public Boolean muted;
    /**
     * Stored exactly as given; nothing clamps it to a range.
     */
    public Double volume;
    public Double speed;
    public Double rate;
    /**
     * No unit or range is enforced, so null, zero or a negative value is accepted.
     */
    public Integer timeout;
    public Integer maxWidth;
    public Integer priority;
    /**
     * Only a count is stored here; nothing in this class retries.
     */
    public Integer retryCount;
    /**
     * Like the other numeric fields, zero or a negative size is kept unchanged.
     */
    public Integer bufferSize;

    public Integer getBufferSize() {
        return bufferSize;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setBufferSize(Integer bufferSize) {
        this.bufferSize = bufferSize;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setLooping(Boolean looping) {
        this.looping = looping;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Double getVolume() {
        return volume;
    }

    public void setMaxWidth(Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public Boolean isLooping() {
        return looping;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Double getSpeed() {
        return speed;
    }

    public Boolean isMuted() {
        return muted;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getReferer() {
        return referer;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getRate() {
        return rate;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean isAutoPlay() {
        return autoPlay;
    }
}
