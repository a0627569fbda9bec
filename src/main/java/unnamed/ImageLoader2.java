package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Image loading as the dynamic ad views see it.
 */
public class ImageLoader2 {

    /**
     * Told as an image load starts and as its file, drawable or bitmap arrives.
     */
    public interface ImageLoadListener {

        void onFileLoaded(byte[] data, File file);

        void onDrawableLoaded(Drawable drawable);

        void onBitmapLoaded(Bitmap bitmap);

        void onLoadStarted();
    }
}
