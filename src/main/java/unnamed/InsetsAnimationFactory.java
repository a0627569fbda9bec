/*
 * Builds a WindowInsetsAnimation from an inset type mask, an interpolator and a duration in
 * milliseconds. This platform class requires API 30.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class InsetsAnimationFactory {
  public static WindowInsetsAnimation createInsetsAnimation(
      int typeMask, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }
}
