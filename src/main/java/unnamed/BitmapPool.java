package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A pool of {@link Bitmap Bitmaps} that can be reused instead of allocating new ones.
 */
public interface BitmapPool {
  long getMaxSize();

  void setSizeMultiplier(float multiplier);

  void put(Bitmap bitmap);

  /**
   * Both getters are declared non-null, so callers need not check the result.
   */
  @NonNull
  Bitmap getBitmap(int width, int height, Bitmap.Config config);

  @NonNull
  Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

  void clearMemory();

  void trimMemory(int level);
}
