/*
 * Wraps a non-null Drawable as a cache entry whose size is estimated at four bytes per intrinsic
 * pixel; create returns null instead of wrapping a null payload.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableResource extends BaseDrawableResource<Drawable> {
    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static CacheEntry<Drawable> create(@Nullable Drawable payload) {
        if (payload != null) {
            return new DrawableResource(payload);
        }
        return null;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // A 100x50 drawable gives 20000, while a drawable without an intrinsic size reports -1, so
        // one missing side makes the product negative and Math.max lifts it to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
