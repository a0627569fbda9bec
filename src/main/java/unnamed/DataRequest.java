package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Describes a request for a range of data. */
@Deprecated
public final class DataRequest {

  /**
   * Shared by every request in the process.
   */
  public static final AtomicLong ID_COUNTER = new AtomicLong();

  /**
   * Returns an incrementing counter useful to establish an unique ID for a request.
   *
   * @return next generated ID.
   */
  public static long nextId() {
    // Returns the value before the increment, so the first ID is 0; the atomic counter gives
    // concurrent callers distinct IDs.
    return ID_COUNTER.getAndIncrement();
  }

  /** ID of the request. */
  public final long requestId;
  /** Request {@link DataSpec2}. */
  public final DataSpec2 dataSpec;
  /** {@link Uri} of the request. */
  public final Uri uri;
  /** Request headers. */
  public final Map<String, List<String>> headers;
  /** Start position of the request in the underlying resource. */
  public final long startPosition;
  /** Bytes already loaded for the request. */
  public final long bytesLoaded;
  /** Length of the request. */
  public final long lengthBytes;

  /**
   * @param requestId ID of the request.
   * @param dataSpec Request {@link DataSpec2}.
   * @param startPosition Start position of the resource.
   */
  public DataRequest(long requestId, DataSpec2 dataSpec, long startPosition) {
    // Takes the uri from dataSpec and uses empty headers, with bytesLoaded and lengthBytes both 0.
    this(
        requestId,
        dataSpec,
        dataSpec.uri,
        Collections.emptyMap(),
        startPosition,
        /* bytesLoaded= */ 0,
        /* lengthBytes= */ 0);
  }

  /**
   * @param requestId ID of the request.
   * @param uri {@link Uri} of the request.
   * @param dataSpec Request {@link DataSpec2}.
   * @param headers Request headers.
   * @param startPosition Start position of the resource.
   * @param bytesLoaded Bytes already loaded for the request.
   * @param lengthBytes Length of the resource.
   */
  public DataRequest(
      long requestId,
      DataSpec2 dataSpec,
      Uri uri,
      Map<String, List<String>> headers,
      long startPosition,
      long bytesLoaded,
      long lengthBytes) {
    this.requestId = requestId;
    this.dataSpec = dataSpec;
    this.uri = uri;
    // The headers map is kept as passed, with no copy.
    this.headers = headers;
    this.startPosition = startPosition;
    this.bytesLoaded = bytesLoaded;
    this.lengthBytes = lengthBytes;
  }
}
