/*
 * Mutable bag of playback and text parameters: fifteen public wrapper-typed fields, each paired
 * with a plain getter and setter. There is no validation, no defaults and no link between values.
 */
package unnamed;

public class ParamSet {
   /**
    * Every field starts null. The is-accessors return Boolean, so conditions on them throw when a
    * flag was never set.
    */
   public Boolean muted;
   public Boolean looping;
   public String header;
   public Integer count;
   public Boolean visible;
   public Boolean shuffled;
   /**
    * Volume, speed and pitch accept any Double, including negatives, NaN and null.
    */
   public Double volume;
   public String caption;
   public String alias;
   public String url;
   public Double speed;
   public Boolean repeat;
   public String title;
   public Double pitch;
   public String summary;

   public String getAlias() {
      return alias;
   }

   public String getTitle() {
      return title;
   }

   /**
    * Reads the field directly; a null result means setMuted was never called or was passed null.
    */
   public Boolean isMuted() {
      return muted;
   }

   public Double getSpeed() {
      return speed;
   }

   public void setCount(Integer value) {
      this.count = value;
   }

   public void setCaption(String value) {
      this.caption = value;
   }

   public void setShuffled(Boolean value) {
      this.shuffled = value;
   }

   /**
    * The URL string is stored and returned as given; nothing parses or checks its format.
    */
   public String getUrl() {
      return url;
   }

   public void setRepeat(Boolean value) {
      this.repeat = value;
   }

   public void setAlias(String value) {
      this.alias = value;
   }

   public void setHeader(String value) {
      this.header = value;
   }

   public String getCaption() {
      return caption;
   }

   /**
    * Speed and pitch are stored separately, so changing one leaves the other as it was.
    */
   public void setSpeed(Double value) {
      this.speed = value;
   }

   public String getSummary() {
      return summary;
   }

   public void setPitch(Double value) {
      this.pitch = value;
   }

   public Boolean isRepeat() {
      return repeat;
   }

   public void setMuted(Boolean value) {
      this.muted = value;
   }

   public void setVisible(Boolean value) {
      this.visible = value;
   }

   public Double getPitch() {
      return pitch;
   }

   public Boolean isVisible() {
      return visible;
   }

   public void setVolume(Double value) {
      this.volume = value;
   }

   public String getHeader() {
      return header;
   }

   public void setTitle(String value) {
      this.title = value;
   }

   public void setSummary(String value) {
      this.summary = value;
   }

   public Double getVolume() {
      return volume;
   }

   public void setUrl(String value) {
      this.url = value;
   }

   public Boolean isLooping() {
      return looping;
   }

   public void setLooping(Boolean value) {
      this.looping = value;
   }

   public Integer getCount() {
      return count;
   }

   public Boolean isShuffled() {
      return shuffled;
   }
}
