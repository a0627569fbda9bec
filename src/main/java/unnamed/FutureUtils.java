package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

/**
 * Futures that are done from the start.
 */
public final class FutureUtils {
  private FutureUtils() {}

  /** A future already holding the value; its listeners run as soon as they are added. */
  public static <V> ListenableFuture<V> immediate(@CheckForNull final V value) {
    return new ListenableFuture<V>() {
      @Override
      public void addListener(Runnable listener, Executor executor) {
        ListenerList.executeListener(Preconditions3.checkNotNull(listener), Preconditions3.checkNotNull(executor));
      }

      @Override
      public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
      }

      @Override
      public boolean isCancelled() {
        return false;
      }

      @Override
      public boolean isDone() {
        return true;
      }

      @Override
      public V get() {
        return value;
      }

      @Override
      public V get(long timeout, TimeUnit unit) {
        Preconditions3.checkNotNull(unit);
        return value;
      }

      @Override
      public String toString() {
        return super.toString() + "[status=SUCCESS, result=[" + value + "]]";
      }
    };
  }
}
