/*
 * Mutable holder for progress values (level, progress, bounds and offset) and two flags, each
 * boxed and null until set. Setters store values unchecked, and nothing keeps progress between
 * minValue and maxValue, so setMinValue(10.0) followed by setMaxValue(5.0) is accepted.
 */
package unnamed;

public class ProgressState {
   public Integer level;
   public Double progress;
   public Double maxValue;
   public Double minValue;
   public Double offset;
   /**
    * isActive and isEnabled return Boolean, so they yield null rather than false when never set.
    */
   public Boolean active;
   public Boolean enabled;

   public Integer getLevel() {
      return level;
   }

   public void setMinValue(Double double2) {
      minValue = double2;
   }

   public void setProgress(Double double2) {
      progress = double2;
   }

   public Boolean isEnabled() {
      return enabled;
   }

   public void setEnabled(Boolean boolean2) {
      enabled = boolean2;
   }

   public void setMaxValue(Double double2) {
      maxValue = double2;
   }

   public void setActive(Boolean boolean2) {
      active = boolean2;
   }

   public Double getProgress() {
      return progress;
   }

   public Boolean isActive() {
      return active;
   }

   public Double getOffset() {
      return offset;
   }

   public Double getMinValue() {
      return minValue;
   }

   public Double getMaxValue() {
      return maxValue;
   }

   public void setLevel(Integer integer) {
      level = integer;
   }

   public void setOffset(Double double2) {
      offset = double2;
   }
}
