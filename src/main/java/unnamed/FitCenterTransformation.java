/*
 * Fits a bitmap within the requested bounds by delegating to BitmapTransforms.fitCenter; it has no
 * parameters, so every instance is equal and shares one hash and one cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation2 {
    public static final String ID = "com.bumptech.glide.load.resource.bitmap.FitCenter";
    /**
     * Encoded once, so each updateDiskCacheKey call feeds the same UTF-8 bytes without encoding
     * them again.
     */
    public static final byte[] ID_BYTES = ID.getBytes(Charsets2.UTF_8);

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {
        return BitmapTransforms.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override public int hashCode() {
        return 1572326941;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
