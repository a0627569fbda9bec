/*
 * Searches a stream for the byte position of a target time by repeated interpolation.
 * setSeekTarget builds a SearchState holding the target and its bounds. Each performSeek call then
 * loops, probing at the current estimate through a SeekOperation and narrowing the bounds from the
 * SeekResult it returns. A probe happens only when the estimate lies a short forward skip ahead;
 * otherwise the estimate goes back through the PositionHolder and the state is kept so the next
 * call resumes. A non-null seekState means a search is running, and finishSeek clears it.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A seeker that uses interpolation on a progression map. In addition to interpolating, we avoid
 * expensive seeking using minimum distance and time tracking.
 */
@Deprecated
public abstract class InterpolatingSeeker {

    /**
     * Largest forward gap, in bytes, that trySkipTo covers by reading and discarding. Anything
     * farther away, or behind the input, is left for the caller to reposition. It also keeps the
     * int cast in trySkipTo in range.
     */
    public static final long MAX_SKIP_DISTANCE = 256 * 1024; // 256 kb
    /**
     * Produces each probe result; finishSeek releases it when a search ends.
     */
    public final SeekOperation seekOperation;
    public final InterpolatingSeekMap seekMap;
    /**
     * Tolerance checked at the top of each performSeek pass; at or below it the search finishes
     * without another probe.
     */
    public final int seekThreshold;

    /**
     * Current search, or null when none is running: setSeekTarget creates it, finishSeek clears
     * it, and performSeek needs it set.
     */
    @Nullable
    public SearchState seekState;

    /**
     * The map built here seeds every SearchState, so these bounds are the starting range of each
     * search.
     */
    public InterpolatingSeeker(
            TimeConverter timeConverter,
            SeekOperation seekOperation,
            long streamDurationUs,
            long seekPositionDataStart,
            long seekPositionDataEnd,
            long timestampDataStart,
            long timestampDataEnd,
            long streamDataSize,
            int seekThreshold) {
        this.seekOperation = seekOperation;
        this.seekThreshold = seekThreshold;
        this.seekMap =
                new InterpolatingSeekMap(
                        timeConverter,
                        streamDurationUs,
                        seekPositionDataStart,
                        seekPositionDataEnd,
                        timestampDataStart,
                        timestampDataEnd,
                        streamDataSize);
    }

    /** Called when a seek has finished; does nothing by default. */
    public void onSeekFinished(boolean reachedEnd, long position) {}

    /**
     * Starts a search over the map's full range. index keeps the raw target, position holds the
     * target run through the map's TimeConverter, and the bounds and offset are copied from the
     * map's fields.
     */
    public SearchState createSeekState(long index) {

        return new SearchState(
                index,
                seekMap.convertTimeUs(index),
                seekMap.dataStartPosition,
                seekMap.dataEndPosition,
                seekMap.startTimeUs,
                seekMap.endTimeUs,
                seekMap.estimateOffset);
    }

