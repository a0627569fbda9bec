/*
 * Formats each log call into a LogRecord, then writes that record's message and throwable to
 * Android Logcat under one tag. The Log method is picked from the record's level.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Logger implementation writing to Android Logcat.
 */
public class LogcatLogger extends LoggerFacade {

  /**
   * Default tag for every Logcat line unless the one-argument constructor replaces it. All emit
   * calls on an instance share it.
   */
  public String tag = "NativeLoggerImpl";

  public LogcatLogger() {
    super();
  }

  public LogcatLogger(String tag) {
    super();

    this.tag = tag;

  }

  @Override
  public void emit(int type, int priority, List<String> tags, Throwable throwable, String messageFormat, Object... messageArgs) {

    // The thread name comes from the thread running emit, so it names the caller, not a logging
    // thread.
    LogRecord log = LogRecord.builder()
      .type(type)
      .priority(priority)
      .threadName(Thread.currentThread().getName())
      .throwable(throwable)
      .tags(tagString(tags))
      .message(formatMessage(messageFormat, messageArgs))
      .build();

    switch (log.getLevel()) {
      case 0:
        Log.v(tag,
            log.getMessage(),
            log.getThrowable());
        break;
      case 2:
        Log.i(tag,
            log.getMessage(),
            log.getThrowable());
        break;
      case 3:
        Log.w(tag,
            log.getMessage(),
            log.getThrowable());
        break;
      case 4:
      case 5:
        Log.e(tag,
            log.getMessage(),
            log.getThrowable());
        break;
      // Level 1, and any value outside 0 to 5, falls through to debug output.
      default:
        Log.d(tag,
            log.getMessage(),
            log.getThrowable());
    }
  }
}
