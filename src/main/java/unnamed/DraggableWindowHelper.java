/*
 * Moves a floating window by writing screen coordinates into its layout parameters. attach must
 * run first: it stores the holder and its content view and registers this object as that view's
 * touch listener, while touch handling itself is left to subclasses. snapToEdge measures the view
 * against the window's visible display frame, turns its centre into 0–1 ratios, and after 100 ms
 * placeWindowAt maps those ratios back to top-left coordinates for updatePosition. The
 * visible-frame getters share one Rect that each call refills.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class DraggableWindowHelper implements View.OnTouchListener {

    public FloatWindow<?> windowHolder;
    public View anchorView;
    /**
     * Scratch rectangle reused by the four visible-frame getters to avoid allocating on each
     * measurement.
     */
    public final Rect visibleFrame = new Rect();

    public void attach(FloatWindow<?> holder) {
        this.windowHolder = holder;
        this.anchorView = holder.getContentView();
        anchorView.setOnTouchListener(this);
    }

    public void snapToEdge(int windowSize) {
        final int w = getVisibleWidth();
        final int h = getVisibleHeight();
        int[] loc = new int[2];
        getAnchorView().getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];

        int width = getAnchorView().getWidth();
        int height = getAnchorView().getHeight();

        // Converts screen coordinates into coordinates relative to the visible frame, so the
        // ratios ignore the status bar or other insets.
        x -= getVisibleLeft();
        y -= getVisibleTop();

        // Centre of the view as a fraction of the visible frame, pinned to 0 or 1 at the edges
        float xRatio = x < 1 ? 0 : (Math.abs(w - (x + width)) < 1 ? 1 : (x + width / 2f) / w);
        float yRatio = y < 1 ? 0 : (Math.abs(h - (y + height)) < 1 ? 1 : (y + height / 2f) / h);

        // The view's measured width, not the windowSize argument, is passed on as the size used to
        // centre the window.
        getWindowHolder().postDelayed(() -> placeWindowAt(xRatio, width, yRatio), 100L);
    }

    private void placeWindowAt(float xRatio, int windowSize, float yRatio) {
        // Undoes the ratio: 1080*(250/1080) - 50 = 200, restoring the left edge from the example
        // above.
        float x = getVisibleWidth() * xRatio - windowSize / 2f;
        float y = getVisibleHeight() * yRatio - getAnchorView().getHeight() / 2f;

        updatePosition((int) x, (int) y);
    }

    public void updatePosition(int x, int y) {
        WindowManager.LayoutParams params = windowHolder.getWindowParams();
        if (params == null) return;
        // Skips the window update when gravity and coordinates already match, avoiding a redundant
        // update call.
        if (params.gravity == (Gravity.TOP | Gravity.START) &&
                params.x == x &&
                params.y == y) {
            return;
        }
        params.x = x;
        params.y = y;
        // TOP|START makes x and y measure from the top-left corner, which the ratio mapping
        // assumes.
        params.gravity = Gravity.TOP | Gravity.START;

        windowHolder.update();
    }

    /**
     * One density-independent pixel in device pixels, e.g. 3 px on a density-3 display.
     */
    public float getDragThresholdPx() {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().getDisplayMetrics());
    }

    public View getAnchorView() {
        return anchorView;
    }

    public int getVisibleWidth() {
        getAnchorView().getWindowVisibleDisplayFrame(visibleFrame);

        return visibleFrame.right - visibleFrame.left;
    }

    public int getVisibleHeight() {
        getAnchorView().getWindowVisibleDisplayFrame(visibleFrame);

        return visibleFrame.bottom - visibleFrame.top;
    }

    public int getVisibleLeft() {
        getAnchorView().getWindowVisibleDisplayFrame(visibleFrame);

        return visibleFrame.left;
    }

    public int getVisibleTop() {
        getAnchorView().getWindowVisibleDisplayFrame(visibleFrame);

        return visibleFrame.top;
    }


    public FloatWindow<?> getWindowHolder() {
        return windowHolder;
    }

    public void setPosition(float x, float y) {
        updatePosition((int) x, (int) y);
    }

    /**
     * True if either axis moved at least the 1 dp threshold; diagonal distance is not computed.
     */
    public boolean hasMovedBeyondThreshold(float startX, float endX, float startY, float endY) {
        float threshold = getDragThresholdPx();
        return Math.abs(startX - endX) >= threshold || Math.abs(startY - endY) >= threshold;
    }
}
