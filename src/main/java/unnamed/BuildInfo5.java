/*
 * Compile-time constants; as static final primitives and strings they are inlined into callers,
 * which must be recompiled after a change.
 */
package unnamed;

public final class BuildInfo5 {
	public static final String VERSION_NAME = "1.0.0.4.1";

	public static final int VERSION_CODE = 10041;
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final boolean DEBUG = false;
	public static final boolean ENABLE_LOGGING = false;

	@Deprecated
	public static final String LEGACY_DEVICE_TAG = "net.security.device";
	/**
	 * Takes the deprecated constant's value, so callers can move to this name without a change in
	 * value.
	 */
	public static final String DEVICE_TAG = LEGACY_DEVICE_TAG;
}
