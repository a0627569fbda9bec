/*
 * Mutable holder for a media item's title, author, start and end times, width, height and enabled
 * flag, with a plain getter and setter for each field. Every field is a boxed type that starts as
 * null, so callers must check before unboxing; auto-unboxing a null getter result into a primitive
 * throws NullPointerException.
 */
package unnamed;

public class MediaMetadata {
    public String title;
    public Double endTime;
    public Double startTime;
    public Integer width;
    public Integer height;
    public String author;
    public Boolean enabled;

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Double getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Double startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Double endTime) {
        this.endTime = endTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getWidth() {
        return this.width;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAuthor() {
        return this.author;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Double getEndTime() {
        return this.endTime;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
