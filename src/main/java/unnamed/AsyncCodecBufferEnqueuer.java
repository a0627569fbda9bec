/*
 * Moves MediaCodec input-buffer queueing off the caller's thread. Each queue call copies its
 * arguments into a pooled MessageParams and posts it to a Handler on handlerThread, which calls
 * the codec and then returns the params to the pool. A RuntimeException thrown by the codec on
 * that thread is stored in pendingException and rethrown on the caller's thread at the next queue
 * call. start must run before any queue call or flush, because those use handler. flush and
 * shutdown drop unhandled messages, then block until the handler thread reaches a barrier message,
 * so no codec call is still running when they return.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link MediaCodec} wrapper that queues input buffers asynchronously.
 *
 * <p>{@link #queueInputBuffer} and {@link #queueSecureInputBuffer} calls are posted to a private
 * thread rather than being made on the calling thread.
 */
@Deprecated
@RequiresApi(23)
public class AsyncCodecBufferEnqueuer {

  /**
   * Values of Message.what that handleMessage dispatches on; any other value is recorded as a
   * pending IllegalStateException.
   */
  public static final int MSG_QUEUE_INPUT_BUFFER = 0;
  public static final int MSG_QUEUE_SECURE_INPUT_BUFFER = 1;
  public static final int MSG_SHUTDOWN = 2;

  /** Pool of {@link MessageParams} instances. Access synchronized on itself. */
  @GuardedBy("MESSAGE_PARAMS_INSTANCE_POOL")
  public static final ArrayDeque<MessageParams> MESSAGE_PARAMS_INSTANCE_POOL = new ArrayDeque<>();

  /**
   * Static, so queueSecureInputBuffer calls are serialized across every instance in the process,
   * not just within one codec.
   */
  public static final Object CRYPTO_LOCK = new Object();

  public final MediaCodec codec;
  public final HandlerThread handlerThread;
  /**
   * Used as a barrier: waitForPendingMessages closes it, and the handler thread opens it when it
   * handles MSG_SHUTDOWN.
   */
  public final ConditionVariable conditionVariable;

  /**
   * Makes repeated start and shutdown calls no-ops; handler stays null until the first start.
   */
  public boolean started;
  public Handler handler;
  /**
   * Holds the earliest codec failure from the handler thread, because every writer uses
   * compareAndSet(null, ...); it stays there until maybeThrowPendingException takes it.
   */
  public final AtomicReference<RuntimeException> pendingException;

  public AsyncCodecBufferEnqueuer(
      MediaCodec codec,
      HandlerThread handlerThread) {
    this(codec, handlerThread, new ConditionVariable());
  }

  @VisibleForTesting
  public AsyncCodecBufferEnqueuer(
      MediaCodec codec,
      HandlerThread handlerThread,
      ConditionVariable conditionVariable) {
    this.codec = codec;
    this.handlerThread = handlerThread;
    this.conditionVariable = conditionVariable;
    pendingException = new AtomicReference<>();
  }

