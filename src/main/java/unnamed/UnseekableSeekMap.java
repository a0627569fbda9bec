/*
 * Implements TimeSource with fixed answers: isReady is always true and snapshotAt always returns
 * the Timeline2 given to the constructor. Every other method ignores its arguments and returns a
 * constant, except maxOf, which returns its second argument.
 */
package unnamed;

public final class UnseekableSeekMap implements TimeSource {
    public final Timeline2 timeline;

    public UnseekableSeekMap(Timeline2 timeline) {
        this.timeline = timeline;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public long minOf(long first, long second) {
        return 1L;
    }

    @Override
    public long scale(long first, long second) {
        return -9223372036854775807L;
    }

    @Override
    public Timeline2 snapshotAt(long time) {
        return this.timeline;
    }

    @Override
    public long now() {
        return 0L;
    }

    @Override
    public long diff(long first, long second) {
        return 0L;
    }

    @Override
    public long maxOf(long first, long second) {
        return second;
    }

    @Override
    public long roundDown(long value) {
        return 0L;
    }

    @Override
    public long mix(long first, long second) {
        return 0L;
    }

    @Override
    public long roundUp(long value) {
        return 1L;
    }
}
