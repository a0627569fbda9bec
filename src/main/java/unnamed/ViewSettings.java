/*
 * Mutable bag of per-view display settings: integer layout values, boolean state flags, text
 * strings, and double-valued scales and alphas. Fields are public and boxed, so each begins as
 * null and may be changed directly or through a setter, and getters return the field unchanged.
 * Nothing validates, clamps or links fields, so visible and transparent can both be true, and
 * setting one field never alters another.
 */
package unnamed;

public class ViewSettings {
   /**
    * Integer layout values such as gravity, margin and padding are stored raw; this class applies
    * no unit conversion or default.
    */
   public Integer gravity;
   public Integer margin;
   public Integer paddingLeft;
   public Integer paddingTop;
   public Integer iconResId;
   public Integer lineCount;
   /**
    * Translations are Integer while the scale values below are Double, so fractional translations
    * cannot be stored here.
    */
   public Integer translationX;
   public Integer translationY;
   /**
    * Boolean flags return null from their is-methods until set; unboxing that null to a boolean
    * throws NullPointerException.
    */
   public Boolean visible;
   public Boolean enabled;
   public Boolean clickable;
   public Boolean focusable;
   public Boolean selected;
   public Boolean transparent;
   /**
    * Text fields keep the given reference, including null or empty strings.
    */
   public String labelText;
   public String hintText;
   public String caption;
   public String subtitle;
   /**
    * Double values are stored unchecked, so setScaleX(-2.0) or setFadeAlpha(3.0) keep exactly
    * those numbers.
    */
   public Double scaleX;
   public Double scaleY;
   /**
    * marginScale is a Double held apart from the Integer margin; setting one leaves the other
    * unchanged.
    */
   public Double marginScale;
   public Double fadeAlpha;
   public Double shadowAlpha;

   public void setGravity(Integer integer) {
      gravity = integer;
   }

   public void setTranslationX(Integer integer) {
      translationX = integer;
   }

   public Boolean isClickable() {
      return clickable;
   }

   public Integer getPaddingTop() {
      return paddingTop;
   }

   public Double getScaleY() {
      return scaleY;
   }

   public Boolean isFocusable() {
      return focusable;
   }

   public void setMargin(Integer integer) {
      margin = integer;
   }

   public Integer getLineCount() {
      return lineCount;
   }

   public void setVisible(Boolean boolean2) {
      visible = boolean2;
   }

   public void setPaddingLeft(Integer integer) {
      paddingLeft = integer;
   }

   public void setClickable(Boolean boolean2) {
      clickable = boolean2;
   }

   public Boolean isVisible() {
      return visible;
   }

   public void setSubtitle(String string) {
      subtitle = string;
   }

   public Double getFadeAlpha() {
      return fadeAlpha;
   }

   public void setMarginScale(Double double2) {
      marginScale = double2;
   }

   public Double getShadowAlpha() {
      return shadowAlpha;
   }

   public Integer getIconResId() {
      return iconResId;
   }

   public void setHintText(String string) {
      hintText = string;
   }

   /**
    * Reads translationX under a Value-suffixed name; it is the counterpart of setTranslationX, and
    * the class has no getTranslationX method.
    */
   public Integer getTranslationXValue() {
      return translationX;
   }

   public void setScaleY(Double double2) {
      scaleY = double2;
   }

   public Double getScaleX() {
      return scaleX;
   }

   public String getHintText() {
      return hintText;
   }

   public void setIconResId(Integer integer) {
      iconResId = integer;
   }

   public void setCaption(String string) {
      caption = string;
   }

   public Double getMarginScale() {
      return marginScale;
   }

   public void setScaleX(Double double2) {
      scaleX = double2;
   }

   public void setFocusable(Boolean boolean2) {
      focusable = boolean2;
   }

   public void setTransparent(Boolean boolean2) {
      transparent = boolean2;
   }

   public void setFadeAlpha(Double double2) {
      fadeAlpha = double2;
   }

   public void setShadowAlpha(Double double2) {
      shadowAlpha = double2;
   }

   public Integer getMargin() {
      return margin;
   }

   public void setEnabled(Boolean boolean2) {
      enabled = boolean2;
   }

   public Integer getPaddingLeft() {
      return paddingLeft;
   }

   public Integer getTranslationY() {
      return translationY;
   }

   public Boolean isTransparent() {
      return transparent;
   }

   public void setPaddingTop(Integer integer) {
      paddingTop = integer;
   }

   public String getSubtitle() {
      return subtitle;
   }

   public void setTranslationY(Integer integer) {
      translationY = integer;
   }

   public void setLineCount(Integer integer) {
      lineCount = integer;
   }

   public void setLabelText(String string) {
      labelText = string;
   }

   public String getLabelText() {
      return labelText;
   }

   public void setSelected(Boolean boolean2) {
      selected = boolean2;
   }

   public Boolean isSelected() {
      return selected;
   }

   public String getCaption() {
      return caption;
   }

   public Integer getGravity() {
      return gravity;
   }

   public Boolean isEnabled() {
      return enabled;
   }
}
