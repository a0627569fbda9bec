/*
 * Encodes a BitmapDrawable by taking out its Bitmap, wrapping it with the pool in a
 * BitmapCacheEntry and passing it to a Bitmap encoder. The encode strategy is taken unchanged from
 * that same encoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;

public class BitmapDrawableEncoder
  implements ValueEncoder<BitmapDrawable>
{
  public final BitmapPool bitmapPool;
  public final ValueEncoder<Bitmap> encoder;
  
  public BitmapDrawableEncoder(BitmapPool bitmapPool, ValueEncoder<Bitmap> encoder)
  {
    this.bitmapPool = bitmapPool;
    this.encoder = encoder;
  }
  
  @Override
  public boolean encode(@NonNull CacheEntry<BitmapDrawable> data, @NonNull File file, @NonNull OptionMap options)
  {
    // data.get() must return a drawable, and its bitmap goes on with the pool; the delegate's
    // success flag is returned as is.
    return this.encoder.encode(new BitmapCacheEntry(data.get().getBitmap(), this.bitmapPool), file, options);
  }
  
  @Override
  @NonNull
  public CachedContentType getEncodeStrategy(@NonNull OptionMap options)
  {
    return this.encoder.getEncodeStrategy(options);
  }
}
