/*
 * Renders a progress bar for the layout system. Factories build it from a context and options, and
 * numeric attributes reach it through the int and float hooks only after the parent declines them.
 * setProgress stores the values and requests a redraw. onDraw then stretches the bar from its base
 * width toward the padded right edge.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * Draws a bar whose width follows progress out of duration, with color, width and type set
 * through numeric attribute ids.
 */
public class ProgressView extends ScrollHelperView {
    public static final String TAG = "Progress_TMTEST";

    public static final int DEFAULT_MODE = 1;

    public int type = 1;

    /**
     * Lets the layout system build this view from a context and its options.
     */
    public static class ProgressViewFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public LayoutChild create(LayoutContext context, LayerOptions model) {
            return new ProgressView(context, model);
        }
    }

    public int barWidth = 0;

    /**
     * Default is opaque blue in ARGB. It only reaches the paint when the color attribute is
     * applied.
     */
    public int color = 0xFF0000FF;

    public int progress = 0;
    public int duration = 0;

    public ProgressView(LayoutContext context, LayerOptions model) {
        super(context, model);
    }

    @Override
    public void setProgressRatio(float progressCom) {
        super.setProgressRatio(progressCom);
    }

    public void setProgress(int progress, int duration) {
        // A call that changes only duration while progress stays the same is ignored, so the new
        // duration is not stored.
        if (this.progress != progress) {
            this.progress = progress;
            this.duration = duration;
            refresh();
        }
    }

    @Override
    public boolean applyIntAttribute(int id, int value) {
        // Ids are only checked here when the parent view did not handle them, so the parent takes
        // precedence on any shared id.
        boolean applied = super.applyIntAttribute(id, value);
        if (!applied) {
            switch (id) {
                case 94842723:
                    color = value;
                    // The paint is updated at once, so the next draw uses the new color.
                    paint.setColor(color);
                    applied = true;
                    break;
                case -266541503: {
                    barWidth = NumberUtils.toPixels(value);
                    applied = true;
                    break;
                }
                case 3575610:
                    type = value;
                    applied = true;
                    break;
            }
        }
        return applied;
    }

    @Override
    public void reset() {
        // Color and type survive a reset.
        super.reset();
        // Clears geometry and progress so a reused view starts with no visible bar.
        barWidth = 0;
        progress = 0;
        duration = 0;
    }

    @Override
    public boolean applyFloatAttribute(int id, float value) {
        boolean applied = super.applyFloatAttribute(id, value);
        if (!applied) {
            switch (id) {
                case -266541503: {
                    // The float path handles only the bar width, converted to pixels in the same
                    // way as the int path.
                    barWidth = NumberUtils.toPixels(value);
                    applied = true;
                    break;
                }
            }
        }
        return applied;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = barWidth;
        // Grow the bar across the remaining space between the scaled paddings in proportion to progress
        if (progress > 0) {
            // Example: measured width 300, barWidth 20, paddings 10 each, scale 1, progress 50,
            // duration 100 gives 20 + (300 - 20 - 20) * 50 / 100 = 150. With progress equal to
            // duration, the bar reaches the scaled right padding.
            width = (int) (width + ((getComMeasuredWidth() - barWidth) - paddingLeft * scale - paddingRight * scale) * progress / duration);
        }

        // Nothing is drawn when the width is zero or less, which is the case by default with
        // barWidth 0 and no progress.
        if (width > 0) {
            float x = paddingLeft * scale;
            canvas.drawRect(x, paddingTop * scale,
                    x + width, getComMeasuredHeight() - paddingBottom * scale, paint);
        }
    }

}
