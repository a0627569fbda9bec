/*
 * Clips a bitmap to a rounded rectangle by painting it through a BitmapShader onto a same-size
 * ARGB_8888 bitmap, taken from the pool or newly created. The instance transform uses the radius
 * captured at construction. The static transform uses the shared static radius, which the most
 * recent constructor call set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation2 {
    /**
     * Shared by all instances. Each constructor call overwrites it, and the static transform uses
     * the latest value.
     */
    public static float radius = 0f;

    private final float mRadius;


    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int px) {
        // Scales the argument by system display density; the default 4 at density 2.0 gives 8.0.
        radius = px * Resources.getSystem().getDisplayMetrics().density;
        mRadius = radius;
    }


    @Override
    public Bitmap transform(BitmapPool poolp, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result keeps the source's size.
        return transform(poolp, toTransform, mRadius);
    }


    public static Bitmap transform(BitmapPool pool, Bitmap source) {
        return transform(pool, source, radius);
    }

    private static Bitmap transform(BitmapPool pool, Bitmap source, float radius) {
        if (source == null) return null;

        /*从 pool 获取与 source 同尺寸的 ARGB_8888 Bitmap*/
        Bitmap target = pool.getBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        // The shader paints the source itself; the rect matches the source size, so pixels map one
        // to one and CLAMP only matters outside it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return target;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
