/*
 * Holds per-ad playback tracking values: cue time, duration, bitrate, volume, URL and title, the
 * ad, group, start and end indexes, and flags for started, completed, clicked, skipped and played.
 * It holds no logic. Every one of the fifteen public boxed fields has both a getter and a setter
 * that only read or write it, listed in no fixed order. Null means a value has not been recorded
 * yet.
 */
package unnamed;

public class AdTrackingInfo {
    public String title;
    public Double cueTime;
    public Double bitrate;
    public Boolean started;
    public Boolean completed;
    public Boolean clicked;
    /**
     * No range is enforced on volume; any Double, including null or a negative value, is stored as
     * given.
     */
    public Double volume;
    public Boolean skipped;
    /**
     * Start and end indexes are set independently, and nothing here checks that startIndex is not
     * greater than endIndex.
     */
    public Integer startIndex;
    public Integer endIndex;
    public String url;
    public Double duration;
    public Integer groupIndex;
    public Boolean played;
    public Integer adIndex;
    
    public String getTitle() {
        return title;
    }
    
    public Integer getGroupIndex() {
        return groupIndex;
    }
    
    /**
     * This and the other Boolean getters return null, not false, for an unset flag, so unboxing
     * the result in a condition throws.
     */
    public Boolean isPlayed() {
        return played;
    }
    
    public Double getDuration() {
        return duration;
    }
    
    public void setStarted(Boolean started) {
        this.started = started;
    }
    
    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }
    
    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }
    
    public Double getVolume() {
        return volume;
    }
    
    public void setAdIndex(Integer adIndex) {
        this.adIndex = adIndex;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setSkipped(Boolean skipped) {
        this.skipped = skipped;
    }
    
    public Integer getStartIndex() {
        return startIndex;
    }
    
    public void setDuration(Double duration) {
        this.duration = duration;
    }
    
    public Boolean isCompleted() {
        return completed;
    }
    
    public void setCueTime(Double cueTime) {
        this.cueTime = cueTime;
    }
    
    public Integer getAdIndex() {
        return adIndex;
    }
    
    public void setPlayed(Boolean played) {
        this.played = played;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public Double getCueTime() {
        return cueTime;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setClicked(Boolean clicked) {
        this.clicked = clicked;
    }
    
    public Boolean isSkipped() {
        return skipped;
    }
    
    public void setGroupIndex(Integer groupIndex) {
        this.groupIndex = groupIndex;
    }
    
    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }
    
    public Boolean isClicked() {
        return clicked;
    }
    
    public void setVolume(Double volume) {
        this.volume = volume;
    }
    
    public Double getBitrate() {
        return bitrate;
    }
    
    public void setBitrate(Double bitrate) {
        this.bitrate = bitrate;
    }
    
    public Boolean isStarted() {
        return started;
    }
    
    public Integer getEndIndex() {
        return endIndex;
    }
}
