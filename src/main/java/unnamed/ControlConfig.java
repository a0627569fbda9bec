/*
 * Compile-time constants for the control: build type, package name, debug switch, license key
 * name, major level, and the short and full version strings. Being static final constants, they
 * are inlined into the classes that use them.
 */
package unnamed;

public final class ControlConfig {

    public static final String BUILD_TYPE = "release";


    /** 控件包名 */
    public static final String PACKAGE_NAME = "com.mpaas.control.api";

    /** debug宏 */
    public final static boolean DEBUG = false;

    public final static String EMPTY = "";

    public static final int MAJOR_LEVEL = 1;

    public static final String LICENSE_KEY = "com-mpaas-control-license";

    /** 控件version */
    public static final String VERSION = "1.0";

    /** 控件全版本号 */
    public static final String FULL_VERSION = "1.0.0.240116183620";
}
