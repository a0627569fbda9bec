/*
 * Draws a single horizontal or vertical line, solid or dashed, and offsets it across the thin axis
 * according to gravity bits. updatePaint copies width, color and style into the shared paint and
 * prepares the dash effect and a reusable Path. drawLine then computes the cross-axis offset and
 * draws either a straight segment or that Path between the paddings. Measurement clamps both
 * dimensions to minSize and maxSize and passes them to the attached MeasureDelegate.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

public class VirtualLineView extends BaseView {

    public static final String TAG = "VirtualLine_TMTEST";

    /**
     * Receives the clamped sizes from onMeasure and onSizeChanged; it is attached to this view in
     * the constructor.
     */
    public Element2.MeasureDelegate lineHelper;

    /**
     * Created lazily for style 2 only; drawLine dereferences it in that style, so updatePaint must
     * run before the first dashed draw.
     */
    public Path path;

    public static class VirtualLineFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public LayoutChild create(LayoutContext context, LayerOptions options) {
            return new VirtualLineView(context, options);
        }
    }

    public VirtualLineView(LayoutContext context, LayerOptions options) {
        super(context, options);

        lineHelper = new Element2.MeasureDelegate();
        paint.setAntiAlias(true);
        lineHelper.attach(this);

        paint.setColor(Color.BLACK);
    }

    @Override
    public void updatePaint(float viewScale) {
        super.updatePaint(viewScale);
        // Stroke width scales lineWidth by density, so a width of 2 at density 3 gives a 6 px
        // stroke.
        paint.setStrokeWidth(lineWidth * density);
        paint.setColor(lineColor);

        switch (lineStyle) {
            case 1:
                paint.setStyle(Paint.Style.FILL);
                break;

            case 2:
                if (path == null) {
                    path = new Path();
                }
                path.reset();

                paint.setStyle(Paint.Style.STROKE);
                // The dash pattern comes from dashIntervals with a phase of 1; styles other than 1
                // and 2 leave the paint's style and effect as they were.
                DashPathEffect dash = new DashPathEffect(dashIntervals, 1);
                paint.setPathEffect(dash);
                break;
        }
    }

    /**
     * 用于修改颜色
     *
     * @param color 颜色
     */
    public void setLineColor(int color) {
        lineColor = color;
        // The paint is updated as well as lineColor, so a draw before the next updatePaint already
        // uses the new color.
        paint.setColor(color);
        refresh();
    }

    @Override
    public void drawLine(Canvas canvas) {
        super.drawLine(canvas);
        // translate starts as the stroke width; the default case keeps half of it so the stroke's
        // outer edge meets the top or left edge instead of being clipped.
        int translate = (int) paint.getStrokeWidth();
        if (isHorizontal) {
            // 垂直方向对齐：0x20 居中，0x10 靠底
            if ((gravity & 0x20) != 0) {
                translate = getComMeasuredHeight() >> 1;

            } else if ((gravity & 0x10) != 0) {
                // Bottom alignment pulls back by half the stroke. For example, a height of 100
                // with a 6 px stroke draws at 97.
                translate = getComMeasuredHeight() - (translate >> 1);

            } else {
                translate = translate >> 1;
            }
            switch (lineStyle) {
                //绘制实线
                case 1:
                    canvas.drawLine(paddingLeft, translate, getComMeasuredWidth() - paddingRight, translate, paint);
                    break;

                //绘制虚线
                case 2:
                    path.reset();
                    path.moveTo(paddingLeft, translate);
                    path.lineTo(getComMeasuredWidth() - paddingRight, translate);

                    canvas.drawPath(path, paint);
                    break;
            }

        } else {
            // 水平方向对齐：4 居中，2 靠右
            if ((gravity & 4) != 0) {
                translate = getComMeasuredWidth() >> 1;

            } else if ((gravity & 2) != 0) {
                // Right alignment mirrors the bottom case: a width of 80 with a 6 px stroke draws
                // at 77.
                translate = getComMeasuredWidth() - (translate >> 1);

            } else {
                translate = translate >> 1;
            }

            switch (lineStyle) {
                //绘制实线
                case 1:
                    canvas.drawLine(translate, paddingTop, translate, getComMeasuredHeight() - paddingBottom, paint);
                    break;

                //绘制虚线
                case 2:
                    path.reset();
                    path.moveTo(translate, paddingTop);
                    path.lineTo(translate, getComMeasuredHeight() - paddingBottom);

                    canvas.drawPath(path, paint);
                    break;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are clamped to the same minSize and maxSize pair, so width and height share
        // one range.
        int expectWidth = MeasureSpecUtils.getSize(widthMeasureSpec, minSize, maxSize);

        int expectHeight = MeasureSpecUtils.getSize(heightMeasureSpec, minSize, maxSize);

        lineHelper.measure(expectWidth, expectHeight);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        int expectWidth = MeasureSpecUtils.getSize(w, minSize, maxSize);

        int expectHeight = MeasureSpecUtils.getSize(h, minSize, maxSize);

        lineHelper.measureSize(expectWidth, expectHeight);
    }
}
