/*
 * Logging interface with info, debug and error-with-exception levels.
 */
package unnamed;

public interface LogWriter {

    void info(String message);

    void debug(String message);

    void error(String message, Throwable e);
}
