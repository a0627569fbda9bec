package unnamed;

/**
 * Only error, verbose and warn carry a Throwable. info and debug take a message alone.
 */
public interface Logger5 {
  public void error(String str, Throwable exception);

  public void verbose(String str, Throwable exception);

  public void warn(String str, Throwable exception);

  public void info(String str);

  public void debug(String str);
}
