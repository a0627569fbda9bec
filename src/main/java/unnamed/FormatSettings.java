/*
 * Holds one set of level, flag and text values as nullable wrapper fields that callers may read
 * and write either directly, since every field is public, or through paired accessors. Each of the
 * nineteen fields has one getter and one setter that copy the value with no check, conversion or
 * side effect, so a field left unset stays null. No method depends on another and no call order is
 * required; state is shared only through the fields themselves, without synchronization.
 */
package unnamed;

public class FormatSettings{
    /**
     * Wrapper types let each value be absent: null means never set, which is distinct from 0, 0.0
     * or false.
     */
    public Double averageLevel;
    public Boolean isEnabled;
    public Boolean isMuted;
    public Double maxLevel;
    public Boolean isFlagged;
    public Boolean isStereo;
    public Double peakLevel;
    public Double minLevel;
    public Double measuredGain;
    public String label;
    public Boolean isForced;
    public Integer bitDepth;
    public String codecName;
    public String language;
    public Double ratio;
    public Boolean isDefault;
    public Boolean hasAudioSession;
    public Integer channelCount;
    public Double offset;

    public void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Returns the Boolean as stored; using it in a condition such as if (s.isMuted()) unboxes it
     * and throws NullPointerException while the field is still null.
     */
    public Boolean isMuted() {
        return isMuted;
    }

    public Integer getBitDepth() {
        return bitDepth;
    }

    /**
     * Because the return type is Boolean rather than boolean, java.beans introspection does not
     * treat is-prefixed methods like this one as property getters.
     */
    public Boolean isEnabled() {
        return this.isEnabled;
    }

    public Integer getChannelCount() {
        return channelCount;
    }

    public void setMeasuredGain(Double measuredGain) {
        this.measuredGain = measuredGain;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setBitDepth(Integer bitDepth) {
        this.bitDepth = bitDepth;
    }

    /**
     * Writes hasAudioSession although the method name says AudioSessionFlag; the matching reader
     * is hasAudioSession(), so this pair does not follow bean naming.
     */
    public void setAudioSessionFlag(Boolean audioSessionFlag) {
        this.hasAudioSession = audioSessionFlag;
    }

    public String getLabel() {
        return label;
    }

    public void setChannelCount(Integer channelCount) {
        this.channelCount = channelCount;
    }

    public Boolean isStereo() {
        return isStereo;
    }

    public void setEnabled(Boolean enable) {
        isEnabled = enable;
    }

    public Double getRatio() {
        return ratio;
    }

    public String getCodecName() {
        return codecName;
    }

    /**
     * Stores the value as given; nothing compares it with minLevel or the other levels, so a
     * maximum below the minimum is accepted.
     */
    public void setMaxLevel(Double value) {
        maxLevel = value;
    }

    public void setMinLevel(Double minLevel) {
        this.minLevel = minLevel;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    public void setForced(Boolean isForced) {
        this.isForced = isForced;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public Double getPeakLevel() {
        return peakLevel;
    }

    public void setStereo(Boolean stereo) {
        isStereo = stereo;
    }

    public void setPeakLevel(Double value) {
        peakLevel = value;
    }

    public Double getMinLevel() {
        return minLevel;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getAverageLevel() {
        return averageLevel;
    }

    public Boolean isForced() {
        return (isForced);
    }

    public Double getOffset() {
        return offset;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public Double getMaxLevel() {
        return maxLevel;
    }

    public void setAverageLevel(Double averageLevel) {
        this.averageLevel = averageLevel;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public Double getMeasuredGain() {
        return measuredGain;
    }

    public void setFlagged(Boolean flagged) {
        isFlagged = flagged;
    }

    public Boolean hasAudioSession() {
        return hasAudioSession;
    }

    public void setMuted(Boolean muted) {
        isMuted = muted;
    }

    public String getLanguage() {
        return language;
    }

    public Boolean isFlagged(){
        return this.isFlagged;
    }
}
