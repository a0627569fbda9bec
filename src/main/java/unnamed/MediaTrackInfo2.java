/*
 * A mutable holder for a playback item's descriptive data and player state, with a plain getter
 * and setter for each field. Every field is boxed and starts as null, meaning not set. Accessors
 * store and return values as they are, with no validation, unit conversion or defaults. No equals
 * or hashCode is declared, so instances compare by identity.
 */
package unnamed;

public class MediaTrackInfo2 {
    /**
     * The fields are public and can be written directly, bypassing the setters.
     */
    public String title;
    public Boolean locked;
    public Integer width;
    public Integer height;
    public String artworkUrl;
    /**
     * url and artworkUrl are plain strings; nothing here parses or checks them.
     */
    public String url;
    public String subtitle;
    public Boolean visible;
    /**
     * volume and mute are separate. Setting mute does not change volume, and setting volume does
     * not change mute.
     */
    public Double volume;
    /**
     * playing and paused are separate flags, so both can be true or both null. Callers that need a
     * single state must keep the two in step themselves.
     */
    public Boolean playing;
    public Double speed;
    public Boolean shuffle;
    public Double progress;
    public Boolean mute;
    public Boolean repeat;
    /**
     * duration, position and progress are stored independently; progress is not derived from
     * position and duration here.
     */
    public Integer duration;
    public String album;
    public Boolean paused;
    public Integer bitrate;
    public Integer index;
    public Integer position;
    public String genre;
    public String label;

    public void setShuffle(Boolean shuffle) {
        this.shuffle = shuffle;
    }

    /**
     * Setters accept null, which clears the field.
     */
    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Double getProgress() {
        return progress;
    }

    /**
     * Boolean getters return null when unset, and unboxing that result in a condition throws
     * NullPointerException.
     */
    public Boolean getMute() {
        return mute;
    }

    public Integer getHeight() {
        return height;
    }

    public void setRepeat(Boolean repeat) {
        this.repeat = repeat;
    }

    public String getGenre() {
        return genre;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Integer getters may return null, so check the result before doing arithmetic with it.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public String getTitle() {
        return title;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Integer getWidth() {
        return width;
    }

    public Boolean getPaused() {
        return paused;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getPlaying() {
        return playing;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getAlbum() {
        return album;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Boolean getRepeat() {
        return repeat;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getPosition() {
        return position;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public Integer getIndex() {
        return index;
    }

    public Boolean getShuffle() {
        return shuffle;
    }

    public String getLabel() {
        return label;
    }
}
