package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.CheckResult;
import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Events are queued per listener snapshot and run in order on flush; flags gathered per listener
 * are delivered later in one FlaggedEvent per handler message.
 */
@Deprecated
public final class ListenerSet<T> {

  public interface Event<T> {

    /**
     * Invokes the event on a {@code listener}.
     *
     * @param listener The listener.
     */
    void invoke(T listener);
  }

  public interface FlaggedEvent<T> {

    /**
     * Invokes the event on a {@code listener} with the flags collected since the last event.
     *
     * @param listener The listener.
     * @param flags An {@link IntSet} of the flags collected since the last event.
     */
    void onEvent(T listener, IntSet flags);
  }

  public static final int MSG_ITERATE_AND_FLUSH = 0;

  public final Clock3 clock;
  /**
   * Copy-on-write iteration sees a snapshot, so listeners may add or remove during delivery. Sets
   * made by create share this same set.
   */
  public final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
  public final ArrayDeque<Runnable> flushingQueue;
  public final ArrayDeque<Runnable> queuedEvents;
  public final HandlerWrapper handler;
  public final Object releasedLock;
  public final FlaggedEvent<T> event;
  /**
   * Guarded because add skips the thread check and may run on any thread.
   */
  public @GuardedBy("releasedLock") boolean released;

  public boolean checkThread;

  /**
   * Creates a new listener set.
   *
   * @param looper A {@link Looper} used to call listeners.
   * @param clock  A {@link Clock3} used to create the handler on the {@code looper}.
   * @param event  A {@link FlaggedEvent} used to deliver the collected flags to the listeners.
   */
  public ListenerSet(Looper looper, Clock3 clock, FlaggedEvent<T> event) {
    // Thread checking is on by default.
    this(new CopyOnWriteArraySet<>(), looper, clock, event, /* throwsWhenUsingWrongThread= */ true);
  }

  public ListenerSet(
      CopyOnWriteArraySet<ListenerHolder<T>> listeners,
      Looper looper,
      Clock3 clock,
      FlaggedEvent<T> event,
      boolean throwsWhenUsingWrongThread) {
    this.clock = clock;
    this.listeners = listeners;
    this.event = event;
    releasedLock = new Object();
    flushingQueue = new ArrayDeque<>();
    queuedEvents = new ArrayDeque<>();
    handler = clock.createHandler(looper, message -> handleMessage(message));
    checkThread = throwsWhenUsingWrongThread;
  }

  /**
   * Returns a new set that shares this set's listeners and uses the given {@code looper},
   * {@link Clock3} and {@link FlaggedEvent}.
   *
   * @return The new set.
   */
  @CheckResult
  public ListenerSet<T> create(Looper looper, Clock3 clock, FlaggedEvent<T> event) {
    return new ListenerSet<>(listeners, looper, clock, event, checkThread);
  }

  /**
   * Add a listener to the set. Nothing is added once the set has been released.
   *
   * <p>Duplicate listeners are ignored.
   *
   * @param listener The listener to be added.
   */
  public void add(T listener) {
    Assertions.checkNotNull(listener);
    synchronized (releasedLock) {
      if (released) {
        return;
      }
      // Holders compare by listener, so adding an equal listener again leaves the set unchanged.
      listeners.add(new ListenerHolder<>(listener));
    }
  }

  /**
   * Removes a listener from the set. If the listener is not a member of the set, this is a no-op.
   *
   * @param listener The listener to be removed.
   */
  public void remove(T listener) {
    verifyCurrentThread();
    for (ListenerHolder<T> listenerHolder : listeners) {
      if (listenerHolder.listener.equals(listener)) {
        // Pending flags are delivered before the listener is dropped.
        listenerHolder.release(event);
        listeners.remove(listenerHolder);
      }
    }
  }

  /**
   * Queues an event for all listeners and delivers the queued events.
   *
   * @param eventFlag The flag of the event; {@code -1} adds no flag.
   * @param event     The {@link Event}.
   */
  public void sendEvent(int eventFlag, Event<T> event) {
    enqueueEvent(eventFlag, event);
    flushEvents();
  }

  /**
   * Queues an event for the listeners currently in the set. It is delivered by {@link
   * #flushEvents()}.
   *
   * @param eventFlag The flag of the event; {@code -1} adds no flag.
   * @param event     The {@link Event}.
   */
  public void enqueueEvent(int eventFlag, Event<T> event) {
    verifyCurrentThread();
    // Listeners added after this call miss the event. Ones removed before flushing are skipped
    // because their holders are released.
    CopyOnWriteArraySet<ListenerHolder<T>> listenerSnapshot =
        new CopyOnWriteArraySet<>(listeners);
    queuedEvents.add(() -> invokeListeners(listenerSnapshot, eventFlag, event));
  }

