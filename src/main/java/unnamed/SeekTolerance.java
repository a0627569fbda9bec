package unnamed;

import androidx.annotation.Nullable;

/**
 * Defines a {@code before} seek tolerance (maximum acceptable timestamp before the current position)
 * and an {@code after} seek tolerance (maximum acceptable timestamp after the current position).
 */
@Deprecated
public final class SeekTolerance {

    /**
     * With both tolerances 0, resolveSeekPosition returns the requested position unchanged and
     * ignores the sync points.
     */
    public static final SeekTolerance EXACT = new SeekTolerance(0, 0);
    /**
     * A {@link SeekTolerance} for which the closest sync point is always used.
     */
    public static final SeekTolerance CLOSEST_SYNC =
            new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
    /**
     * A {@link SeekTolerance} for which the previous sync point is always used.
     */
    public static final SeekTolerance PREVIOUS_SYNC = new SeekTolerance(Long.MAX_VALUE, 0);
    /**
     * A {@link SeekTolerance} for which the next sync point is always used.
     */
    public static final SeekTolerance NEXT_SYNC = new SeekTolerance(0, Long.MAX_VALUE);
    /**
     * The default {@link SeekTolerance}, which is {@link #EXACT}.
     */
    public static final SeekTolerance DEFAULT = EXACT;

    /**
     * The maximum acceptable timestamp before the current position.
     */
    public final long toleranceBeforeUs;
    /**
     * The maximum acceptable timestamp after the current position.
     */
    public final long toleranceAfterUs;

    /**
     * @param toleranceBeforeUs The maximum acceptable timestamp before the current position.
     * @param toleranceAfterUs  The maximum acceptable timestamp after the current position.
     */
    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        // Negative tolerances are rejected. Long.MAX_VALUE is allowed and handled by the saturated
        // arithmetic below.
        Assertions.checkArgument(toleranceBeforeUs >= 0);
        Assertions.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    /**
     * Resolves a seek position to the nearest position when frame timestamps are known, considering
     * the tolerance parameters.
     *
     * @param positionUs The requested seek position, in microseconds.
     * @param firstSyncUs The first candidate sync point, in microseconds.
     * @param secondSyncUs The second candidate sync point, in microseconds.
     * @return The chosen seek position within [{@code positionUs} - {@link #toleranceBeforeUs},
     * {@code positionUs} + {@link #toleranceAfterUs}], in microseconds.
     */
    public long resolveSeekPosition(long positionUs, long firstSyncUs, long secondSyncUs) {
        if (toleranceBeforeUs == 0 && toleranceAfterUs == 0) {
            return positionUs;
        }
        // Saturation keeps unbounded tolerances from wrapping. For example, 5,000,000 +
        // Long.MAX_VALUE clamps to Long.MAX_VALUE instead of turning negative.
        long minPositionUs = Util.saturatedSubtract(positionUs, toleranceBeforeUs, Long.MIN_VALUE);
        long maxPositionUs = Util.saturatedAdd(positionUs, toleranceAfterUs, Long.MAX_VALUE);
        boolean firstSyncPositionValid = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
        boolean secondSyncPositionValid =
                minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs;
        if (firstSyncPositionValid && secondSyncPositionValid) {
            // On a tie the first sync point wins. For position 10, first 8 and second 12, the
            // result is 8.
            return Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)
                    ? firstSyncUs
                    : secondSyncUs;
        } else if (firstSyncPositionValid) {
            return firstSyncUs;
        } else if (secondSyncPositionValid) {
            return secondSyncUs;
        } else {
            // When neither sync point lies in the window, the earliest acceptable position is
            // used. For position 10s, tolerances 1s/1s and sync points 5s/15s, the result is 9s.
            return minPositionUs;
        }
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SeekTolerance thatSeekTolerance = (SeekTolerance) o;
        return toleranceBeforeUs == thatSeekTolerance.toleranceBeforeUs
                && toleranceAfterUs == thatSeekTolerance.toleranceAfterUs;

    }

    @Override
    public int hashCode() {
        // Only the low 32 bits of each tolerance are hashed. Equal objects still get equal hashes,
        // which is all equals needs.
        int result = (int) toleranceBeforeUs;
        result = 31 * result + (int) toleranceAfterUs;
        return result;
    }

}
