/*
 * Holds fixed build metadata for the library: a debug flag, name and package identifiers, build
 * type, flavor, version numbers, commit and build time.
 */
package unnamed;

public final class BuildInfo {
    /**
     * A static final primitive is a compile-time constant, so code that reads it gets the value
     * copied in and must be recompiled to see a change.
     */
    public static final boolean DEBUG = false;
    public static final String LIBRARY_NAME = "CommonLib";
    public static final String PACKAGE_NAME = "com.vivo.ic";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 219;
    public static final String VERSION_NAME = "2.2.0";
    public static final String GIT_COMMIT = "b02e907";
    public static final String BUILD_TIME = "2019-06-13 17:49:24";
}
