/*
 * Clips a view's drawing to a rounded rectangle using layers. drawWithRadii opens a layer, paints
 * it white inside the rounded path, then opens a second layer blended with SRC_IN, so content
 * drawn next shows only where white was painted. setSize must be called with the view size first,
 * because bounds start empty. Both layers are still open when drawWithRadii returns, and the
 * masking applies only when they are restored after the content is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class RoundCornerHelper {
    public final RectF bounds = new RectF();
    public final Paint clipPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public RoundCornerHelper(View view, Context context) {
        clipPaint.setAntiAlias(true);
        // SRC_IN keeps the source only where the destination has pixels, which here is the white
        // rounded shape.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
    }

    public void setSize(int width, int height) {
        bounds.set(0, 0, width, height);
    }

    public void drawWithRadii(Canvas canvas, float[] radii) {
        //新建一个图层，用来解决view多个图层混合显示
        canvas.saveLayer(bounds, fillPaint);
        // Path.addRoundRect needs 8 values, an x and y radius for each corner. A null array or any
        // other length skips clipping, so the whole rectangle is filled and the corners stay
        // square.
        if (radii != null && radii.length == 8) {
            Path topicPath = new Path();
            topicPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(topicPath);
        }
        canvas.drawPaint(fillPaint);
        //再来个新图层，后续绘制以SRC_IN模式混合
        canvas.saveLayer(bounds, clipPaint);
    }
}
