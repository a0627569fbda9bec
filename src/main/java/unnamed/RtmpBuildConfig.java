/*
 * Compile-time build constants for a release build with debugging off.
 */
package unnamed;

public final class RtmpBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.google.android.exoplayer2.ext.rtmp";
    public static final String BUILD_TYPE = "release";
}
