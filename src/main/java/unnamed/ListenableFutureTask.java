package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@NonNullFieldsAndMethods
@ClassMarkerFour
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {
  public final ListenerList listeners = new ListenerList();

  public ListenableFutureTask(Callable<V> callable) {
    super(callable);
  }

  /**
   * The given result is what get returns after the runnable completes normally.
   */
  public ListenableFutureTask(Runnable runnable, @NullableParam V result) {
    super(runnable, result);
  }

  public static <V> ListenableFutureTask<V> ofRunnable(Runnable runnable, @NullableParam V result) {
    ListenableFutureTask<V> future = new ListenableFutureTask<>(runnable, result);
    return future;
  }

  public static <V> ListenableFutureTask<V> ofCallable(Callable<V> callable) {
    ListenableFutureTask<V> future = new ListenableFutureTask<>(callable);
    return future;
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    this.listeners.add(listener, executor);
  }

  @Override
  public void done() {
    this.listeners.execute();
  }

  @Override
  @NullableParam
  @CheckedAnnotation
  public V get(long timeout, TimeUnit unit) throws TimeoutException, InterruptedException, ExecutionException {
    // toNanos saturates at Long.MAX_VALUE instead of overflowing, so very large timeouts still
    // compare correctly.
    long timeoutNanos = unit.toNanos(timeout);
    if (timeoutNanos <= 2147483647999999999L) {
      V obj = super.get(timeout, unit);
      return obj;
    }
    // Longer waits are capped at the same limit, counted in nanoseconds.
    V obj = super.get(Math.min(timeoutNanos, 2147483647999999999L), TimeUnit.NANOSECONDS);
    return obj;
  }
}
