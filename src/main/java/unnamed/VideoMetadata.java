/*
 * Holds one video's source, format and playback state as public boxed fields, each with a getter
 * and setter that store or return the value unchanged. The setters do not interact: setting paused
 * does not touch progress, and width is not limited by maxWidth, so any consistency between fields
 * is up to the caller. All fields are null until set.
 */
package unnamed;

public class VideoMetadata {

   public Integer height;
   public Boolean looping;
   /**
    * progress and duration are independent Doubles with no enforced unit or range, so a progress
    * past duration is stored as is.
    */
   public Double progress;
   public String url;
   public String mimeType;
   public Boolean paused;
   public Integer width;
   /**
    * Integer counts and sizes start null; reading them into an int unboxes the value and throws
    * NullPointerException when unset.
    */
   public Integer frameCount;
   public Boolean muted;
   public Boolean loaded;
   public Double duration;
   public String title;
   public String author;
   public Integer channels;
   public Integer maxWidth;
   public Integer bitrate;
   /**
    * Stored without bounds, so zero or negative speeds are accepted.
    */
   public Double speed;

   public void setPaused(Boolean paused) { this.paused = paused; }

   public Integer getChannels() { return channels; }

   public String getMimeType() { return mimeType; }

   public Boolean isPaused() { return paused; }

   public Integer getBitrate() { return bitrate; }

   public void setBitrate(Integer bitrate) { this.bitrate = bitrate; }

   public void setProgress(Double progress) { this.progress = progress; }

   public void setMuted(Boolean muted) { this.muted = muted; }

   public Double getProgress() { return progress; }

   public void setSpeed(Double speed) { this.speed = speed; }

   public String getTitle() { return title; }

   public void setTitle(String title) { this.title = title; }

   public Boolean isLooping() { return looping; }

   public Integer getHeight() { return height; }

   public void setMaxWidth(Integer maxWidth) { this.maxWidth = maxWidth; }

   public String getAuthor() { return author; }

   public void setDuration(Double duration) { this.duration = duration; }

   public Boolean isLoaded() { return loaded; }

   public void setAuthor(String author) { this.author = author; }

   public void setChannels(Integer channels) { this.channels = channels; }

   public void setHeight(Integer height) { this.height = height; }

   public Boolean isMuted() { return muted; }

   public String getUrl() { return url; }

   public void setFrameCount(Integer frameCount) { this.frameCount = frameCount; }

   public void setLooping(Boolean looping) { this.looping = looping; }

   public Integer getFrameCount() { return frameCount; }

   public void setWidth(Integer width) { this.width = width; }

   public void setLoaded(Boolean loaded) { this.loaded = loaded; }

   public Integer getMaxWidth() { return maxWidth; }

   public void setMimeType(String mimeType) { this.mimeType = mimeType; }

   public Double getDuration() { return duration; }

   public void setUrl(String url) { this.url = url; }

   public Double getSpeed() { return speed; }

   public Integer getWidth() { return width; }
}
