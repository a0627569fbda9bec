package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

/** Loads resources specified via URL. */
public interface ResourceFetcher {

  /**
   * Loads the given URL.
   *
   * <p>This is a blocking call; do not call it on the main thread.
   *
   * @param url URL to load
   * @return an instance of {@link FetchedResource}
   * @throws IOException when loading the resource fails
   */
  @WorkerThread
  @NonNull
  FetchedResource load(@NonNull String url) throws IOException;
}
