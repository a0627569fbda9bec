/*
 * Compile-time constants describing a non-debug release build of the library package named below.
 */
package unnamed;

public final class ExoPlayerBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.google.android.exoplayer2.core";
    public static final String BUILD_TYPE = "release";
}
