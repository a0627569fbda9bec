package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Thrown when an error occurs loading data.
 */
@Deprecated
public final class HttpLoadException extends IOException {

  /**
   * The DataSpec2 passed as dataSpec.
   */
  public final DataSpec2 dataSpec;
  public final Uri dataUri;

  /** The response headers. */
  public final Map<String, List<String>> responseHeaders;
  /** The number of bytes that were read from the data source. */
  public final long bytesLoaded;

  /**
   * @param dataSpec The {@link DataSpec2} associated with the source.
   * @param dataUri The URI of the data.
   * @param responseHeaders The response headers.
   * @param bytesLoaded The number of bytes that have been loaded.
   * @param cause The error cause.
   */
  public HttpLoadException(
      DataSpec2 dataSpec,
      Uri dataUri,
      Map<String, List<String>> responseHeaders,
      long bytesLoaded,
      Throwable cause) {
    // The cause goes to IOException, so getCause() returns it.
    super(cause);
    this.dataSpec = dataSpec;
    this.dataUri = dataUri;
    // The caller's map is stored without being copied.
    this.responseHeaders = responseHeaders;
    this.bytesLoaded = bytesLoaded;
  }
}
