package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Told how an ad image load ended: as a bitmap, as the image's bytes and cache file, or with an
 * error. Each caller overrides the form it asked for; the rest do nothing.
 */
public class ImageLoadCallback {

    public void onImageLoaded(String url, Bitmap bitmap) {
    }

    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    public void onSuccess(String url, Bitmap bitmap) {
    }

    public void onLoadSuccess(String url, Bitmap bitmap) {
    }

    public void onLoadSuccess(String url, byte[] bytes, File file) {
    }

    public void onLoaded(String url, byte[] bytes, File file) {
    }

    public void onGifLoaded(String url, byte[] bytes, File file) {
    }

    public void onLoadFailed(ImageLoadError error) {
    }
}