  public void start() {
    if (!started) {
      handlerThread.start();
      // The looper runs messages one at a time in posting order, so codec calls happen in the same
      // order as the queue calls.
      handler =
          new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
              AsyncCodecBufferEnqueuer.this.handleMessage(msg);
            }
          };
      started = true;
    }
  }

  public void flush() throws InterruptedException {
    clearPendingMessages();
  }

  public void shutdown() {
    if (started) {
      flushIfStarted();
      // The looper is quit only after the barrier has been handled, so the last running codec call
      // has finished.
      handlerThread.quit();
    }
    started = false;
  }

  public void queueInputBuffer(
      int index, int offset, int size, long presentationTimeUs, int flags) {
    // A failure from an earlier asynchronous call surfaces here, one call late, before any further
    // buffer is posted.
    maybeThrowPendingException();
    MessageParams messageParams = obtainMessageParams();
    messageParams.set(index, offset, size, presentationTimeUs, flags);
    // castNonNull relies on start having set handler.
    Message message = Util.castNonNull(handler).obtainMessage(MSG_QUEUE_INPUT_BUFFER, messageParams);
    message.sendToTarget();
  }

  public void queueSecureInputBuffer(
      int index, int offset, CryptoData info, long presentationTimeUs, int flags) {
    maybeThrowPendingException();
    MessageParams messageParams = obtainMessageParams();
    messageParams.set(index, offset, /* size= */ 0, presentationTimeUs, flags);
    // The arrays are copied into the pooled CryptoInfo now, so the caller may change its
    // CryptoData as soon as this returns.
    populateCryptoInfo(info, messageParams.cryptoInfo);
    Message message =
        Util.castNonNull(handler).obtainMessage(MSG_QUEUE_SECURE_INPUT_BUFFER, messageParams);
    message.sendToTarget();
  }

  public  void maybeThrowPendingException() {
    // getAndSet clears the slot, so each stored exception is thrown once.
    RuntimeException runtimeException = pendingException.getAndSet(null);
    if (runtimeException != null) {
      throw runtimeException;
    }
  }

  @VisibleForTesting(otherwise = VisibleForTesting.NONE)
  public  void setPendingException(RuntimeException exception) {
    pendingException.set(exception);
  }

  // Runs on the handler thread.
  public final void handleMessage(Message msg) {
    // Stays null for MSG_SHUTDOWN and unknown codes, so only queue messages give their params back
    // to the pool.
    MessageParams messageParams = null;
    switch (msg.what) {
      case MSG_QUEUE_INPUT_BUFFER:
        messageParams = (MessageParams) msg.obj;
        doQueueInputBuffer(
            messageParams.index,
            messageParams.offset,
            messageParams.size,
            messageParams.presentationTimeUs,
            messageParams.flags);
        break;
      case MSG_QUEUE_SECURE_INPUT_BUFFER:
        messageParams = (MessageParams) msg.obj;
        doQueueSecureInputBuffer(
            messageParams.index,
            messageParams.offset,
            messageParams.cryptoInfo,
            messageParams.presentationTimeUs,
            messageParams.flags);
        break;
      case MSG_SHUTDOWN:
        conditionVariable.open();
        break;
      default:
        // The unknown what value becomes the exception message; it is kept only if no failure is
        // already pending.
        pendingException.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)));
    }
    if (messageParams != null) {
      // Recycled only after the codec call returns, because the pooled CryptoInfo was passed into
      // that call.
      recycleMessageParams(messageParams);
    }
  }

  public void flushIfStarted() {
    if (started) {
      try {
        clearPendingMessages();
      } catch (InterruptedException e) {
        // Restores the interrupt flag before wrapping the exception in an unchecked one.
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
      }
    }
  }

  public final void clearPendingMessages() throws InterruptedException {
    // Remove all pending messages, then wait for the handler thread.
    Assertions.checkNotNull(handler).removeCallbacksAndMessages(null);
    // Removed messages are never handled, so their buffers are not queued to the codec.
    waitForPendingMessages();
  }

  public final void waitForPendingMessages() throws InterruptedException {
    // Close the condition variable, then block until the handler thread processes the message
    // that opens it again.
    conditionVariable.close();
    Assertions.checkNotNull(handler).obtainMessage(MSG_SHUTDOWN).sendToTarget();
    // Returns once the handler thread has finished any running message and reached the barrier.
    conditionVariable.block();
  }

  public final void doQueueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
    try {
      codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    } catch (RuntimeException e) {
      // Caught rather than rethrown, so the handler thread keeps handling later messages.
      pendingException.compareAndSet(null, e);
    }
  }

  public final void doQueueSecureInputBuffer(
      int index, int offset, MediaCodec.CryptoInfo info, long presentationTimeUs, int flags) {
    try {
      synchronized (CRYPTO_LOCK) {
        codec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags);
      }
    } catch (RuntimeException e) {
      pendingException.compareAndSet(null, e);
    }
  }

  /**
   * The pool grows only with demand. If it is empty, a new instance is made; otherwise a recycled
   * one is reused together with its CryptoInfo arrays.
   */
  public static MessageParams obtainMessageParams() {
    synchronized (MESSAGE_PARAMS_INSTANCE_POOL) {
      if (MESSAGE_PARAMS_INSTANCE_POOL.isEmpty()) {
        return new MessageParams();
      } else {
        return MESSAGE_PARAMS_INSTANCE_POOL.removeFirst();
      }
    }
  }

  public static void recycleMessageParams(MessageParams messageParams) {
    synchronized (MESSAGE_PARAMS_INSTANCE_POOL) {
      MESSAGE_PARAMS_INSTANCE_POOL.add(messageParams);
    }
  }

  public static class MessageParams {
    public int index;
    public int offset;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo;

    /**
     * One CryptoInfo per instance, so its arrays can be reused across secure queue calls.
     */
    public MessageParams() {cryptoInfo = new MediaCodec.CryptoInfo();
    }

    public void set(
        int index,
        int offset,
        int size,
        long presentationTimeUs,
        int flags) {        this.index = index;
        this.offset = offset;
        this.size = size;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
    }
  }
  /**
   * Fills a pooled CryptoInfo in place. For example, copying 4 clear-data counts into an existing
   * array of 6 writes entries 0 to 3 and leaves entries 4 and 5 as they were. Copying them into an
   * array of 2 replaces it with a new array of 4.
   */
  public static void populateCryptoInfo(CryptoData cryptoData, MediaCodec.CryptoInfo cryptoInfo) {
    cryptoInfo.numSubSamples = cryptoData.numSubSamples;
    cryptoInfo.numBytesOfClearData =
        copyOrReuseInts(cryptoData.numBytesOfClearData, cryptoInfo.numBytesOfClearData);
    cryptoInfo.numBytesOfEncryptedData =
        copyOrReuseInts(cryptoData.numBytesOfEncryptedData, cryptoInfo.numBytesOfEncryptedData);
    // checkNotNull throws only when both the new key and the previously held key are null.
    cryptoInfo.key = Assertions.checkNotNull(copyOrReuseBytes(cryptoData.key, cryptoInfo.key));
    cryptoInfo.iv = Assertions.checkNotNull(copyOrReuseBytes(cryptoData.iv, cryptoInfo.iv));
    cryptoInfo.mode = cryptoData.mode;
    // The encryption pattern is set only on API 24 (N) and later.
    if (Util.SDK_INT >= Build.VERSION_CODES.N) {
      cryptoInfo.setPattern(
          new MediaCodec.CryptoInfo.Pattern(cryptoData.encryptedBlocks, cryptoData.clearBlocks));
    }
  }

  @Nullable
  public static int[] copyOrReuseInts(@Nullable int[] original, @Nullable int[] reuse) {
    // A null original returns reuse unchanged, which may be null or may hold an earlier call's
    // values.
    if (original == null) {
      return reuse;
    }
    if (reuse == null || reuse.length < original.length) {
      return Arrays.copyOf(original, original.length);
    }
    System.arraycopy(original, 0, reuse, 0, original.length);
    return reuse;
  }

  @Nullable
  public static byte[] copyOrReuseBytes(@Nullable byte[] original, @Nullable byte[] reuse) {
    if (original == null) {
      return reuse;
    }
    if (reuse == null || reuse.length < original.length) {
      return Arrays.copyOf(original, original.length);
    }
    System.arraycopy(original, 0, reuse, 0, original.length);
    return reuse;
  }
}
