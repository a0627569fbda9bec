package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A transformation that runs an image filter over the whole bitmap; the output keeps the source's
 * size.
 */
public abstract class ImageFilterTransformation extends BitmapTransformation {

    /** Makes a filtered copy of a bitmap. */
    public interface Filter {
        Bitmap apply(Bitmap source);
    }

    public final Filter filter;

    public ImageFilterTransformation(Filter filter) {
        this.filter = filter;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return filter.apply(toTransform);
    }

    public Filter getFilter() {
        return filter;
    }
}
