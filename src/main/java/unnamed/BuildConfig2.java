/*
 * Compile-time constants for a non-debug release build and its library package name.
 */
package unnamed;

public final class BuildConfig2 {
	public static final boolean DEBUG = false;
	public static final String BUILD_TYPE = "release";
	public static final String LIBRARY_PACKAGE_NAME = "xyz.doikki.videoplayer.exo";
}
