package unnamed;

import java.util.concurrent.Callable;

/**
 * The task an executor service makes for each submitted runnable or callable.
 */
public class TrustedListenableFutureTask<V> extends ListenableFutureTask<V> {
  public TrustedListenableFutureTask(Callable<V> callable) {
    super(callable);
  }

  public TrustedListenableFutureTask(Runnable runnable, V result) {
    super(runnable, result);
  }

  public static <V> TrustedListenableFutureTask<V> create(Callable<V> callable) {
    return new TrustedListenableFutureTask<>(callable);
  }

  public static <V> TrustedListenableFutureTask<V> create(Runnable runnable, V result) {
    return new TrustedListenableFutureTask<>(runnable, result);
  }
}
