package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * An interface for loaders that provide the data of interest.
 *
 * @param <T> The type of the loaded data.
 */
public interface DataLoader<T> {

  /** Provides {@link DataLoader}s. */
  interface Factory<T> {
    @NonNull Class<T> load();

    @NonNull DataLoader<T> create(@NonNull T uri);
  }

  /**
   * Loading failures are reported as IOException; the result is never null.
   */
  @NonNull T load() throws IOException;
  
  void cancel();
}
