/*
 * Supplies the standard motion mode for any context, ignoring the context.
 */
package unnamed;

import android.content.Context;

public class MotionStyleProvider implements ContextProvider {
    @Override
    public MotionMode provide(Context context) {
        return MotionMode.STANDARD_MOTION;
    }
}
