/*
 * Thin wrapper over android.util.Log gated by the static WebLogConfig.debugEnabled flag, which
 * isLoggable reads on every call. The level methods prefix the tag and write only when the flag is
 * on, while logErrorWithThrowable ignores both the flag and the prefix.
 */
package unnamed;

import android.util.Log;

public class AgentWebLogger {
    public static final String TAG_PREFIX = "agentweb-";

    public static void logError(String tag, String message) {
        if (isLoggable()) {
            Log.e(TAG_PREFIX.concat(tag), message);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (isLoggable()) {
            Log.v(TAG_PREFIX.concat(tag), message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (isLoggable()) {
            Log.i(TAG_PREFIX.concat(tag), message);
        }
    }

    // In debug mode the failure is rethrown instead of only being logged.
    public static void logOrThrow(String tag, String message, Throwable e) {
        if (isLoggable()) {
            // The cause is passed on, so the stack trace still shows the original failure; the
            // message reads, for example, agentweb-Foo bar.
            throw new RuntimeException(TAG_PREFIX.concat(tag) + " " + message, e);
        }
        Log.e(TAG_PREFIX.concat(tag), message, e);
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }

    public static boolean isLoggable() {
        return WebLogConfig.debugEnabled;
    }
}
