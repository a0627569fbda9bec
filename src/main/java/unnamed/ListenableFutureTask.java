/*
 * FutureTask that also holds a ListenerList. Listeners registered through addListener are passed
 * to that list, and done(), which FutureTask calls once when the task finishes, fails or is
 * cancelled, calls the list's execute. The two factories only call the matching constructors, and
 * the timed get caps long waits at ParkSupport.MAX_PARK_NANOS.
 */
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

  public ListenableFutureTask(Runnable runnable, @NullableParam V result) {
    super(runnable, result);
  }

  public static <V> ListenableFutureTask<V> ofRunnable(Runnable runnable, @NullableParam V result) {
    return new ListenableFutureTask<>(runnable, result);
  }

  public static <V> ListenableFutureTask<V> ofCallable(Callable<V> callable) {
    return new ListenableFutureTask<>(callable);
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
    // toNanos saturates at Long.MAX_VALUE instead of overflowing, so a huge timeout still takes
    // the capped branch.
    long timeoutNanos = unit.toNanos(timeout);
    // Within the cap, the caller's own unit is passed on unchanged.
    if (timeoutNanos <= ParkSupport.MAX_PARK_NANOS) {
      return super.get(timeout, unit);
    }
    // Longer waits are capped at the same limit, counted in nanoseconds.
    return super.get(Math.min(timeoutNanos, ParkSupport.MAX_PARK_NANOS), TimeUnit.NANOSECONDS);
  }
}