    /**
     * Runs search steps until one needs the caller, returning 0 when the input already sits where
     * reading should continue, or 1 after writing a new position into positionHolder. Call only
     * while isSeeking() is true. A pass either finishes the search through finishSeek or leaves
     * seekState in place for the next call.
     */
    public int performSeek(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        while (true) {
            SearchState seekState = Assertions.checkNotNull(this.seekState);
            long lowerTimeUs = SearchState.readUpperTimeUs(seekState);

            long upperPosition = SearchState.readUpperPosition(seekState);
            long readPosition = SearchState.readEstimatedPosition(seekState);
            if (upperPosition - lowerTimeUs <= seekThreshold) {
                finishSeek(/* reachedEnd= */ false, lowerTimeUs);
                return handleSeekPosition(input, lowerTimeUs, positionHolder);
            }

            // Probe only when the estimate is reachable by a short forward skip. Otherwise hand
            // the estimate to the caller and keep the state, so the next call resumes with the
            // same bounds.
            if (!trySkipTo(input, readPosition)) {
                return handleSeekPosition(input, readPosition, positionHolder);
            }
            input.resetPeekPosition();
            SeekOperation seekOperation = this.seekOperation;

            // The operation is asked about the converted target, not the raw index.
            long index = SearchState.readPosition(seekState);
            SeekResult seekResult = seekOperation.seek(input, index);
            int type = SeekResult.getType(seekResult);
            switch (type) {
                // No timestamp could be read, so the search ends at the current estimate.
                case SeekResult.TYPE_NO_TIMESTAMP:
                    finishSeek(/* reachedEnd= */ false, readPosition);
                    return handleSeekPosition(input, readPosition, positionHolder);
                // Both narrowing results write new bounds into the state, which recomputes
                // estimatedPosition, and the loop then probes again from the new estimate.
                case SeekResult.TYPE_RETRY:
                    long newTimeUs = SeekResult.getTimeUs(seekResult);
                    long resultBytesPeeked = SeekResult.getPosition(seekResult);
                    SearchState.writePositionRange(seekState, newTimeUs, resultBytesPeeked);
                    break;
                case SeekResult.TYPE_SEEK_POSITION:
                    long currentTimeUs = SeekResult.getTimeUs(seekResult);
                    long resultPosition = SeekResult.getPosition(seekResult);
                    SearchState.writeTimeRange(seekState, currentTimeUs, resultPosition);
                    break;
                // Target found: skip forward to it if within MAX_SKIP_DISTANCE, so
                // handleSeekPosition returns 0 when the skip landed there and 1 otherwise.
                case SeekResult.TYPE_FOUND:
                    long nextBytesPeeked = SeekResult.getPosition(seekResult);
                    trySkipTo(input, nextBytesPeeked);
                    finishSeek(/* reachedEnd= */ true, nextBytesPeeked);
                    return handleSeekPosition(input, nextBytesPeeked, positionHolder);
                // Any type other than the four constants is rejected.
                default:
                    throw new IllegalStateException("Invalid case");
            }
        }
    }

    /** Sets the target time for the next seek operation. */
    public final void setSeekTarget(long targetTimeUs) {
        SearchState seekState = this.seekState;
        // A new state is built only when the target changes, so repeated calls with the same
        // target keep a search's narrowed bounds. For example, setSeekTarget(5000000) twice keeps
        // the first state, while setSeekTarget(6000000) replaces it.
        if (seekState == null || SearchState.readIndex(seekState) != targetTimeUs) {
            this.seekState = createSeekState(targetTimeUs);
        }
    }

    public final SeekMap getSeekMap() {
        return seekMap;
    }

    public final boolean isSeeking() {
        return seekState != null;
    }

    /**
     * seekState is cleared before the release and the callback, so isSeeking() already reports
     * false inside onSeekFinished.
     */
    public final void finishSeek(boolean reachedEnd, long finalPosition) {
        seekState = null;
        seekOperation.release();
        onSeekFinished(reachedEnd, finalPosition);
    }

    /**
     * Returns 0 when the input is already at requestedPosition and no move is needed. Otherwise it
     * stores the position for the caller and returns 1 so the caller repositions the input.
     */
    public final int handleSeekPosition(ExtractorInput input, long requestedPosition, PositionHolder positionHolder) {
        if (requestedPosition == input.getPosition()) {
            return 0;
        } else {
            positionHolder.position = requestedPosition;
            return 1;
        }
    }

    /**
     * Skips forward by reading when the target is at most MAX_SKIP_DISTANCE ahead. For example, at
     * position 1000 a target of 5000 skips 4000 bytes and returns true. A target of 500, or one
     * more than 262144 bytes ahead, returns false without touching the input. A target equal to
     * the current position skips nothing and returns true.
     */
    public final boolean trySkipTo(ExtractorInput input, long position) throws IOException {
        long bytesToSkip = position - input.getPosition();
        if (bytesToSkip < 0 || bytesToSkip > MAX_SKIP_DISTANCE) {
            return false;
        } else {
            input.skipFully((int) bytesToSkip);
            return true;
        }
    }

    public static final class IdentityTimeConverter implements TimeConverter {
        @Override
        public long convert(long timeUs) {
            return timeUs;
        }
    }

    /** Provides the results for the positions read while searching. */
    public interface SeekOperation {
        /**
         * Returns a {@link SeekResult} representing the outcome of a seek for the file being searched.
         *
         * @param input Source reading the data from.
         * @throws IOException If reading from the input fails.
         */
        SeekResult seek(ExtractorInput input, long bytesPeeked) throws IOException;

