/*
 * Build-time constants for an SDK: a debug switch, version code and name, build type and log
 * identifiers.
 */
package unnamed;

public final class SdkConstants {
    public final static boolean DEBUG = false;
    public final static int VERSION_CODE = 1000590;
    public final static String VERSION_NAME = "1.0.5";

    @Deprecated
    public final static String LOG_NAME = "com.bytedance.applog.log";

    /**
     * Holds the same string as the deprecated LOG_NAME.
     */
    public static final String LOG_PATH = "com.bytedance.applog.log";
    public final static String BUILD_TYPE = "release";
    public final static String EMPTY_SUFFIX = "";
}
