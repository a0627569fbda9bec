package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** {@link BitmapPool} that keeps nothing: every request allocates a new bitmap and every returned bitmap is recycled. */
public class NoOpBitmapPool implements BitmapPool {

  /**
   * Size 0: nothing is ever kept for reuse.
   */
  @Override
  public long getMaxSize() {
    return 0;
  }

  @Override
  public void setSizeMultiplier(float sizeMultiplier) {
    // no-op
  }

  @Override
  public void put(Bitmap bitmap) {
    // The bitmap is recycled at once, so callers must not use it after put.
    bitmap.recycle();
  }

  @NonNull
  @Override
  public Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
    // Same as get: always a newly created bitmap.
    return getBitmap(width, height, config);
  }

  @NonNull
  @Override
  public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void clearMemory() {
    // no-op
  }

  @Override
  public void trimMemory(int level) {
    // no-op
  }
}
