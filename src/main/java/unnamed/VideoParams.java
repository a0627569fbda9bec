/*
 * Carries the settings and state of one video playback, such as source url, title, looping, mute,
 * autoplay, full-screen and cache flags, size, scale, positions, duration and list index, as a
 * mutable record. Every field is a boxed type with public access plus a getter and setter, and
 * none of them enforces a range or a relation to another field.
 */
package unnamed;

public class VideoParams {

    public Boolean autoPlay;
    /**
     * startPosition, position, bufferedPosition and duration are separate values; nothing here
     * keeps position between zero and duration or bufferedPosition at or ahead of position.
     */
    public Double startPosition;
    public Double position;

    public Boolean looping;
    public String url;
    public Double bufferedPosition;

    public Double scale;
    public Double duration;
    public String name;
    public Boolean muted;
    public String tag;
    /**
     * width and height are stored independently, so setting one leaves the other untouched and
     * either may stay null.
     */
    public Integer width;

    public Integer height;
    public Boolean cached;
    public Boolean fullScreen;

    /**
     * index may be null or negative as far as this class is concerned; no list bound is checked.
     */
    public Integer index;
    public String title;

    /**
     * Returns null when scale was never set, so double s = params.getScale() would throw
     * NullPointerException on unboxing; the other getters behave the same way.
     */
    public Double getScale() {
        return scale;
    }

    public Boolean getLooping() {
        return looping;
    }

    public void setLooping(Boolean looping) {
        this.looping = looping;
    }



    public Double getPosition() {
        return position;
    }

    public Boolean getMuted() {
        return muted;
    }

    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    public Double getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(Double startPosition) {
        this.startPosition = startPosition;
    }

    public String getName() {
        return name;
    }

    public Integer getWidth() {
        return width;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getFullScreen() {
        return fullScreen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getDuration() {
        return duration;
    }

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public Double getBufferedPosition() {
        return bufferedPosition;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getHeight() {
        return height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIndex() {
        return index;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setBufferedPosition(Double bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public void setPosition(Double position) {
        this.position = position;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Boolean getCached() {
        return cached;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }
}
