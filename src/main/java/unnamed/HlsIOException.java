/*
 * An IOException carrying an optional message, with no cause or extra state.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HlsIOException extends IOException {
  public HlsIOException(@Nullable String message) {
    super(message);
  }
}
