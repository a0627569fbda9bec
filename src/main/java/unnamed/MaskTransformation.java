/*
 * A bitmap transformation that keeps the source image only where a drawable mask has alpha, scaled
 * by that alpha. The output keeps the source's own size; outWidth and outHeight are not used.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class MaskTransformation extends BitmapTransformation {
    public static final int VERSION = 1;
    public static final String ID = "jp.wasabeef.glide.transformations.MaskTransformation." + VERSION;
    /**
     * A single SRC_IN Paint is built once in the static block and shared by every instance.
     */
    public static final Paint maskPaint;

    static {
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public final int maskId;

    public MaskTransformation(int maskId) {
        this.maskId = maskId;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap bitmap = pool.getBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is turned on so that transparent areas of the mask stay transparent in the result.
        bitmap.setHasAlpha(true);

        Drawable mask = context.getDrawable(maskId);

        prepareBitmap(toTransform, bitmap);
        Canvas canvas = new Canvas(bitmap);

        // The mask is stretched over the full bitmap and drawn first. SRC_IN then keeps source
        // pixels only where the mask already has alpha, so swapping the two draws would not mask
        // the image.
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        canvas.drawBitmap(toTransform, 0, 0, maskPaint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskTransformation && ((MaskTransformation) o).maskId == maskId;
    }

    @Override
    public int hashCode() {
        // Uses the same field that equals compares. maskId 1 gives -1949385457 + 10 = -1949385447.
        return -1949385457 + maskId * 10;
    }

    @Override
    public String toString() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + maskId).getBytes(Charsets2.UTF_8));
    }
}
