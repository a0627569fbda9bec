package unnamed;

import javax.annotation.CheckForNull;

/**
 * An unchecked exception thrown while computing a value, carrying the cause.
 */
public class UncheckedExecutionException extends RuntimeException {
  public UncheckedExecutionException(@CheckForNull Throwable cause) {
    super(cause);
  }
}
