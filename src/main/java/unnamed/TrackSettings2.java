/*
 * Holds one track's settings as public nullable wrapper fields, each of the ten with a getter and
 * a setter that copy the value unchanged. Nothing validates ranges or links fields, so, for
 * instance, a negative gainLevel or channelIndex is stored as given, and unset fields read as
 * null.
 */
package unnamed;

public class TrackSettings2 {
    /**
     * Integer sampleRate and channelIndex stay null, not 0, until their setters run.
     */
    public Integer sampleRate;
    public Double volumeScale;
    public Boolean isActive;
    public String trackId;
    public String trackTitle;
    public Integer channelIndex;
    public Boolean isLocked;
    public Double gainLevel;
    public Double panOffset;
    public String trackLanguage;

    /**
     * Returns Boolean, so unboxing a null result in a condition throws NullPointerException, and
     * java.beans introspection skips is-getters that do not return primitive boolean; isLocked
     * behaves the same.
     */
    public Boolean isActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public Double getVolumeScale() {
        return volumeScale;
    }

    public void setPanOffset(Double panOffset) {
        this.panOffset = panOffset;
    }

    public void setVolumeScale(Double volumeScale) {
        this.volumeScale = volumeScale;
    }

    public void setSampleRate(Integer sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public void setChannelIndex(Integer channelIndex) {
        this.channelIndex = channelIndex;
    }

    public Double getGainLevel() {
        return gainLevel;
    }

    public void setTrackLanguage(String trackLanguage) {
        this.trackLanguage = trackLanguage;
    }

    public Integer getSampleRate() {
        return sampleRate;
    }

    public Double getPanOffset() {
        return panOffset;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public Integer getChannelIndex() {
        return channelIndex;
    }

    public String getTrackId() {
        return trackId;
    }

    public Boolean isLocked() {
        return isLocked;
    }

    public void setGainLevel(Double gainLevel) {
        this.gainLevel = gainLevel;
    }

    public String getTrackLanguage() {
        return trackLanguage;
    }

    public String getTrackTitle() {
        return trackTitle;
    }
}
