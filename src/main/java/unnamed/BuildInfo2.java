/*
 * Fixed build constants (package identity, build type, debug flag, flavor, version); as
 * compile-time constants they are inlined into calling code.
 */
package unnamed;

public final class BuildInfo2 {
  public static final String PACKAGE_NAME = "com.bytedance.mpaas";
  @Deprecated
  public static final String LEGACY_PACKAGE = "com.bytedance.mpaas";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
