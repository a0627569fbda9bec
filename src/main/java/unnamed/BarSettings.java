/*
 * Plain mutable record of system bar and window appearance settings: flags, colors, tags, heights
 * and fractional amounts. Every field is public and boxed, so each starts as null and can be
 * written either directly or through its setter, and each getter or is-method simply returns the
 * current field. No method checks or converts values, and no method reads another field, so
 * setting fields in any order gives the same state.
 */
package unnamed;

public class BarSettings {
   /**
    * Boolean flags hold true, false, or null when never set; unboxing a null result from
    * isDarkFont() or a similar method into a boolean throws NullPointerException.
    */
   public Boolean fitsSystemWindows;
   public Boolean darkFont;
   public Boolean navigationBarDark;
   public Boolean statusBarHidden;
   public Boolean keyboardEnabled;
   public String titleText;
   /**
    * Color fields are Integer and are stored as given, with no packing or range handling applied
    * here.
    */
   public Integer statusBarColor;
   public Integer navigationBarColor;
   public Integer tintColor;
   /**
    * The tag strings and resourcePackage keep whatever reference is passed in, so an empty string
    * and null stay distinct values.
    */
   public String barTag;
   public String navigationBarTag;
   public String fitsTag;
   public String resourcePackage;
   /**
    * Heights are Integer, and this class applies no unit conversion to them.
    */
   public Integer barHeight;
   public Integer actionBarHeight;
   /**
    * Double fields accept any value, including negatives or NaN; setAlpha(1.5) leaves alpha at
    * 1.5, and getAlpha() then returns exactly 1.5.
    */
   public Double alpha;
   public Double navigationBarAlpha;
   public Double contentAlpha;
   public Double statusBarBlend;
   public Double dimAmount;

   public void setFitsSystemWindows(Boolean bool) {
      fitsSystemWindows = bool;
   }

   public Double getAlpha() {
      return alpha;
   }

   public Boolean isFitsSystemWindows() {
      return fitsSystemWindows;
   }

   public Boolean isStatusBarHidden() {
      return statusBarHidden;
   }

   public Boolean isDarkFont() {
      return darkFont;
   }

   public void setActionBarHeight(Integer integer) {
      actionBarHeight = integer;
   }

   public void setNavigationBarTag(String string) {
      navigationBarTag = string;
   }

   public void setResourcePackage(String string) {
      resourcePackage = string;
   }

   public void setNavigationBarAlpha(Double double2) {
      navigationBarAlpha = double2;
   }

   public Double getContentAlpha() {
      return contentAlpha;
   }

   public void setTitleText(String string) {
      titleText = string;
   }

   public String getNavigationBarTag() {
      return navigationBarTag;
   }

   public void setContentAlpha(Double double2) {
      contentAlpha = double2;
   }

   public Integer getStatusBarColor() {
      return statusBarColor;
   }

   public Double getDimAmount() {
      return dimAmount;
   }

   public void setAlpha(Double double2) {
      alpha = double2;
   }

   public void setStatusBarColor(Integer integer) {
      statusBarColor = integer;
   }

   public Boolean isNavigationBarDark() {
      return navigationBarDark;
   }

   public void setStatusBarBlend(Double double2) {
      statusBarBlend = double2;
   }

   public void setBarHeight(Integer integer) {
      barHeight = integer;
   }

   public String getResourcePackage() {
      return resourcePackage;
   }

   public void setDimAmount(Double double2) {
      dimAmount = double2;
   }

   public void setBarTag(String string) {
      barTag = string;
   }

   public void setTintColor(Integer integer) {
      tintColor = integer;
   }

   public void setFitsTag(String string) {
      fitsTag = string;
   }

   public Integer getBarHeight() {
      return barHeight;
   }

   public void setNavigationBarDark(Boolean boolean2) {
      navigationBarDark = boolean2;
   }

   public Integer getNavigationBarColor() {
      return navigationBarColor;
   }

   public Integer getActionBarHeight() {
      return actionBarHeight;
   }

   public Integer getTintColor() {
      return tintColor;
   }

   public void setStatusBarHidden(Boolean boolean2) {
      statusBarHidden = boolean2;
   }

   public Double getStatusBarBlend() {
      return statusBarBlend;
   }

   public void setDarkFont(Boolean boolean2) {
      darkFont = boolean2;
   }

   public void setNavigationBarColor(Integer integer) {
      navigationBarColor = integer;
   }

   public Double getNavigationBarAlpha() {
      return navigationBarAlpha;
   }

   public void setKeyboardEnabled(Boolean boolean2) {
      keyboardEnabled = boolean2;
   }

   public String getTitleText() {
      return titleText;
   }

   public String getFitsTag() {
      return fitsTag;
   }

   public Boolean isKeyboardEnabled() {
      return keyboardEnabled;
   }

   public String getBarTag() {
      return barTag;
   }
}
