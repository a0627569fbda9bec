/*
 * A mutable holder for media format and track properties, with a plain getter and setter for each
 * field. Every field is a boxed type that starts as null, so null means not set. The accessors
 * neither validate nor convert values. No equals or hashCode is declared, so two instances compare
 * by identity even when every field matches.
 */
package unnamed;

public class FormatInfo2 {
    /**
     * The fields are public, so direct writes bypass the setters. Both routes change the same
     * state.
     */
    public Integer height;
    public Double frameRate;
    public Integer bitrate;
    /**
     * Double fields must be compared with equals or after unboxing, because == on two Double
     * objects compares references.
     */
    public Double gain;
    public Integer trackIndex;
    /**
     * The Boolean flags are independent. Setting isMuted, isDefault or isSelected changes no other
     * field, and hasAudio, hasVideo and hasSubtitles are each set separately.
     */
    public Boolean isMuted;
    public Double displayRatio;
    public String mimeType;
    public Integer sampleRate;
    public Boolean isDefault;
    public Boolean hasVideo;
    public Integer width;
    public Boolean hasSubtitles;
    public Integer profile;
    public Integer channelCount;
    public Boolean isForced;
    public Double durationSec;
    public Integer channelIndex;
    public String codecs;
    public Boolean isSelected;
    public String language;
    public Double peakRate;
    public Boolean isEncrypted;
    public Boolean hasAudio;

    /**
     * Setters store the argument as given. Passing null clears the field.
     */
    public void setProfile(Integer profile) {
        this.profile = profile;
    }

    public void setHasAudio(Boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasSubtitles(Boolean hasSubtitles) {
        this.hasSubtitles = hasSubtitles;
    }

    public Double getFrameRate() {
        return frameRate;
    }

    public Integer getChannelCount() {
        return channelCount;
    }

    /**
     * Unboxing an unset Boolean result, for example in an if condition, throws
     * NullPointerException.
     */
    public Boolean getIsDefault() {
        return isDefault;
    }

    public Boolean getIsForced() {
        return isForced;
    }

    public void setSampleRate(Integer sampleRate) {
        this.sampleRate = sampleRate;
    }

    public Boolean getIsEncrypted() {
        return isEncrypted;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setIsForced(Boolean isForced) {
        this.isForced = isForced;
    }

    public Boolean getHasAudio() {
        return hasAudio;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setFrameRate(Double frameRate) {
        this.frameRate = frameRate;
    }

    public Integer getWidth() {
        return width;
    }

    public void setCodecs(String codecs) {
        this.codecs = codecs;
    }

    /**
     * Integer getters return null until set, so arithmetic on the result needs a null check first.
     */
    public Integer getSampleRate() {
        return sampleRate;
    }

    public Double getDisplayRatio() {
        return displayRatio;
    }

    public void setIsMuted(Boolean isMuted) {
        this.isMuted = isMuted;
    }

    public Boolean getIsMuted() {
        return isMuted;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getLanguage() {
        return language;
    }

    public Double getGain() {
        return gain;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * == on Integer objects is reliable only inside the boxing cache, -128 to 127. A bitrate of
     * 128000 must be compared with equals.
     */
    public Integer getBitrate() {
        return bitrate;
    }

    public void setChannelCount(Integer channelCount) {
        this.channelCount = channelCount;
    }

    public void setTrackIndex(Integer trackIndex) {
        this.trackIndex = trackIndex;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setDisplayRatio(Double displayRatio) {
        this.displayRatio = displayRatio;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setChannelIndex(Integer channelIndex) {
        this.channelIndex = channelIndex;
    }

    public Integer getProfile() {
        return profile;
    }

    /**
     * durationSec is returned exactly as stored; no conversion happens here.
     */
    public Double getDurationSec() {
        return durationSec;
    }

    public Integer getHeight() {
        return height;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public Boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setGain(Double gain) {
        this.gain = gain;
    }

    public void setDurationSec(Double durationSec) {
        this.durationSec = durationSec;
    }

    public Double getPeakRate() {
        return peakRate;
    }

    public void setPeakRate(Double peakRate) {
        this.peakRate = peakRate;
    }

    public Integer getTrackIndex() {
        return trackIndex;
    }

    public Boolean getHasSubtitles() {
        return hasSubtitles;
    }

    public Integer getChannelIndex() {
        return channelIndex;
    }

    public String getCodecs() {
        return codecs;
    }

    public void setIsEncrypted(Boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }
}
