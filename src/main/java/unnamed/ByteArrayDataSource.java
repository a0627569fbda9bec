/*
 * Serves reads from an in-memory byte array: open sets a start offset and byte budget from the
 * request, read copies chunks forward until that budget is spent, and close resets. Listeners hear
 * updated and started on open, progress on each read, and completed on close only after a
 * successful open.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Reads data from a byte array.
 */
@Deprecated
public final class ByteArrayDataSource extends AbstractListenerSupport {

  public final byte[] data;

  @Nullable public Uri uri;
  public int readPosition;
  public int bytesRemaining;
  public boolean opened;

  /** @param data The data to be read. */
  public ByteArrayDataSource(byte[] data) {
    super(false);
    Assertions.checkNotNull(data);
    Assertions.checkArgument(data.length > 0);
    this.data = data;
  }

  @Override
  public long open(DataSpec2 dataSpec) throws IOException {
    uri = dataSpec.uri;
    notifyUpdated(dataSpec);
    // A position equal to the array length passes and leaves zero bytes to read.
    if (dataSpec.position > data.length) {
      throw new ErrorCodeException2(2008);
    }
    readPosition = (int) dataSpec.position;
    bytesRemaining = data.length - (int) dataSpec.position;
    // -1 means the length is not set
    if (dataSpec.length != -1L) {
      // Example: for a 10-byte array at position 4 with length 3, the remaining 6 is capped to 3.
      bytesRemaining = (int) Math.min(bytesRemaining, dataSpec.length);
    }
    opened = true;
    notifyStarted(dataSpec);
    return dataSpec.length != -1L ? dataSpec.length : bytesRemaining;
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      notifyCompleted();
    }
    uri = null;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) {
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      // Once the budget is spent, -1 signals the end of the data.
      return -1;
    }
    int bytesRead = Math.min(readLength, bytesRemaining);
    System.arraycopy(data, readPosition, buffer, offset, bytesRead);
    readPosition += bytesRead;
    bytesRemaining -= bytesRead;
    notifyProgress(bytesRead);
    return bytesRead;
  }

  @Override
  public @Nullable Uri getUri() {
    return uri;
  }
}
