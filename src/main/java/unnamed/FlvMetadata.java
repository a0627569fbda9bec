/*
 * Holds stream metadata values as boxed, nullable fields with plain getters and setters. None of
 * the accessors check or convert anything, so writing a field directly and calling its setter have
 * the same effect.
 */
package unnamed;

public class FlvMetadata {

    /**
     * Boxed types let null mean a value was never set, which stays distinct from zero.
     */
    public Double duration;
    public Double videoDataRate;
    public Double width;
    public Double height;
    public Double frameRate;
    public Integer videoCodecId;
    public Integer audioCodecId;
    /**
     * Boolean rather than boolean gives three states for each flag: true, false, or unset null.
     */
    public Boolean hasAudio;
    public Boolean hasVideo;
    public Boolean hasKeyframes;
    /**
     * Stored exactly as given; an empty string is kept as it is and is not turned into null.
     */
    public String encoder;

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public Double getVideoDataRate() {
        return videoDataRate;
    }

    public void setVideoDataRate(Double videoDataRate) {
        this.videoDataRate = videoDataRate;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(Double frameRate) {
        this.frameRate = frameRate;
    }

    public Integer getVideoCodecId() {
        return videoCodecId;
    }

    public void setVideoCodecId(Integer videoCodecId) {
        this.videoCodecId = videoCodecId;
    }

    public Integer getAudioCodecId() {
        return audioCodecId;
    }

    public void setAudioCodecId(Integer audioCodecId) {
        this.audioCodecId = audioCodecId;
    }

    public Boolean getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(Boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public Boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public Boolean getHasKeyframes() {
        return hasKeyframes;
    }

    public void setHasKeyframes(Boolean hasKeyframes) {
        this.hasKeyframes = hasKeyframes;
    }

    public String getEncoder() {
        return encoder;
    }

    public void setEncoder(String encoder) {
        this.encoder = encoder;
    }
}
