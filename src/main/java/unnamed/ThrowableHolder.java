/*
 * Abstract type whose subclasses each supply one Throwable through getThrowable.
 */
package unnamed;

public abstract class ThrowableHolder {
  public abstract Throwable getThrowable();
}
