package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.CheckForNull;

/**
 * A queue of tasks that are executed sequentially, in FIFO order.
 *
 * <p>Since transferring a task between threads is more expensive than running it immediately,
 * tasks may be run in the same thread that the previous task was executed. Therefore execution
 * order between tasks is guaranteed, but not the thread in which the tasks run.
 *
 * <p>{@link #submit} and {@link #enqueue} are reentrant, meaning that more tasks can be appended
 * from within executing tasks.
 */
@NonNullFieldsAndMethods
public final class SerialChainedFuture {
    /**
     * Tail of the chain. Each enqueue swaps in its own completion future and waits on the one it
     * replaced. It starts already completed, so the first task runs without waiting.
     */
    public final AtomicReference<ListenableFuture<Void>> currentFuture = new AtomicReference<>(FutureUtils.immediateVoidFuture());
    /**
     * A slot's run() replaces this queue when the delegate runs it synchronously. execute() only
     * appends to the queue when its ownerThread is the calling thread.
     */
    public TaskQueue taskQueue = new TaskQueue();

    /**
     * Holds at most one deferred task. execute() checks that nextTask is null before filling it,
     * and the drain loop in run() clears it before executing.
     */
    public static final class TaskQueue {
        @CheckForNull public Executor executor;
        @CheckForNull public Runnable nextTask;
        @CheckForNull public Thread ownerThread;
    }

    /**
     * Leaves NOT_RUN at most once. start() and cancel() race by compare-and-set, so a task is
     * either started or cancelled, never both.
     */
    public enum TaskState {

        /**
         * The starting state
         */
        NOT_RUN,

        /**
         * The state that cancellation has occurred
         */
        CANCELLED,

        /**
         * The state that execution has actually started
         */
        STARTED,
    }

    /**
     * A runnable that is scheduled by {@link SerialChainedFuture} that helps ensure the runnable is
     * executed within the serial executor.
     */
    public static final class ExecutionSlot extends AtomicReference<TaskState> implements Executor, Runnable {

        /**
         * The thread currently inside {@link #execute}; {@link #run} compares against it to detect
         * that the delegate executor ran it synchronously.
         */
        @CheckForNull public Thread runner;
        @CheckForNull public Runnable pendingTask;
        @CheckForNull public Executor delegate;
        @CheckForNull public SerialChainedFuture owner;

        public ExecutionSlot(Executor delegate, SerialChainedFuture owner) {
            super(TaskState.NOT_RUN);
            this.delegate = delegate;
            this.owner = owner;
        }

        public static boolean tryStart(ExecutionSlot executionSlot) {
            return executionSlot.start();
        }

        public static boolean tryCancel(ExecutionSlot executionSlot) {
            return executionSlot.cancel();
        }

        public final boolean start() {
            return compareAndSet(TaskState.NOT_RUN, TaskState.STARTED);
        }

        public final boolean cancel() {
            return compareAndSet(TaskState.NOT_RUN, TaskState.CANCELLED);
        }

        /**
         * Runs the pending task. When the delegate runs this synchronously inside {@link #execute},
         * this thread becomes the queue's owner so that reentrant submissions are queued and run in
         * the loop below instead of recursing.
         */
        @Override
        public void run() {
            Thread currentThread = Thread.currentThread();
            // A different thread means the delegate ran this slot later, so there is no queue to
            // own and the task simply runs.
            if (currentThread != runner) {
                Runnable localTask = Objects.requireNonNull(this.pendingTask);
                pendingTask = null;
                localTask.run();
            } else {
                // A fresh queue owned by this thread makes nested execute() calls on this thread
                // store their task instead of calling the delegate. This keeps the stack flat for
                // long synchronous chains.
                TaskQueue runningQueue = new TaskQueue();
                runningQueue.ownerThread = currentThread;
                setTaskQueue(Objects.requireNonNull(owner), runningQueue);
                owner = null;
                try {
                    Runnable localTask = Objects.requireNonNull(this.pendingTask);
                    pendingTask = null;
                    localTask.run();
                    // Now, keep executing tasks while we can
                    while (runningQueue.nextTask != null && runningQueue.executor != null) {
                        Runnable oldTask = runningQueue.nextTask;
                        Executor oldExecutor = runningQueue.executor;
                        // Cleared before executing, so the next slot's execute() passes its check
                        // that nextTask is null.
                        runningQueue.nextTask = null;
                        runningQueue.executor = null;
                        // This task may store a successor in runningQueue, so the loop repeats
                        // until a task finishes without scheduling one.
                        oldExecutor.execute(oldTask);
                    }
                } finally {
                    // Make sure execute() no longer treats this thread as the owner thread.
                    runningQueue.ownerThread = null;
                }
            }
        }

