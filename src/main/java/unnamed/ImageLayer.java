/*
 * Draws a bitmap found through the layer model's ref id, scaled by CurveKey.dpScale(), with an
 * optional color filter set through addValueCallback. getBounds and drawLayer both use that scale,
 * so the reported bounds match the drawn size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageLayer extends AnimationLayer {

    /**
     * Flags 3 combine anti-aliasing (1) and bitmap filtering (2).
     */
    public final Paint paint = new Paint(3);
    /**
     * Both rects are reused on each draw rather than allocated.
     */
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    /**
     * Null until a callback for EMPTY_COLOR_FILTER is added.
     */
    public BaseKeyframeAnimation4<ColorFilter, ColorFilter> colorFilterAnimation;

    public ImageLayer(Canvas2 lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentTransform) {
        super.getBounds(outBounds, parentMatrix, applyParentTransform);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // Overwrites the bounds from super when a bitmap exists: 100x50 at scale 2 gives
            // 200x100, then boundsMatrix maps the rect.
            outBounds.set(0, 0, bitmap.getWidth() * CurveKey.dpScale(), bitmap.getHeight() * CurveKey.dpScale());
            boundsMatrix.mapRect(outBounds);
        }
    }

    public final Bitmap getBitmap() {
        // The drawable may return null for this id; callers skip the layer then.
        String imageAssetId = layerModel.getRefId();
        return lottieDrawable.getBitmapForId(imageAssetId);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback3<T> callback) {
        super.addValueCallback(property, callback);
        // A null callback removes the color filter animation and the paint's filter.
        if (property == DrawConstants.EMPTY_COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
                paint.setColorFilter(null);
            } else {
                // Matched by reference equality on the property, which makes the cast to a
                // ColorFilter callback hold.
                colorFilterAnimation = new CallbackAnimation<>((ValueCallback3<ColorFilter>) callback);
            }
        }
    }

    // Draws the bitmap scaled by the display density.
    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        // Drawing a recycled bitmap would throw, so it is skipped.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float density = CurveKey.dpScale();
        paint.setAlpha(parentAlpha);
        // Read once into a local so the null check and getValue use the same animation.
        BaseKeyframeAnimation4<ColorFilter, ColorFilter> colorFilterAnimation =
                this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // save and restore keep the concat from leaking into later layers.
        canvas.save();

        canvas.concat(parentMatrix);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Sizes truncate to int: 100x50 at density 2.75 gives 275x137.
        dstRect.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }
}
