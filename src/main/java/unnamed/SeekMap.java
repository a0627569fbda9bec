package unnamed;

import androidx.annotation.Nullable;

/**
 * Maps seek times to seek points in the stream.
 */
@Deprecated
public interface SeekMap {
    
    /**
     * A pair of seek points for a seek time. Both points are the same when only one is known.
     */
    
    final class SeekPoints {
        
        public final SeekPoint first;
        
        public final SeekPoint second;
        
        /**
         * Stores the same instance as both points, so toString prints it once.
         */
        public SeekPoints(SeekPoint point) {
            this(point, point);
        }
        
        public SeekPoints(SeekPoint first, SeekPoint second) {
            // Nulls are rejected here, so equals and hashCode can use both fields without checks.
            this.first = Assertions.checkNotNull(first);
            this.second = Assertions.checkNotNull(second);
        }
        
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SeekPoints other = (SeekPoints) obj;
            return first.equals(other.first) && second.equals(other.second);
        }
        
        @Override
        public int hashCode() {
            int result = first.hashCode();
            result = 31 * result + second.hashCode();
            return result;
        }
        
        @Override
        public String toString() {
            // The second point is printed only when it differs from the first, giving "[p]" or
            // "[p, q]".
            return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
        }
    }
    
    /** A non-seekable {@link SeekMap} that always returns the same {@link SeekPoints}. */
    
    class ConstantSeekMap implements SeekMap {
        
        public final long durationUs;
        public final SeekPoints seekPoints;
        
        public ConstantSeekMap(long durationUs) {
            // The first seek point defaults to time 0.
            this(durationUs, 0);
        }
        
        public ConstantSeekMap(long durationUs, long firstSeekPointUs) {
            this.durationUs = durationUs;
            // Zero reuses the shared SeekPoint.ZERO instead of allocating a new point.
            seekPoints =
                    new SeekPoints(firstSeekPointUs == 0 ? SeekPoint.ZERO : new SeekPoint(0, firstSeekPointUs));
        }
        
        /**
         * Always false, even though getSeekPoints answers every time.
         */
        @Override
        public boolean isSeekable() {
            return false;
        }
        
        @Override
        public long getDurationUs() {
            return durationUs;
        }
        
        /**
         * timeUs is ignored; every time maps to the points built once in the constructor.
         */
        @Override
        public SeekMap.SeekPoints getSeekPoints(long timeUs) {
            return seekPoints;
        }
    }
    
    /** Returns whether seeking is supported. */
    boolean isSeekable();
    
    /** Returns the duration of the stream in microseconds. */
    long getDurationUs();
    
    /**
     * Returns the {@link SeekPoints} for the specified seek time in microseconds.
     *
     * @param timeUs A seek time in microseconds.
     * @return The corresponding {@link SeekPoints}.
     */
    SeekPoints getSeekPoints(long timeUs);
}