        @Override
        public void execute(Runnable command) {
            // A cancelled slot never reaches the delegate, so its command is dropped.
            if (get() == TaskState.CANCELLED) {
                // Cancelled before running: drop the references and skip the task.
                delegate = null;
                owner = null;
                return;
            }
            runner = Thread.currentThread();
            try {
                TaskQueue currentTaskQueue = getTaskQueue(Objects.requireNonNull(owner));
                // This thread is already draining the queue, so the task is deferred rather than
                // run recursively.
                if (currentTaskQueue.ownerThread == runner) {
                    // If we're the active thread this is easy, mutate the TaskQueue to submit the
                    // task
                    owner = null;
                    // The drain loop empties the queue before each task, so two entries in one
                    // step would break ordering.
                    Preconditions3.checkState(currentTaskQueue.nextTask == null);
                    currentTaskQueue.nextTask = command;
                    currentTaskQueue.executor = Objects.requireNonNull(delegate);
                    delegate = null;
                } else {
                    // Otherwise borrow the delegate executor
                    Executor localExecutor = Objects.requireNonNull(delegate);
                    delegate = null;
                    pendingTask = command;
                    // If the delegate runs this synchronously, run() sees runner equal to the
                    // current thread and takes the draining path.
                    localExecutor.execute(this);
                }
            } finally {
                // null out runner to allow GC after execution is complete
                runner = null;
            }
        }
    }

    /**
     * Creates a new sequencer.
     */
    public static SerialChainedFuture create() {
        return new SerialChainedFuture();
    }

    /** Enqueues {@code callable} to run when the previous task (if any) completes. */
    public <T> ListenableFuture<T> submit(Callable<T> callable, Executor executor) {
        Preconditions3.checkNotNull(callable);
        Preconditions3.checkNotNull(executor);

        return enqueue(
                        new AsyncCallable<T>() {
                            @Override
                            public ListenableFuture<T> call() throws Exception {
                                return FutureUtils.immediateFuture(callable.call());
                            }

                            @Override
                            public String toString() {
                                return callable.toString();
                            }
                        },
                        executor);
    }

    /** Enqueues a task to run when the previous task (if any) completes. */
    public <T> ListenableFuture<T> enqueue(AsyncCallable<T> callable, Executor executor) {
        Preconditions3.checkNotNull(callable);
        Preconditions3.checkNotNull(executor);

        ExecutionSlot executionSlot = new ExecutionSlot(executor, this);
        AsyncCallable<T> wrappedAsyncCallable = new AsyncCallable<T>() {
            @Override
            public ListenableFuture<T> call() throws Exception {
                // Fails when forwardCompletion cancelled the slot first. In that case the task
                // body never runs.
                if (!executionSlot.start()) {
                    return FutureUtils.immediateCancelledFuture();
                }
                return callable.call();
            }

            @Override
            public String toString() {
                return callable.toString();
            }
        };

        SettableFuture<Void> newFuture = SettableFuture.create();
        // getAndSet lets concurrent enqueue calls each chain onto exactly one predecessor.
        ListenableFuture<Void> oldFuture = currentFuture.getAndSet(newFuture);

        ListenableTask task = ListenableTask.wrap(wrappedAsyncCallable);

        // The task is handed to executionSlot only once the previous future completes, whether by
        // success, failure or cancellation.
        oldFuture.addListener(task, executionSlot);

        // Cancelling the returned future does not cancel task directly. forwardCompletion decides
        // whether it may.
        ListenableFuture<T> result = FutureUtils.nonCancellationPropagating(task);

        Runnable forwardCompletion =
                () -> {
                    if (task.isDone()) {
                        // Chaining to oldFuture means a task cancelled before starting does not
                        // let the next task begin before the previous one finishes.
                        newFuture.setFuture(oldFuture);
                    } else if (result.isCancelled()) {
                        // if result is cancelled but the task isn't, this means someone cancelled
                        // us, not that Task cancelled itself. Cancel execution.
                        if (ExecutionSlot.tryCancel(executionSlot)) {
                            // Only reached while the slot was still NOT_RUN, so the task body has
                            // not started.
                            task.cancel(false);
                        }
                    }
                };
        // Registered on both futures: result fires on outside cancellation, and task fires on
        // completion.
        result.addListener(forwardCompletion, Threads.backgroundExecutor());
        task.addListener(forwardCompletion, Threads.backgroundExecutor());
        return result;
    }

    public static TaskQueue getTaskQueue(SerialChainedFuture sequencer) {
        return sequencer.taskQueue;
    }

    public static TaskQueue setTaskQueue(SerialChainedFuture sequencer, TaskQueue newQueue) {
        sequencer.taskQueue = newQueue;
        return newQueue;
    }
}
