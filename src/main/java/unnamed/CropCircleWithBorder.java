/*
 * A bitmap transformation that draws a stroked circle over the bitmap returned by
 * BitmapTransforms.cropBitmap. Its equality, hash and disk-cache key all come from the border size
 * and color.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

// Draws a circular border with the given color and width over the cropped bitmap.
public class CropCircleWithBorder extends BitmapTransformation {
    public static final int VERSION = 1;
    /**
     * ID and VERSION form part of the disk cache key, so changing either stops earlier cached
     * results from matching.
     */
    public static final String ID =
            "jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation." + VERSION;

    public final int borderSize;
    public final int borderColor;

    public CropCircleWithBorder() {
        // The default is a 4 dp border converted to pixels, in black.
        this.borderSize = ValueUtils.dpToPx(4);
        this.borderColor = Color.BLACK;
    }

    public CropCircleWithBorder(int borderSize, @ColorInt int borderColor) {
        this.borderSize = borderSize;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(
            @NonNull Context context,
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {

        Bitmap bitmap = BitmapTransforms.cropBitmap(pool, toTransform, outWidth, outHeight);
        prepareBitmap(toTransform, bitmap);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);
        paint.setAntiAlias(true);
        // The stroke is centered on the path, so the radius is pulled in by half the border to
        // keep the outer edge at half the larger side. For 200 by 100 with border 10, the center
        // is (100, 50), the radius is 95 and the stroke covers 90 to 100.
        new Canvas(bitmap).drawCircle(
                outWidth / 2f,
                outHeight / 2f,
                Math.max(outWidth, outHeight) / 2f - (borderSize / 2f),
                paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CropCircleWithBorder) {
            CropCircleWithBorder that = (CropCircleWithBorder) o;
            return that.borderSize == borderSize && that.borderColor == borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal objects hash alike. Border 4
        // with color 0 gives 882652245 + 400 + 0 + 10 = 882652655.
        return 882652245 + (borderSize * 100) + borderColor + 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Size and color are appended as decimal text after ID.
        messageDigest.update((ID + borderSize + borderColor).getBytes(Charsets2.UTF_8));
    }
}
