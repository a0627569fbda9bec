/*
 * Immutable record of one tracked download: a DownloadRequest plus an int state, three millisecond
 * times, flag bits, a priority and a PlaybackState3 that backs four getters. The full constructor
 * checks options, state, priority and flags together before it stores any field, so every instance
 * has passed those checks. The State and Flag annotations only mark which ints are meant. They are
 * dropped at compile time and check nothing.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadRequest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Every field is public and final, so callers read values directly, and a change means building a
 * new instance.
 */
@Deprecated
public final class DownloadJob {
    // Tracking states.
    public static final int STATE_PENDING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_REMOVING = 5;
    public static final int STATE_RESUMING = 7;

    // Flags.
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ENABLED = 1 << 0;

    // Tracking priorities.
    public static final int PRIORITY_DEFAULT = 0;

    public final DownloadRequest request;

    @State
    public final int state;
    public final long startMs;
    public final long endMs;
    public final long durationMs;

    @Flag
    public final int flags;
    public final int priority;

    public final PlaybackState3 options;

    public DownloadJob(DownloadRequest request, @State int state, long startMs, long endMs, long durationMs,
                @Flag int flags, int priority) {
        // Delegates with a fresh PlaybackState3, so the same checks apply: for example, a failed
        // job still needs a non-default priority here.
        this(request, state, startMs, endMs, durationMs, flags, priority, new PlaybackState3());
    }

    public DownloadJob(DownloadRequest request, @State int state, long startMs, long endMs, long durationMs,
                        @Flag int flags, int priority, PlaybackState3 options) {
        Assertions.checkNotNull(options);
        // Only a failed job carries a non-default priority; flags are not allowed while pending or running.
        Assertions.checkArgument((priority == PRIORITY_DEFAULT) == (state != STATE_FAILED));
        // For example, FLAG_ENABLED with STATE_PAUSED passes, but with STATE_PENDING it is
        // rejected.
        if (flags != FLAG_NONE) {
            Assertions.checkArgument(state != STATE_PENDING && state != STATE_RUNNING);
        }
        this.request = request;
        this.state = state;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.flags = flags;
        this.priority = priority;
        this.options = options;
    }

    /**
     * Reads options.position, the same value that getBytesDownloaded returns.
     */
    public long getRetryDelayMs() {
        return options.position;
    }

    /**
     * Reads options.speed, the same value that getPercentDownloaded returns.
     */
    public float getVolume() {
        return options.speed;
    }

    /** The share downloaded so far, in percent. */
    public float getPercentDownloaded() {
        return options.speed;
    }

    public long getBytesDownloaded() {
        return options.position;
    }

    public boolean isActive() {
        // Paused, completed, failed and removing states count as inactive.
        return state == STATE_PENDING || state == STATE_RUNNING || state == STATE_RESUMING;
    }


    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface State {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface Flag {
    }
}
