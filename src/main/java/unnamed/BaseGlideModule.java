package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * An abstract module that provides a no-op method to allow applying options globally.
 */
public abstract class BaseGlideModule extends BaseModuleRegistrar implements GlideInitializer {

  /**
   * Left empty so subclasses override only what they need.
   */
  @Override
  public void configure(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Do nothing.
  }

  /**
   * The base returns true. Subclasses may override this.
   */
  public boolean shouldParseManifest() {
    return true;
  }
}
