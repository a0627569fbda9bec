/*
 * Compile-time build constants: a debug switch fixed at false, identical app and package
 * identifiers, version code and name, build type, a source tag, protocol version and a config
 * path.
 */
package unnamed;

public final class AdSdkConfig {
    public static final boolean DEBUG_ENABLED = false;

    public static final String APP_ID = "com.vivo.mobad";
    @Deprecated
    public static final String PACKAGE_NAME = "com.vivo.mobad";
    public static final int VERSION_CODE = 5987;
    public static final String VERSION_NAME = "5.9.8.7";
    public static final String BUILD_TYPE = "release";
    public static final String SOURCE_TAG = "gather";
    public static final String PROTOCOL_VERSION = "3";
    public static final String CONFIG_PATH = "/api/v3/config";
}
