/*
 * Checked exception carrying a message and, optionally, the underlying cause it wraps.
 */
package unnamed;

public class OrmException extends Exception {
  public static final long SERIAL_VERSION = 1L;

  public OrmException(String message) {
    super(message);
  }
  
  public OrmException(String message, Throwable e) {
    super(message, e);
  }
}
