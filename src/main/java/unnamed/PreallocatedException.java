package unnamed;

public final class PreallocatedException extends BaseFlowException {
  public static final PreallocatedException INSTANCE = new PreallocatedException();

  static {
    // Set once at class load. The shared instance is reused, so its trace never shows where it was
    // thrown.
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }

  /** Returns a fresh instance when stack traces are enabled, otherwise the shared one. */
  public static PreallocatedException getInstance() {
    if (captureStackTrace) {
      return new PreallocatedException();
    }
    return INSTANCE;
  }
}
