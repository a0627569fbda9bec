/*
 * Plain mutable holder for five option values, each a public wrapper-typed field with a getter and
 * setter that store and return it unchanged.
 */
package unnamed;

public class OptionSet {
   public Boolean visible;
   public Integer count;
   public Double scale;
   public Boolean active;
   public String name;

   public Integer getCount() {
      return count;
   }

   public void setCount(Integer value) {
      this.count = value;
   }

   public void setActive(Boolean value) {
      this.active = value;
   }

   public void setName(String value) {
      this.name = value;
   }

   /**
    * Returns null when setVisible was never called, so unboxing the result needs a check.
    */
   public Boolean isVisible() {
      return visible;
   }

   public String getName() {
      return name;
   }

   public Double getScale() {
      return scale;
   }

   public Boolean isActive() {
      return active;
   }

   public void setVisible(Boolean value) {
      this.visible = value;
   }

   public void setScale(Double value) {
      this.scale = value;
   }
}
