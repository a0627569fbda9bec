/*
 * Holds fixed build constants: debug off, the release build type and a package name.
 */
package unnamed;

public final class DashBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.google.android.exoplayer2.source.dash";
}
