/*
 * Polls for an ANR on a scheduler: the constructor records the trace file's modification time,
 * schedules a delayed reset of anrDetected and schedules repeated runs of this object. Each run
 * tells the callback whether the fixed trace path is readable. A true reply latches anrDetected,
 * so later runs return at once until resetAnrFlagTask runs.
 */
package unnamed;

import java.io.File;

public class AnrWatchdog implements Runnable {
    private static final String ANR_TRACE_PATH = "/data/anr/traces.txt";

    // Reported when no readable trace file exists
    private final static int CODE_DETECTED_BY_IMMEDIATE_RETURN = 100;

    // Reported when a readable trace file exists
    private final static int CODE_DETECTED_BY_SIZE_CHANGE = 200;

    public final AnrCallback anrCallback;

    public volatile boolean anrDetected = false;

    public long lastTraceModified;

    public final boolean hasTraceFile() {
        File traceFile = new File(ANR_TRACE_PATH);
        return traceFile.exists() && traceFile.canRead();
    }

    public AnrWatchdog(final AnrCallback callback) {
        anrCallback = callback;

        // Last modification time of the trace file at start
        lastTraceModified = getTraceFileTime();

        Delay.delay(2L);

        // resetAnrFlagTask is already non-null here because field initializers run before the
        // constructor body.
        TaskScheduler.getInstance().schedule(4500L, resetAnrFlagTask);

        // Scan for an ANR event
        TaskScheduler.getInstance().scheduleRepeating(5 * 1000L, this, 10 * 4, 5 * 1000L);
    }

    public Runnable resetAnrFlagTask = new Runnable() {
        @Override
        public void run() {
            anrDetected = false;
        }
    };

    @Override
    public void run() {
        if (anrDetected) return;

        int detectCode = 0;
        String traceFile = null;

        // There are only two outcomes: a readable file gives code 200 with its path, and anything
        // else gives 100 with a null path.
        if (hasTraceFile()) {
            detectCode = CODE_DETECTED_BY_SIZE_CHANGE;
            traceFile = ANR_TRACE_PATH;
        } else {
            detectCode = CODE_DETECTED_BY_IMMEDIATE_RETURN;
        }

        if (anrCallback.onAnr(detectCode, traceFile, 25)) {
            anrDetected = true; // Set the flag to avoid duplicate detection
        }
    }

    public final long getTraceFileTime() {
        File file = new File(ANR_TRACE_PATH);
        if (file.exists()) {
            return file.lastModified();
        } else {
            return 0;
        }
    }
}
