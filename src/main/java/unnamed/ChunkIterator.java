package unnamed;

import java.util.NoSuchElementException;

/**
 * An iterator for sequences of media chunks.
 */
@Deprecated
public interface ChunkIterator {

    /**
     * An empty iterator.
     */
    ChunkIterator EMPTY = new ChunkIterator() {

        // The empty iterator is always ended and next() never succeeds, so no chunk is ever valid.
        @Override
        public boolean isEnded() {
            return true;
        }

        @Override
        public boolean next() {
            return false;
        }

        // There is no position to rewind, so reset leaves it empty.
        @Override
        public void reset() {
            // Do nothing.
        }

        @Override
        public long getStartTimeUs() {
            // With no chunk, every accessor throws, the same as after next() returns false.
            throw new NoSuchElementException();
        }

        @Override
        public long getEndTimeUs() {
            throw new NoSuchElementException();
        }

        @Override
        public DataSpec2 getDataSpec() {
            throw new NoSuchElementException();
        }

    };

    /**
     * Returns whether there are any more chunks in the sequence.
     *
     * @return True if there are no more chunks in the sequence. False otherwise.
     */
    boolean isEnded();

    /**
     * Advances the iterator to the next chunk.
     *
     * @return True if the iterator now refers to a valid chunk. False if the iterator has moved
     *     outside of the chunk sequence. The iteration methods must not be called if false was
     *     returned.
     */
    boolean next();

    /**
     * Returns the start time of the chunk in microseconds.
     */
    long getStartTimeUs();

    /** Returns the end time of the chunk in microseconds. */
    long getEndTimeUs();

    /**
     * Returns a {@link DataSpec2} defining the chunk.
     *
     * @throws NoSuchElementException If {@link #next()} hasn't been called, or {@link #next()}
     *     returned false.
     */
    DataSpec2 getDataSpec();

    /**
     * Resets the iterator to its initial state.
     */
    void reset();

}
