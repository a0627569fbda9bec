/*
 * Writes messages to Android Log at debug, error, info, verbose or warning level, but only when a
 * debug-mode check made at class load is true. Long messages are split into consecutive chunks of
 * LOG_MAXLENGTH characters, each logged under the tag plus a chunk index, and the one-argument
 * overloads use the tag "LogUtil". The wxz overloads produce no output.
 */
package com.my.app.ui.fragment.jqcg;

import android.util.Log;

import unnamed.AppConfig;
import unnamed.DebugChecker;

public class LogUtil {

    /**
     * Evaluated once when the class is first used, so a later change of mode has no effect; when
     * false, every level method returns without logging.
     */
    private static boolean isPrintLog = DebugChecker.isDebugMode(AppConfig.getInstance().getContext());

    /**
     * Chunk size in characters; each chunk becomes one Log call.
     */
    private static int LOG_MAXLENGTH = 2000;

    public static void d(String content) {
        d("LogUtil", content);
    }

    public static void e(String content) {
        e("LogUtil", content);
    }

    public static void i(String content) {
        i("LogUtil", content);
    }

    public static void v(String content) {
        v("LogUtil", content);
    }

    public static void w(String content) {
        w("LogUtil", content);
    }

    public static void wxz(String tag, String msg) {
    }

    /**
     * Example: 4500 characters log 0–2000 as LogUtil0, 2000–4000 as LogUtil1, then 4000–4500 as
     * LogUtil2; exactly 2000 characters fit one entry because the test is strictly greater, and an
     * empty string logs one empty entry.
     */
    public static void d(String tag, String content) {
        if (isPrintLog) {
            // With logging on, null content throws NullPointerException here.
            int strLength = content.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // The loop stops after 100 chunks, so text past 200000 characters is not logged.
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.d(tag + i, content.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.d(tag + i, content.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * Same chunking as d, but the index is joined with a hyphen, giving tags such as LogUtil-0.
     */
    public static void e(String tag, String content) {
        if (isPrintLog) {
            int strLength = content.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.e(tag + "-" + i, content.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.e(tag + "-" + i, content.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void i(String tag, String content) {
        if (isPrintLog) {
            int strLength = content.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.i(tag + i, content.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.i(tag + i, content.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void v(String tag, String content) {
        if (isPrintLog) {
            int strLength = content.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.v(tag + i, content.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.v(tag + i, content.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void w(String tag, String content) {
        if (isPrintLog) {
            int strLength = content.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.w(tag + i, content.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.w(tag + i, content.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void wxz(String msg) {
        wxz("wxzlog", msg);
    }

    /**
     * Logs at debug level under the default LogUtil tag.
     */
    public static void logDefault(String content) {
        d(content);
    }
}
