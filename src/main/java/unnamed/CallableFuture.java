/*
 * Runs one callable after a set of input futures all finish, and completes this future with the
 * callable's value or with the future that callable returns. The superclass tracks the inputs and
 * calls collectOneValue and handleAllCompleted. Here each input value is ignored, and
 * handleAllCompleted passes the stored task to its executor. The task field is the shared state:
 * it is cleared when the task reports success or failure, and when resources are released because
 * the output is done. After that, interruptTask and handleAllCompleted find null and do nothing.
 * Each constructor assigns task before calling init().
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import javax.annotation.CheckForNull;

@NonNullFieldsAndMethods
@CompatibleType
public final class CallableFuture<V> extends AggregatingFuture<Object, V> {

    /**
     * Null once the task has reported success or failure, or once the output future is done.
     * Readers copy it to a local before the null check, because another thread may clear the field
     * between the check and the call.
     */
    @CheckForNull
    public CallableFuture<V>.InterruptibleTask<?> task;

    public CallableFuture(
            ReadOnlyCollection<? extends ListenableFuture<?>> futures, boolean allowPartialResults, Executor listenerExecutor, Callable<V> callable) {
        super(futures, allowPartialResults, false);
        this.task = new CallableTask(callable, listenerExecutor);
        init();
    }

    public CallableFuture(ReadOnlyCollection<? extends ListenableFuture<?>> futures, boolean allowPartialResults, Executor listenerExecutor, AsyncCallable<V> callable) {
        super(futures, allowPartialResults, false);
        this.task = new AsyncCallableTask(callable, listenerExecutor);
        init();
    }

    @Override
    public void releaseResources(ReleaseReason newValue) {
        super.releaseResources(newValue);
        // Only the OUTPUT_FUTURE_DONE reason drops the task; any other release reason leaves it in
        // place.
        if (newValue == ReleaseReason.OUTPUT_FUTURE_DONE) {
            this.task = null;
        }
    }

    @Override
    public void interruptTask() {
        CallableFuture<V>.InterruptibleTask<?> localTask = this.task;
        if (localTask != null) {
            localTask.interrupt();
        }
    }

    /**
     * The callable takes no inputs from the aggregated futures, so nothing is stored for any
     * index.
     */
    @Override
    public void collectOneValue(int index, @CheckForNull Object result) {
    }

    @Override
    public void handleAllCompleted() {
        // A null task means the work already finished or the output is done, so nothing is
        // scheduled.
        CallableFuture<V>.InterruptibleTask<?> localTask = this.task;
        if (localTask != null) {
            localTask.executeTask();
        }
    }

    /**
     * Base for both task kinds. Subclasses supply runInterruptibly and onResult, and this class
     * routes success and failure back into the enclosing future, clearing its task field first in
     * both cases.
     */
    public abstract class InterruptibleTask<T> extends InterruptibleRunnable<T> {
        public final Executor executor;

        public InterruptibleTask(Executor executor) {
            this.executor = Preconditions3.checkNotNull(executor);
        }

        public abstract void onResult(@NullableParam T result);

        @Override
        public final void onFailure(Throwable throwable) {
            // Clearing first means a later interruptTask or handleAllCompleted no longer acts on a
            // task that has already finished.
            CallableFuture.this.task = null;
            // An ExecutionException is unwrapped, so the output fails with its cause. A
            // CancellationException cancels the output without interrupting. Any other throwable
            // becomes the failure as it is.
            if (throwable instanceof ExecutionException) {
                CallableFuture.this.setException(((ExecutionException) throwable).getCause());
            } else if (throwable instanceof CancellationException) {
                CallableFuture.this.cancel(/* mayInterruptIfRunning= */ false);
            } else {
                CallableFuture.this.setException(throwable);
            }
        }

        @Override
        public final void onSuccess(@NullableParam T result) {
            CallableFuture.this.task = null;
            onResult(result);
        }

        @Override
        public final boolean isOwnerDone() {
            return CallableFuture.this.isDone();
        }

        /**
         * If the executor refuses the task, the RejectedExecutionException becomes this future's
         * failure instead of propagating to the caller.
         */
        public final void executeTask() {
            try {
                executor.execute(this);
            } catch (RejectedExecutionException e) {
                CallableFuture.this.setException(e);
            }
        }
    }

    /**
     * Completes the output directly with whatever call returns, including null.
     */
    public final class CallableTask extends InterruptibleTask<V> {
        public final Callable<V> callable;

        public CallableTask(Callable<V> callable, Executor executor) {
            super(executor);
            this.callable = Preconditions3.checkNotNull(callable);
        }

        @Override
        @NullableParam
        public V runInterruptibly() throws Exception {
            return callable.call();
        }

        @Override
        public void onResult(@NullableParam V result) {
            CallableFuture.this.set(result);
        }

        /**
         * Describes the pending work with the callable's own string form.
         */
        @Override
        public String toPendingString() {
            return callable.toString();
        }
    }

    /**
     * The callable returns a future rather than a value, and that future is handed to setFuture.
     */
    public final class AsyncCallableTask extends InterruptibleTask<ListenableFuture<V>> {
        public final AsyncCallable<V> asyncCallable;

        public AsyncCallableTask(AsyncCallable<V> asyncCallable, Executor listenerExecutor) {
            super(listenerExecutor);
            this.asyncCallable = Preconditions3.checkNotNull(asyncCallable);
        }

        @Override
        public ListenableFuture<V> runInterruptibly() throws Exception {
            // A null return is rejected with a message that names the callable, because a value of
            // null must be wrapped in a future.
            return Preconditions3.checkNotNullFormat(
                    asyncCallable.call(),
                    "AsyncCallable.call returned null instead of a Future. "
                            + "Did you mean to return immediateFuture(null)? %s",
                    asyncCallable);
        }

        @Override
        public void onResult(ListenableFuture<V> result) {
            CallableFuture.this.setFuture(result);
        }

        @Override
        public String toPendingString() {
            return asyncCallable.toString();
        }
    }
}
