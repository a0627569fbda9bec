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

        void onFailed();
    }

    /**
     * Fetches the images a template's widgets show, as the layout context's owner provides it.
     */
    public interface Loader {

        /**
         * Loads url for the widget, sampled down towards the requested size, and tells callback.
         * A mandatory image that cannot be had fails the whole render.
         */
        void loadImage(boolean mandatory, String url, LayoutChild widget, int requestWidth, int requestHeight, ImageLoadListener callback);

        boolean isImageAvailable(String url, LayoutChild widget);

        void blurImage(Bitmap bitmap, LayoutChild widget, float blurScale, int blurRadius, ImageLoadListener callback);
    }
}
