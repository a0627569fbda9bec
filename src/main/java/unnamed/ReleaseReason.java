package unnamed;

/** Why an aggregating future lets go of its input futures. */
public enum ReleaseReason {
  /** The output future completed or was cancelled. */
  OUTPUT_FUTURE_DONE,
  /** Every input future has completed and been handled. */
  ALL_INPUT_FUTURES_PROCESSED
}
