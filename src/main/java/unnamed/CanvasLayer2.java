package unnamed;

import android.graphics.Canvas;

/**
 * Component that is measured, laid out and drawn onto a {@link Canvas}.
 */
public interface CanvasLayer2 {

    /**
     * Called after measure and layout, per the order in the type comment.
     */
    void draw(Canvas canvas);

    void layout(boolean changed, int left, int top, int right, int bottom);

    void measure(int widthSpec, int heightSpec);
}