        /**
         * Called when the instance is no longer needed. For example, when the seeker finishes seeking.
         */
        default void release() {}
    }

    /**
     * Maps a requested time to the value the search works with; createSeekState and getSeekPoints
     * both go through it.
     */
    public interface TimeConverter {
        /** Returns the converted time. */
        long convert(long timeUs);
    }

    /**
     * Seek map built from fixed stream bounds; createSeekState also reads these fields to seed
     * each SearchState.
     */
    public static class InterpolatingSeekMap implements SeekMap {
        public final TimeConverter timeConverter;
        public final long durationUs;
        public final long dataStartPosition;
        public final long dataEndPosition;
        public final long startTimeUs;
        public final long endTimeUs;
        public final long estimateOffset;

        public InterpolatingSeekMap(
                TimeConverter timeConverter,
                long durationUs,
                long dataStartPosition,
                long dataEndPosition,
                long startTimeUs,
                long endTimeUs,
                long estimateOffset) {
            this.timeConverter = timeConverter;
            this.durationUs = durationUs;
            this.dataStartPosition = dataStartPosition;
            this.dataEndPosition = dataEndPosition;
            this.startTimeUs = startTimeUs;
            this.endTimeUs = endTimeUs;
            this.estimateOffset = estimateOffset;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        public long convertTimeUs(long timeUs) {
            return timeConverter.convert(timeUs);
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // Returns one seek point pairing the requested, unconverted time with a byte estimate
            // from estimatePosition. No probing is done here.
            long targetTimeUs = timeConverter.convert(timeUs);

            long estimatedPosition = SearchState.estimatePosition(targetTimeUs,
                    dataStartPosition, dataEndPosition,
                    startTimeUs, endTimeUs,
                    estimateOffset);

            return new SeekPoints(new SeekPoint(timeUs, estimatedPosition));
        }
    }

    /**
     * Outcome of one probe: a type tag plus a time and a byte position whose meaning depends on
     * the type.
     */
    public static final class SeekResult {

        /** A result representing a retry seek with updated time and position. */
        public static final int TYPE_RETRY = -1;

        /** A result representing a retry seek with updated time and position. */
        public static final int TYPE_SEEK_POSITION = -2;

        /**
         * A result for which time and position cannot be determined due to lack of timestamps;
         * the search ends at the current estimate.
         */
        public static final int TYPE_NO_TIMESTAMP = -3;

        /** A result representing a successful seek to the operation's target time. */
        public static final int TYPE_FOUND = 0;

        /**
         * Shared result for a probe without timestamps. Its position of -1 is not read by
         * performSeek, which ends at its own estimate instead.
         */
        public static final SeekResult NO_TIMESTAMP = new SeekResult(TYPE_NO_TIMESTAMP, -9223372036854775807L, -1L);
        public final int type;
        public final long timeUs;
        public final long position;

        public SeekResult(int type, long timeUs, long position) {
            this.type = type;
            this.timeUs = timeUs;
            this.position = position;
        }

        /**
         * Creates a result representing a retry seek with the given updated time and position.
         */
        public static SeekResult createRetryResult(long newTimeUs, long metaDataStart) {
            return new SeekResult(TYPE_RETRY, newTimeUs, metaDataStart);
        }

        /**
         * Creates a result representing a seek with the given updated time and byte position.
         */
        public static SeekResult createSeekPositionResult(long timeUs, long position) {
            return new SeekResult(TYPE_SEEK_POSITION, timeUs, position);
        }

        /** Creates a result representing a successful seek to the operation's target position. */
        public static SeekResult createFoundResult(long bytesPeeked) {
            // Only the position matters for a found result; performSeek never reads this fixed
            // time constant.
            return new SeekResult(TYPE_FOUND, -9223372036854775807L, bytesPeeked);
        }

        public static int getType(SeekResult seekResult) {
            return seekResult.type;
        }

        public static long getPosition(SeekResult seekResult) {
            return seekResult.position;
        }

        public static long getTimeUs(SeekResult seekResult) {
            return seekResult.timeUs;
        }
    }


    /**
     * Mutable state of one search. index and position fix the target for its whole life, the four
     * bounds narrow as results arrive, and estimatedPosition is a cached interpolation that each
     * bound setter refreshes.
     */
    public static class SearchState {
        public final long index;
        public final long position;
        public final long estimateOffset;
        public long lowerTimeUs;
        public long lowerPosition;
        public long upperTimeUs;
        public long upperPosition;
        public long estimatedPosition;

