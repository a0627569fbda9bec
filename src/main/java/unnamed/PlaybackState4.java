/*
 * Mutable holder for one player's state: 21 public boxed fields, each paired with one getter and
 * one setter that read or assign it without checks. Because the fields are public, callers may
 * also write them directly and bypass the setters. Every field starts null, so unboxing a getter's
 * result into a primitive throws NullPointerException until a value has been stored.
 */
package unnamed;

public class PlaybackState4 {
    /**
     * None of the numeric fields is range-checked. progress, position, duration and bufferPercent
     * are stored independently, so nothing keeps them consistent with each other.
     */
    public Integer progress;
    public Boolean muted;
    public Integer width;
    /**
     * speed and duration are the only Double fields; the other numbers are Integer, so arithmetic
     * that mixes them widens to double.
     */
    public Double speed;
    public Boolean autoPlay;
    public Boolean fullScreen;
    public Integer height;
    public String title;
    /**
     * Held separately from the other flags; setting it changes no other field, such as duration.
     */
    public Boolean liveMode;
    public String url;
    public String cacheKey;
    public Double duration;
    public Integer volume;
    public Integer rotation;
    public String subtitle;
    public Integer bitrate;
    public Integer position;
    public String tag;
    public Boolean loading;
    public Integer bufferPercent;
    public Boolean playing;

    /**
     * Stores the value as given, null included, with no clamping.
     */
    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getRotation() {
        return rotation;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;

    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setLiveMode(Boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getWidth() {
        return width;
    }

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public Boolean getLiveMode() {
        return liveMode;
    }

    public Double getDuration() {
        return duration;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Boolean getFullScreen() {
        return fullScreen;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Replaces progress without touching position or bufferPercent.
     */
    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getBufferPercent() {
        return bufferPercent;
    }

    public Integer getPosition() {
        return position;
    }

    public Boolean getLoading() {
        return loading;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public Boolean getMuted() {
        return muted;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Accepts any Integer, including values outside 0 to 100.
     */
    public void setBufferPercent(Integer bufferPercent) {
        this.bufferPercent = bufferPercent;
    }
    public Integer getHeight() {
        return height;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Integer getProgress() {
        return progress;
    }

    /**
     * Returns null until setPlaying or a direct field write has stored a value.
     */
    public Boolean getPlaying() {
        return playing;
    }
}
