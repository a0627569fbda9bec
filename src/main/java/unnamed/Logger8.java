/*
 * Wraps android.util.Log behind one shared static switch: every method returns -1 without logging
 * while enabled is false, and otherwise returns what Log returns. Tags come from the caller, from
 * the simple class name of a passed object, or from the shared defaultTag. The varargs variants
 * build their message through joinObjects. The tag-and-message variants also return -1 for a null
 * message.
 */
package unnamed;

import android.util.Log;

public final class Logger8 {

    /**
     * Used as the tag only by infoObjectDefaultTag and infoDefaultTag; it is static, so setTag
     * changes it for every caller.
     */
    public static String defaultTag = "OrmLog";

    /**
     * Starts false, so nothing is logged until some caller sets it to true; each method checks it
     * first.
     */
    public static boolean enabled = false;

    public static void setTag(String tagName) {
        defaultTag = tagName;
    }

    /**
     * The tag is the simple name of the runtime class of object, so object must be non-null when
     * logging is enabled or getClass throws NullPointerException.
     */
    public static int verboseWithClass(Object object, String message) {
        if (!enabled)
            return -1;
        else
            return Log.v(object.getClass().getSimpleName(), message);
    }

    public static int debugWithClass(Object object, String message) {
        if (!enabled)
            return -1;
        else
            return Log.d(object.getClass().getSimpleName(), message);
    }

    public static int infoWithClass(Object object, String message) {
        if (!enabled)
            return -1;
        else
            return Log.i(object.getClass().getSimpleName(), message);
    }

    public static int warnWithClass(Object object, String message) {
        if (!enabled)
            return -1;
        else
            return Log.w(object.getClass().getSimpleName(), message);
    }

    public static int errorWithClass(Object object, String message) {
        if (!enabled)
            return -1;
        else
            return Log.e(object.getClass().getSimpleName(), message);
    }

    /**
     * Returns -1 when disabled or when object is null, so toString is never called on null;
     * otherwise logs object.toString() under defaultTag.
     */
    public static int infoObjectDefaultTag(Object object) {
        if (!(enabled && object != null))
            return -1;
        else
            return Log.i(defaultTag, object.toString());
    }

    /**
     * Only message is null-checked; tag and tr go to Log unchanged.
     */
    public static int errorWithThrowable(String tag, String message, Throwable tr) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.e(tag, message, tr);
    }

    public static int warnWithThrowable(String tag, String message, Throwable tr) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.w(tag, message, tr);
    }

    public static int infoWithThrowable(String tag, String message, Throwable tr) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.i(tag, message, tr);
    }

    public static int debugWithThrowable(String tag, String message, Throwable tr) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.d(tag, message, tr);
    }

    public static int verboseWithThrowable(String tag, String message, Throwable tr) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.v(tag, message, tr);
    }

    /**
     * Returns -1 for a null message even when enabled, as do the other tag-and-message variants.
     */
    public static int errorMessage(String tag, String message) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.e(tag, message);
    }

    public static int warnMessage(String tag, String message) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.w(tag, message);
    }

    public static int infoMessage(String tag, String message) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.i(tag, message);
    }

    public static int infoDefaultTag(String message) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.i(defaultTag, message);
    }

    public static int debugMessage(String tag, String message) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.d(tag, message);
    }

    public static int verboseMessage(String tag, String message) {
        if (!(enabled && message != null))
            return -1;
        else
            return Log.v(tag, message);
    }

    /**
     * No message null check is needed because joinObjects accepts a null array and null elements;
     * errorVarargs(tag, "id=", 5) logs "id=5".
     */
    public static int errorVarargs(String tag, Object... args) {
        if (!enabled)
            return -1;
        else
            return Log.e(tag, joinObjects(args));
    }

    public static int warnVarargs(String tag, Object... args) {
        if (!enabled)
            return -1;
        else
            return Log.w(tag, joinObjects(args));
    }

    public static int infoVarargs(String tag, Object... args) {
        if (!enabled)
            return -1;
        else
            return Log.i(tag, joinObjects(args));
    }

    public static int debugVarargs(String tag, Object... args) {
        if (!enabled)
            return -1;
        else
            return Log.d(tag, joinObjects(args));
    }

    public static int verboseVarargs(String tag, Object... args) {
        if (!enabled)
            return -1;
        else
            return Log.v(tag, joinObjects(args));
    }

    /**
     * Returns "" for a null or empty array; otherwise skips null elements and appends the rest
     * with no separator, so ("a", null, 3) gives "a3".
     */
    public static String joinObjects(Object... args) {
        if (args == null || args.length <= 0)
            return "";

        StringBuilder result = new StringBuilder();
        for (Object arg : args) {
            if (arg != null)
                result.append(arg.toString());
        }
        return result.toString();
    }
}
