/*
 * Crops a bitmap to a square whose side is the larger requested dimension, and feeds that side
 * into equality, hashing and the disk cache key so that different sizes are cached separately.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CropSquareTransformation extends BitmapTransformation {

    public static final int VERSION = 1;
    public static final String ID = "jp.wasabeef.glide.transformations.CropSquareTransformation."
            + VERSION;

    public int size;

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The side is stored before cropping, so equals, hashCode and the cache key reflect the
        // last transform; a 200x300 request gives a 300x300 square.
        size = Math.max(outWidth, outHeight);
        return BitmapTransforms.cropSquare(pool, toTransform, size, size);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropSquareTransformation
                && ((CropSquareTransformation) o).size == size;
    }

    @Override
    public int hashCode() {
        return -789843280 + size * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + size).getBytes(Charsets2.UTF_8));
    }

    @Override
    public String toString() {
        return "CropSquareTransformation(size=" + size + ")";
    }

}
