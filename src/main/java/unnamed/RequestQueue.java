package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.TreeSet;

/**
 * A queue that orders {@link RtpPacket}s by sequence number, taking wrap-around into account.
 * <p>
 * A packet is released when it directly follows the last selected packet, or once its release
 * time has passed.
 * <p>
 * Offer won't add a packet when:
 * <ul>
 *   <li> The packet is within the current window and has already been selected. </li>
 * </ul>
 */
public final class RequestQueue {

    /**
     * Simple object for queuing {@link RtpPacket}s with their timestamp.
     */
    public static final class QueuedRequest {
        public final RtpPacket request;
        public final long timeUs;

        public QueuedRequest(RtpPacket request, long timeUs) {
            this.request = request;
            this.timeUs = timeUs;
        }
    }

    /**
     * Defines a window used to determine whether a new request is in or out of a sequence of requests.
     */
    @VisibleForTesting
    public static final int WINDOW_SIZE = 1000;

    // Maximum number of packets held by the queue
    public static final int MAX_SIZE = 5000;

    // Difference of two sequence numbers, accounting for wrap-around
    public static int circularDiff(int num1, int num2) {
        int diff = num1 - num2;
        if (Math.abs(diff) <= WINDOW_SIZE) {
            return diff;
        } else {
            int upperValue = Math.max(num1, num2);
            int lowerValue = Math.min(num1, num2);
            // Wraps across the 65535 boundary. For example, circularDiff(10, 65530) gives 10 -
            // 65530 + 65535 = 15, so 10 counts as 15 ahead.
            int circularDiff = (lowerValue - upperValue + 65535);
            if (circularDiff < WINDOW_SIZE) {
                // The result is positive when num1 lies ahead of num2 across the wrap.
                return (num1 >= num2) ? -circularDiff : circularDiff;
            } else {
                return diff;
            }
        }
    }

    @GuardedBy("this")
    public boolean started;
    @GuardedBy("this")
    public int lastSelected;
    @GuardedBy("this")
    public int lastEnqueued;
    @GuardedBy("this")
    public final TreeSet<QueuedRequest> queue;

    /**
     * Instantiates a new RtpPacket queue.
     */
    public RequestQueue() {
        // Orders requests by circular sequence distance. A request with the same sequence number
        // as a queued one compares equal, so the TreeSet does not add it.
        queue = new TreeSet<>((request1, request2) -> compareRequests(request1, request2));
        reset();
    }

    /**
     * Returns the next {@link RtpPacket}.
     *
     * @return The next {@link RtpPacket}, or {@code null} if no packet is currently available.
     */
    @Nullable
    public synchronized RtpPacket pollNext(long timeUs) {
        if (queue.isEmpty()) {
            return null;
        } else {
            QueuedRequest queuedRequest = queue.first();
            RtpPacket packet = queuedRequest.request;
            int sequenceNumber = packet.sequenceNumber;
            // Releases the head early if it directly follows the last selected packet. Otherwise
            // it waits until its release time.
            if (sequenceNumber == RtpPacket.nextSequenceNumber(lastSelected) || timeUs >= queuedRequest.timeUs) {
                queue.pollFirst();
                lastSelected = sequenceNumber;
                return packet;
            } else {
                return null;
            }
        }
    }

    /**
     * Resets the queue.
     */
    public synchronized void reset() {
        queue.clear();
        // The -1 values are placeholders. The first offer replaces them because started is false.
        lastSelected = -1;
        lastEnqueued = -1;
        started = false;
    }

    /**
     * Offers a {@link RtpPacket} to be queued.
     *
     * @param request The requested to queue.
     * @param timeUs  Timestamp in microseconds when the packet will be eligible for selection.
     * @return {@code true} if the request was added to the queue.
     */
    public synchronized boolean offer(RtpPacket request, long timeUs) {
        // Throws before any other check, even for a packet that would later be ignored.
        if (queue.size() >= MAX_SIZE) {
            throw new IllegalStateException("Queue size limit of " + MAX_SIZE + " reached.");
        }
        int sequenceNumber = request.sequenceNumber;
        if (!started) {
            reset();
            // Setting lastSelected to the predecessor lets pollNext release this first packet at
            // once.
            lastSelected = RtpPacket.previousSequenceNumber(sequenceNumber);
            started = true;
            enqueue(new QueuedRequest(request, timeUs));
            return true;
        }

        // A jump of WINDOW_SIZE or more from the expected next number counts as a new stream. The
        // queued packets are dropped.
        if (Math.abs(circularDiff(sequenceNumber, RtpPacket.nextSequenceNumber(lastEnqueued))) >= WINDOW_SIZE) { //The packet is not in the current window
            lastSelected = RtpPacket.previousSequenceNumber(sequenceNumber);
            queue.clear();
            enqueue(new QueuedRequest(request, timeUs));
            return true;
        } else if (circularDiff(sequenceNumber, lastSelected) <= 0) { //The packet has already been selected, offer is ignored and queue is unchanged
            return false;
        } else {
            enqueue(new QueuedRequest(request, timeUs));
            return true;
        }
    }

    public static int compareRequests(QueuedRequest a, QueuedRequest b) {
        return circularDiff(a.request.sequenceNumber, b.request.sequenceNumber);
    }

    public final synchronized void enqueue(QueuedRequest request) {
        // Records the most recently enqueued number, which is not necessarily the highest.
        lastEnqueued = request.request.sequenceNumber;
        queue.add(request);
    }

}
