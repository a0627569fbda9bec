/*
 * Caches one media item by running a DataCacheWriter for the item's URI and custom cache key on a
 * given executor, wrapping each attempt in a cancelable task. load() retries attempts that fail
 * with the priority controller's RetryableException, rethrows IOException and any other cause, and
 * in a finally block waits for the last task and removes its priority. cancel() sets a volatile
 * flag and cancels the current task, which cancels the writer. The writer's progress reports
 * become percentages for the listener passed to load().
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

@Deprecated
public final class CacheTask implements Downloader {

  public final DataCacheWriter cacheWriter;
  public final Executor executor;

  public final DataSpec2 dataSpec;
  public final Cache2 cache;

  @Nullable public final PriorityController priorityController;

  @Nullable public Downloader.ProgressListener progressListener;

  public volatile CancelableTask<Void, IOException> downloadTask;
  public volatile boolean canceled;

  public CacheTask(MediaItem mediaItem, Cache2.CacheSupplier cacheSupplier) {
    // Runs each attempt on the calling thread, so execute() does the whole copy before get() is
    // reached.
    this(mediaItem, cacheSupplier, Runnable::run);
  }

  public CacheTask(MediaItem mediaItem, Cache2.CacheSupplier cacheSupplier, Executor executor) {
        this.executor = Assertions.checkNotNull(executor);

    Assertions.checkNotNull(mediaItem.localConfiguration);
    dataSpec =
        new DataSpec2.CacheConfigBuilder()
                .setUri(mediaItem.localConfiguration.uri)
                .setKey(mediaItem.localConfiguration.customCacheKey)
                .setFlags(4)
                .build();
    cache = cacheSupplier.get();
    DataCacheWriter.ProgressListener writerProgressListener =
        (contentLength, cachedBytesLength, newCachedBytes) ->
            notifyProgress(contentLength, cachedBytesLength, newCachedBytes);
    cacheWriter =
        new DataCacheWriter(
            cache,
            dataSpec,
            /* temporaryBuffer= */ null,
            writerProgressListener);

    priorityController = cacheSupplier.getPriorityController();
  }

  @Override
  public void load(
          @Nullable Downloader.ProgressListener progressListener)
      throws IOException, InterruptedException {
    this.progressListener = progressListener;
    if (priorityController != null) {
            // Adds priority -1000 before any attempt; the finally block removes the same value, so
            // the two must stay equal.
            priorityController.add(-1000);
    }
    try {
      boolean finished = false;
      // A new task is built on every pass. A retryable failure leaves finished false, so the loop
      // tries again unless cancel() has set canceled.
      while (!finished && !canceled) {
        downloadTask =
            new CancelableTask<Void, IOException>() {
              @Override
              public Void doWork() throws IOException {
                cacheWriter.cache();
                return null;
              }

              @Override
              public void interruptTask() {
                cacheWriter.cancel();
              }
            };
        if (priorityController != null) {
                    priorityController.proceed(-1000);
        }
                executor.execute(downloadTask);
        try {
                    downloadTask.get(); // Should throw if download failed.
          finished = true;
        } catch (ExecutionException e) {
          // get() wraps the task's failure, so the cause is what decides between retrying and
          // rethrowing.
          Throwable cause = Assertions.checkNotNull(e.getCause());
          if (cause instanceof PriorityController.RetryableException) {
            // Ignored; the download is attempted again.
          } else if (cause instanceof IOException) {
            throw (IOException) cause;
          } else {
            // The cause must be an runtime exception. If not, this is indicating a bug somewhere.
            Util.rethrowUnchecked(cause);
          }
        }
      }
    } finally {
            // Waits until the last task has stopped, so the writer is no longer running when
            // load() returns or throws.
            Assertions.checkNotNull(downloadTask).awaitCompletion();
      if (priorityController != null) {
                priorityController.remove(-1000);
      }
    }
  }

  @Override
  public void cancel() {
    canceled = true;
    // Reads the volatile field once, so the null check and the cancel call see the same task even
    // if load() replaces it meanwhile.
    CancelableTask<?, ?> task = downloadTask;
    if (task != null) {
      task.cancel(/* mayInterruptIfRunning= */ true);
    }
  }

  @Override
  public void remove() {
        // Uses the key built from the same dataSpec as the download, so it removes what load()
        // cached.
        cache.getCacheStorage().remove(cache.getCacheKeyFactory().resolve(dataSpec));
  }

  public final void notifyProgress(long contentLength, long bytesCached, long newBytesCached) {
    Downloader.ProgressListener listener = progressListener;
    if (listener == null) {
      return;
    }
    float downloadPercentage = -1.0F;
    // The percentage stays -1 when contentLength is -1 or 0, which also avoids dividing by zero;
    // e.g. 250 of 1000 bytes gives 25.0.
    if (contentLength != -1L && contentLength != 0) {
      downloadPercentage = bytesCached * 100f / contentLength;
    }
    listener.onProgress(contentLength, bytesCached, downloadPercentage);
  }

}