  /** Notifies the listener set to deliver the events that have been previously queued. */
  public void flushEvents() {
    verifyCurrentThread();
      if (queuedEvents.isEmpty()) {
          return;
      }
      // If there is no message queued, queue a new one. If we have already queued, existing
      // messages, those will be flushed instead.
      if (!handler.hasMessages(MSG_ITERATE_AND_FLUSH)) {
          handler.sendMessage(handler.obtainMessage(MSG_ITERATE_AND_FLUSH));
      }
      // A non-empty queue means this call came from a listener inside the loop below.
      boolean recursiveFlushInProgress = !flushingQueue.isEmpty();
      flushingQueue.addAll(queuedEvents);
      queuedEvents.clear();
      if (recursiveFlushInProgress) {
          // Recursive calls to flushEvents are deferred until all queued events have been sent.
          return;
      }
      while (!flushingQueue.isEmpty()) {
          // Run before removing, so the queue stays non-empty while a listener runs and a nested
          // flush is seen as recursive.
          flushingQueue.peekFirst().run();
          flushingQueue.removeFirst();
      }
  }

  /**
   * Marks the set as released, delivers pending flags to the listeners and removes them. No
   * listeners can be added afterwards.
   */
  public void release() {
    verifyCurrentThread();
    synchronized (releasedLock) {
      // Set before delivering, so a concurrent add is refused rather than added to a set being
      // cleared.
      released = true;
    }
    for (ListenerHolder<T> listenerHolder : listeners) {
      listenerHolder.release(event);
    }
    listeners.clear();
  }

  /** Removes all listeners from the set. */
  public void clear() {
    verifyCurrentThread();
    // Unlike release, pending flags are discarded, not delivered.
    listeners.clear();
  }

  /** Returns the number of listeners in the set. */
  public int size() {
    verifyCurrentThread();
    return listeners.size();
  }

  /**
   * Enables or disables the check that the set is used on the thread of its handler's looper.
   *
   * @param throwsWhenUsingWrongThread Whether to check the thread.
   */
  @Deprecated
  public void setThreadCheckEnabled(boolean throwsWhenUsingWrongThread) {
    this.checkThread = throwsWhenUsingWrongThread;
  }

  /**
   * Returns a new set that shares this set's listeners and {@link Clock3} and uses the given
   * {@code looper} and {@link FlaggedEvent}.
   *
   * @param looper The {@link Looper} which must be used for calling the listeners.
   * @param event A {@link FlaggedEvent} to be used for invoking the listeners.
   * @return The new set.
   */
  @CheckResult
  public ListenerSet<T> withLooper(Looper looper, FlaggedEvent<T> event) {
    return create(looper, clock, event);
  }

    public final void verifyCurrentThread() {
        if (!checkThread) {
            return;
        }
        // Fails unless called on the handler looper's thread.
        Assertions.checkState(Thread.currentThread() == handler.getLooper().getThread());
    }

    public static <T> void invokeListeners(
            CopyOnWriteArraySet<ListenerHolder<T>> listeners, int eventFlag, Event<T> event) {
        for (ListenerHolder<T> listenerHolder : listeners) {
            // A flag of -1 adds nothing, but the listener is still marked as needing a flush.
            listenerHolder.invoke(eventFlag, event);
        }
    }

    public final boolean handleMessage(Message msg) {
        for (ListenerHolder<T> holder : listeners) {
            holder.flush(event);
            if (handler.hasMessages(MSG_ITERATE_AND_FLUSH)) {
                // The invoked listener has triggered a recursive flush. It has already flushed all
                // events, so we can stop iteration.
                break;
            }
        }
        // Always reports the message as handled.
        return true;
    }

    public static final class ListenerHolder<T> {

    public final T listener;
    public IntSet.IntSetBuilder flags;
    public boolean needsFlush;
    public boolean released;

    public ListenerHolder(T listener) {
      this.listener = listener;
      flags = new IntSet.IntSetBuilder();
    }

    public void release(FlaggedEvent<T> event) {
      // Once released, the holder ignores further invoke and flush calls.
      released = true;
      if (needsFlush) {
        needsFlush = false;
        event.onEvent(listener, flags.build());
      }
    }

    public void invoke(int eventFlag, Event<T> event) {
      if (!released) {
        if (eventFlag != -1) {
          flags.add(eventFlag);
        }
        needsFlush = true;
        event.invoke(listener);
      }
    }

    public void flush(FlaggedEvent<T> event) {
      if (!released && needsFlush) {
        IntSet flushedFlags = flags.build();
        // The builder is replaced and needsFlush cleared before the callback, so an event raised
        // from inside onEvent lands in the next batch.
        flags = new IntSet.IntSetBuilder();
        needsFlush = false;
        event.onEvent(listener, flushedFlags);
      }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      return listener.equals(((ListenerHolder<?>) obj).listener);
    }

    @Override
    public int hashCode() {
      // Hash and equality use only the listener, keeping holders consistent as set members.
      return listener.hashCode();
    }
    }
}