        public SearchState(long index, long position, long lowerTimeUs, long lowerPosition, long nextProgressTimeUs, long nextProgressPosition, long estimateOffset) {
            this.index = index;
            this.position = position;
            this.lowerTimeUs = lowerTimeUs;
            this.lowerPosition = lowerPosition;
            this.upperTimeUs = nextProgressTimeUs;
            this.upperPosition = nextProgressPosition;
            this.estimateOffset = estimateOffset;
            // The first estimate is computed up front so performSeek can read it before any result
            // arrives.
            this.estimatedPosition = estimatePosition(position, lowerTimeUs, lowerPosition, nextProgressTimeUs, nextProgressPosition, estimateOffset);
        }

        /**
         * Linear interpolation between the bounds, pulled back by estimateOffset plus one
         * twentieth of the raw estimate. Example: times 0 to 1000, positions 0 to 2000, offset 10,
         * target 500. That gives 2.0 bytes per unit, a raw estimate of 1000 and an adjustment of
         * 10 + 50 = 60, so 940, which lies within the bounds 0 and 1999 passed to
         * Util.constrainValue.
         */
        public static long estimatePosition(
                long targetTimeUs,
                long lowerTimeUs,
                long upperTimeUs,
                long lowerPosition,
                long upperPosition,
                long estimateOffset) {
            // When either span is one unit or less there is nothing to interpolate, so the lower
            // position is returned. This also keeps timeDiffUs at 2 or more for the division
            // below.
            if (lowerPosition + 1 >= upperPosition || lowerTimeUs + 1 >= upperTimeUs) {
                return lowerPosition;
            }

            long timeDiffUs = upperTimeUs - lowerTimeUs;
            long positionDiff = upperPosition - lowerPosition;
            float timeProportion = (float) positionDiff / (float) timeDiffUs;

            long timeOffset = targetTimeUs - lowerTimeUs;
            long rawEstimate = (long) (timeOffset * timeProportion);

            // Subtracting this biases the estimate toward the lower bound.
            long adjustment = estimateOffset + (rawEstimate / 20);

            long estimatedPosition = rawEstimate + lowerPosition - adjustment;

            return Util.constrainValue(estimatedPosition, lowerPosition, upperPosition - 1);
        }

        /**
         * Static wrappers that let performSeek and setSeekTarget read or update the state with one
         * call each.
         */
        public static long readIndex(SearchState seekState) {
            return seekState.getIndex();
        }

        public static void writePositionRange(SearchState seekState, long lowerTimeUs, long upperTimeUs) {
            seekState.setPositionRange(lowerTimeUs, upperTimeUs);
        }

        public static void writeTimeRange(SearchState seekState, long currentTimeUs, long resultPosition) {
            seekState.setTimeRange(currentTimeUs, resultPosition);
        }

        public static long readUpperPosition(SearchState seekState) {
            return seekState.getUpperPosition();
        }

        public static long readUpperTimeUs(SearchState seekState) {
            return seekState.getUpperTimeUs();
        }

        public static long readEstimatedPosition(SearchState seekState) {
            return seekState.getEstimatedPosition();
        }

        public static long readPosition(SearchState seekState) {
            return seekState.getPosition();
        }

        /**
         * Called by both range setters so estimatedPosition never lags behind the bounds.
         */
        public final void recomputeEstimate() {
            estimatedPosition = estimatePosition(position, lowerTimeUs, lowerPosition, upperTimeUs, upperPosition, estimateOffset);
        }

        public final long getIndex() {
            return index;
        }

        public final long getPosition() {
            return position;
        }

        public final void setTimeRange(long timeUs, long position) {
            lowerTimeUs = timeUs;
            upperTimeUs = position;
            recomputeEstimate();
        }

        public final void setPositionRange(long position, long timeUs) {
            lowerPosition = position;
            upperPosition = timeUs;
            recomputeEstimate();
        }

        public final long getUpperTimeUs() {
            return upperTimeUs;
        }

        public final long getUpperPosition() {
            return upperPosition;
        }

        public final long getEstimatedPosition() {
            return estimatedPosition;
        }
    }
}
