/*
 * Bundles positional, visual and labelling settings for one layout element as public boxed fields.
 * Each field has a matching getter and setter that copy the reference in or out unchanged. Nothing
 * ties the fields together: no setter clamps, validates or updates another field, so values such
 * as opacity or the ratios are whatever the caller stores. Every field is null until written.
 */
package unnamed;

public class LayoutConfig2 {

   /**
    * ratioX and ratioY are stored independently, so setting one never rescales the other.
    */
   public Double ratioX;
   public Double scale;
   public Integer index;
   public Integer priority;
   public Integer level;
   public String title;
   /**
    * The Boolean flags here are boxed and start null; treat null as its own state, since unboxing
    * it in a condition throws NullPointerException.
    */
   public Boolean locked;
   public Double ratioY;
   public Double opacity;
   public Integer count;
   public String label;
   public Double rotation;
   public Boolean ready;
   public Boolean visible;
   /**
    * Offsets are Double and may be null, so arithmetic on them must check for null first or it
    * throws on unboxing.
    */
   public Double offsetX;
   public Double offsetY;
   public String caption;
   public String path;

   public void setReady(Boolean ready) { this.ready = ready; }

   public Double getOffsetY() { return offsetY; }

   public Double getRotation() { return rotation; }

   public Boolean isVisible() { return visible; }

   public Boolean isLocked() { return locked; }

   public void setCount(Integer count) { this.count = count; }

   public void setOpacity(Double opacity) { this.opacity = opacity; }

   public void setTitle(String title) { this.title = title; }

   public void setLocked(Boolean locked) { this.locked = locked; }

   public Boolean isReady() { return ready; }

   public void setPriority(Integer priority) { this.priority = priority; }

   public Double getScale() { return scale; }

   public void setPath(String path) { this.path = path; }

   public Double getOffsetX() { return offsetX; }

   public Double getRatioX() { return ratioX; }

   public String getPath() { return path; }

   public void setCaption(String caption) { this.caption = caption; }

   public String getTitle() { return title; }

   public void setRatioX(Double ratioX) { this.ratioX = ratioX; }

   public Double getRatioY() { return ratioY; }

   public void setOffsetX(Double offsetX) { this.offsetX = offsetX; }

   public void setRotation(Double rotation) { this.rotation = rotation; }

   public Double getOpacity() { return opacity; }

   public void setVisible(Boolean visible) { this.visible = visible; }

   public Integer getPriority() { return priority; }

   public String getCaption() { return caption; }

   public void setOffsetY(Double offsetY) { this.offsetY = offsetY; }

   public void setScale(Double scale) { this.scale = scale; }

   public Integer getLevel() { return level; }

   public void setLabel(String label) { this.label = label; }

   public void setIndex(Integer index) { this.index = index; }

   public void setRatioY(Double ratioY) { this.ratioY = ratioY; }

   public Integer getCount() { return count; }

   public void setLevel(Integer level) { this.level = level; }

   public String getLabel() { return label; }

   public Integer getIndex() { return index; }
}
