package unnamed;

/** Exposes components of the library build configuration as constants. */
public final class ExtractorBuildConfig {

  /** The library package name. */
  public static final String PACKAGE_NAME = "com.google.android.exoplayer2.extractor";

  /**
   * Compile-time constants are inlined into callers, so changing them needs those callers
   * recompiled.
   */
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

}
