package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/** Downloads data. */
@Deprecated
public interface Downloader {

  /** Receives progress updates during download operations. */
  interface ProgressListener {

    /**
     * Called periodically to indicate download progress.
     *
     * @param contentLength The total length for the content in bytes.
     * @param bytesDownloaded The cumulative number of bytes that have been downloaded so far.
     * @param percentDownloaded The percentage downloaded.
     */
    void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
  }

  /**
   * Downloads the data.
   *
   * @param progressListener A listener to receive progress updates, or {@code null} if updates are
   *     not required.
   * @throws IOException Thrown when there is an error downloading.
   * @throws InterruptedException Thrown if the thread was interrupted.
   */
  void load(@Nullable ProgressListener progressListener) throws IOException, InterruptedException;

  /** Cancels the current download. */
  void cancel();

  /** Removes all of the data being downloaded. */
  void remove();
}
