package unnamed;

import android.util.Log;

/**
 * The logger AppLogger starts with: writes each message to Logcat under one tag.
 */
public class DefaultLogger implements Logger5 {

    public static final String TAG = "AppLogger";

    @Override
    public void error(String str, Throwable exception) {
        Log.e(TAG, str, exception);
    }

    @Override
    public void verbose(String str, Throwable exception) {
        Log.v(TAG, str, exception);
    }

    @Override
    public void warn(String str, Throwable exception) {
        Log.w(TAG, str, exception);
    }

    @Override
    public void info(String str) {
        Log.i(TAG, str);
    }

    @Override
    public void debug(String str) {
        Log.d(TAG, str);
    }
}
