/*
 * Classifies Android content URIs under the MediaStore authority as images or videos, and checks
 * whether a width and height fit within 512 by 384. A URI counts as video when any of its path
 * segments equals "video"; every other MediaStore URI counts as an image.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

public final class MediaUriUtils {

    public static boolean isMediaImage(Uri uri) {
        return isMediaUri(uri) && !isVideoUri(uri);
    }

    public static boolean isMediaVideo(Uri uri) {
        return isMediaUri(uri) && isVideoUri(uri);
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static final int MAX_WIDTH = 512;
    public static final int MAX_HEIGHT = 384;

    /**
     * Returns true if both dimensions are within MAX_WIDTH and MAX_HEIGHT
     * and neither is Integer.MIN_VALUE.
     */
    public static boolean isWithinThumbnailSize(int width, int height) {
        return width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= MAX_WIDTH
                && height <= MAX_HEIGHT;
    }

    public static boolean isVideoUri(Uri uri) {
        // Precondition: uri must be non-null; isMediaImage and isMediaVideo only reach this call
        // after isMediaUri has checked it.
        List<String> segments = uri.getPathSegments();
        return segments.contains("video");
    }
}
