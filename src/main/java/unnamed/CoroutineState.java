package unnamed;

/**
 * Markers a suspending call returns instead of a value.
 */
public enum CoroutineState {
  /** The call has suspended; its result comes later through the continuation. */
  COROUTINE_SUSPENDED
}
