/*
 * Returns a Bitmap for a given FrameRequest; the result may be null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface FrameSource {
    @Nullable Bitmap getFrame(FrameRequest request);
}
