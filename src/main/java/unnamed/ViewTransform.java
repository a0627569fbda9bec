/*
 * Mutable holder for one color, a label, width, height, rotation, pivotX and a checked flag, each
 * boxed and null until set. Fields are public, setters store values without checks, and getters
 * return them unchanged, so setRotation(720.0) keeps 720.0 instead of reducing it to 0.0.
 */
package unnamed;

public class ViewTransform {
   public Integer color;
   public String label;
   public Double width;
   public Double height;
   public Double rotation;
   public Double pivotX;
   /**
    * isChecked returns null, not false, while checked is unset.
    */
   public Boolean checked;

   public String getLabel() {
      return label;
   }

   public void setChecked(Boolean boolean2) {
      checked = boolean2;
   }

   public void setWidth(Double double2) {
      width = double2;
   }

   public Integer getColor() {
      return color;
   }

   public void setColor(Integer integer) {
      color = integer;
   }

   public void setPivotX(Double double2) {
      pivotX = double2;
   }

   public void setRotation(Double double2) {
      rotation = double2;
   }

   public Double getWidth() {
      return width;
   }

   public Double getRotation() {
      return rotation;
   }

   public Double getHeight() {
      return height;
   }

   public Boolean isChecked() {
      return checked;
   }

   public Double getPivotX() {
      return pivotX;
   }

   public void setLabel(String string) {
      label = string;
   }

   public void setHeight(Double double2) {
      height = double2;
   }
}
