/*
 * An abstract decoder base that pools its input and output buffers. A caller takes the single
 * outstanding input buffer with dequeueInputBuffer, fills it, and hands it back with
 * queueInputBuffer. That method stores it in a TreeSet in OrderedTask's natural order, or recycles
 * it at once if it carries the Integer.MIN_VALUE flag. dequeueOutputBuffer takes queued inputs
 * whose timeUs has reached positionUs and feeds each to the subclass's decodeBuffer. When
 * hasPendingOutput is true, it wraps createDecoderBuffer's Subtitle in a pooled output buffer.
 * Each consumed input is cleared and returned to the free list.
 */
package unnamed;

import java.util.LinkedList;
import java.util.TreeSet;

public abstract class BufferPool implements BufferDecoder {
    public final LinkedList<OrderedTask> availableInputBuffers;
    public final LinkedList<CueOutputBuffer> pendingOutputBuffers;
    public final TreeSet<OrderedTask> queuedInputBuffers;


    public long positionUs;
    public OrderedTask currentInputBuffer;

    public BufferPool() {
        this.availableInputBuffers = new LinkedList<>();
        // There are ten input buffers in all. Once every one is queued or held, dequeueInputBuffer
        // returns null until an output dequeue or flush recycles some.
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new OrderedTask());
        }
        this.pendingOutputBuffers = new LinkedList<>();
        // Two output buffers are created, each given a reference to this pool. When none are left,
        // dequeueOutputBuffer returns null and leaves the queued inputs untouched.
        for (int i = 0; i < 2; i++) {
            pendingOutputBuffers.add(new PooledOutputBuffer(this));
        }
        this.queuedInputBuffers = new TreeSet<>();
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public Object dequeueOutputBuffer() {
        if (!pendingOutputBuffers.isEmpty()) {
            // Only inputs that are due are consumed. For example, with positionUs 5000 and inputs
            // at 4000 and 6000, only the 4000 one is processed and the other waits.
            while (!queuedInputBuffers.isEmpty() && queuedInputBuffers.first().timeUs <= positionUs) {
                OrderedTask inputBuffer = queuedInputBuffers.pollFirst();
                // Flag 4 marks the end of the stream
                if (inputBuffer.hasFlag(4)) {
                    CueOutputBuffer outputBuffer = pendingOutputBuffers.pollFirst();
                    outputBuffer.addFlag(4);
                    // The end-of-stream output carries the flag but no subtitle.
                    recycleInputBuffer(inputBuffer);
                    return outputBuffer;
                }
                decodeBuffer(inputBuffer);
                if (hasPendingOutput()) {
                    Subtitle subtitle = createDecoderBuffer();
                    if (!inputBuffer.hasFlag(Integer.MIN_VALUE)) {
                        CueOutputBuffer outputBuffer = pendingOutputBuffers.pollFirst();
                        // The output takes the input's time as both its timestamp and its
                        // subsample offset.
                        long timeUs = outputBuffer.timeUs = inputBuffer.timeUs;
                        outputBuffer.subtitle = subtitle;
                        outputBuffer.subsampleOffsetUs = timeUs;
                        recycleInputBuffer(inputBuffer);
                        return outputBuffer;
                    }
                }
                // This line is reached when decoding yields nothing usable. The input is recycled
                // and the loop tries the next due one.
                recycleInputBuffer(inputBuffer);
            }
        }
        return null;
    }

    public abstract void decodeBuffer(OrderedTask inputBuffer);

    public abstract boolean hasPendingOutput();

    public abstract Subtitle createDecoderBuffer();

    @Override
    public void flush() {
        // Queued inputs and the held input go back to the pool and the position returns to 0.
        // Output buffers already handed out are not touched.
        positionUs = 0L;
        while (!queuedInputBuffers.isEmpty()) {
            recycleInputBuffer(queuedInputBuffers.pollFirst());
        }
        if (currentInputBuffer != null) {
            recycleInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() {

    }

    public final void recycleInputBuffer(OrderedTask inputBuffer) {
        // The buffer is cleared before reuse so its flags and data don't carry into its next use.
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    @Override
    public Object dequeueInputBuffer() {
        // Only one input buffer may be outstanding. A second call without an intervening
        // queueInputBuffer or flush fails this check.
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) {
        OrderedTask inputBuffer1 = (OrderedTask) inputBuffer;
        Assertions.checkArgument(inputBuffer1 != null);
        // The buffer passed in must be exactly the one last dequeued.
        Assertions.checkArgument(inputBuffer1 == currentInputBuffer);
        if (inputBuffer1.hasFlag(Integer.MIN_VALUE)) {
            // Discard.
            recycleInputBuffer(inputBuffer1);
        } else {
            queuedInputBuffers.add(inputBuffer1);
        }
        // Clearing currentInputBuffer lets the next dequeueInputBuffer pass its state check.
        currentInputBuffer = null;
    }
}
