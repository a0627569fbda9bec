package unnamed;

import android.annotation.SuppressLint;
import android.media.MediaParser;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * Adapts a {@link DataSource2} to a {@link MediaParser.SeekableInputReader}.
 *
 * <p>See documentation on {@link MediaParser.SeekableInputReader} for further info.
 */
@SuppressLint("Override")
@RequiresApi(30)
@Deprecated
public final class SeekableInputAdapter implements MediaParser.SeekableInputReader {

  public long position;
  public long length;
  public @Nullable DataSource2 dataSource;
  /**
   * -1 means no seek is pending. open resets it to -1.
   */
  public long pendingSeek;

  /**
   * Consumes and clears the currently pending seek. Returns the previous pending seek or -1 (if
   * there was none).
   */
  public long consumePendingSeek() {
    long seek = pendingSeek;
    // Clearing the seek here makes each requested seek get returned only once.
    pendingSeek = -1;
    return seek;
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // Requires open to have been called first.
    DataSource2 dataSource = Util.castNonNull(this.dataSource);
    int read = dataSource.read(buffer, offset, readLength);
    position += read;
    return read;
  }

  @Override
  public void seekToPosition(long offset) {
    // Only records the target offset. The owner must consume it, reposition the source, and then
    // call setPosition.
    pendingSeek = offset;
  }

  /**
   * Does not reset position. Callers set it separately through setPosition.
   */
  public void open(DataSource2 dataSource, long length) {
    this.dataSource = dataSource;
    this.length = length;
    this.pendingSeek = -1;
  }

  public void setPosition(long position) {
    this.position = position;
  }
}
