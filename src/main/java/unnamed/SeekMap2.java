package unnamed;

/** A {@link SeekMap} that also maps byte positions back to times. */
public interface SeekMap2 extends SeekMap {

  /** The time in microseconds of the sample at byte {@code position}. */
  long getTimeUs(long position);

  /** The position just after the last byte of the data, or -1 if unknown. */
  long getDataEnd();
}
