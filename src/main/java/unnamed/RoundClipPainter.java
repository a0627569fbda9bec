/*
 * Clips drawing on a view to a rounded rectangle using two canvas layers: drawRoundClip opens a
 * white-filled, optionally path-clipped layer, then a second layer composited with SRC_IN so later
 * drawing survives only where that white fill lies. setBounds must be called first, and the caller
 * draws content and then restores both layers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class RoundClipPainter {
    public final RectF bounds = new RectF();
    public final Paint maskPaint = new Paint();
    public final Paint layerPaint = new Paint();
    public View view;
    public Context context;

    public RoundClipPainter(View target, Context context) {
        this.view = target;
        this.context = context;
        maskPaint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        maskPaint.setXfermode(xfermode);
        layerPaint.setAntiAlias(true);
        layerPaint.setColor(0xFFFFFFFF);
    }

    public void drawRoundClip(Canvas canvas, float[] radii) {
        canvas.saveLayer(bounds, layerPaint);

        // Eight values are x and y radii for the four corners; null or any other length leaves the
        // whole rectangle filled, so nothing is rounded.
        if (radii != null && radii.length == 8) {
            Path roundMask = new Path();
            roundMask.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(roundMask);
        }

        canvas.drawPaint(layerPaint);
        canvas.saveLayer(bounds, maskPaint);
    }

    public void setBounds(int width, int height) {
        bounds.set(0, 0, width, height);
    }
}
