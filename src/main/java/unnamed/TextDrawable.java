package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws an animation's text layers; a TextDelegate redraws it when texts change.
 */
public abstract class TextDrawable extends Drawable {
}
