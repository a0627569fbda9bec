/*
 * Crops a bitmap to a fixed size. transform scales the source uniformly until it covers the
 * target, centers it horizontally, places it vertically by cropType through calculateOffsetY, and
 * draws it into a pooled bitmap. On the first transform, a width or height of 0 is replaced by the
 * source's size, and that value stays in the fields. equals, hashCode and updateDiskCacheKey all
 * read width, height and cropType, so two instances with the same three values are
 * interchangeable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    public static final int VERSION = 1;
    public static final String CACHE_KEY = "jp.wasabeef.glide.transformations.CropTransformation." + VERSION;

    public int width;
    public int height;
    public CropType cropType = CropType.CENTER;

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    public CropTransformation(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    public CropTransformation(int width, int height, CropType cropType) {
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override public boolean equals(Object o) {
        return o instanceof CropTransformation && ((CropTransformation) o).width == width
                && ((CropTransformation) o).height == height && ((CropTransformation) o).cropType == cropType;
    }

    @Override public int hashCode() {
        return -1462327117 + (width * 100000) + (height * 1000) + (cropType.ordinal() * 10);
    }

    @Override public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the key prefix, the size and the crop type into the digest, so changed settings
        // produce a different cache entry.
        messageDigest.update((CACHE_KEY + width + height + cropType).getBytes(Charsets2.UTF_8));
    }

    @Override public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                      int outWidth, int outHeight) {
        // A zero size falls back to the source bitmap's size
        width = (width == 0) ? toTransform.getWidth() : width;
        height = (height == 0) ? toTransform.getHeight() : height;

        // getConfig can return null, and ARGB_8888 is used in that case.
        Bitmap.Config config = (toTransform.getConfig() != null) ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.getBitmap(width, height, config);
        bitmap.setHasAlpha(true);

        // Taking the larger ratio makes the scaled image cover the whole target. For example, a
        // 100x100 target from a 200x400 source gives scale 0.5, a 100x200 scaled image and left 0.
        float scale = Math.max(width / (float) toTransform.getWidth(), height / (float) toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (width - scaledWidth) / 2;
        float top = calculateOffsetY(scaledHeight);
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        prepareBitmap(toTransform, bitmap);
        new Canvas(bitmap).drawBitmap(toTransform, null, targetRect, null);
        return bitmap;
    }

    /**
     * With scaledHeight 200 and height 100, CENTER returns -50, BOTTOM returns -100 and TOP
     * returns 0, so the rows that fall outside the canvas are dropped.
     */
    public final float calculateOffsetY(float scaledHeight) {
        switch (cropType) {
            case CENTER:
                return (height - scaledHeight) / 2;

            case BOTTOM:
                return height - scaledHeight;

            case TOP:
            default:
                return 0f;

        }
    }

}
