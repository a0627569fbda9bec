/*
 * Holds one input element's interaction state as public boxed fields with plain accessors. Nothing
 * is validated, derived or defaulted, so every field starts null until set. The setters and direct
 * field writes are interchangeable.
 */
package unnamed;

public class InputState {

   /**
    * Boxed Boolean: unboxing an unset value in an if or with ! throws NullPointerException, so
    * callers must check for null first.
    */
   public Boolean focused;
   public Double value;
   public Boolean hovered;
   public Boolean selected;
   public Boolean enabled;
   public Boolean pressed;
   public Double ratio;
   public String name;

   public Double getRatio() { return ratio; }

   public void setPressed(Boolean pressed) { this.pressed = pressed; }

   public void setValue(Double value) { this.value = value; }

   public Double getValue() { return value; }

   public void setFocused(Boolean focused) { this.focused = focused; }

   public void setHovered(Boolean hovered) { this.hovered = hovered; }

   public void setSelected(Boolean selected) { this.selected = selected; }

   public void setEnabled(Boolean enabled) { this.enabled = enabled; }

   public void setName(String name) { this.name = name; }

   public Boolean isSelected() { return selected; }

   public Boolean isPressed() { return pressed; }

   public String getName() { return name; }

   public Boolean isEnabled() { return enabled; }

   public Boolean isFocused() { return focused; }

   public Boolean isHovered() { return hovered; }

   public void setRatio(Double ratio) { this.ratio = ratio; }
}
