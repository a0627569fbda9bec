package unnamed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig3 {
  /**
   * These are compile-time constants that javac inlines into callers.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xyz.doikki.videoplayer";
  public static final String BUILD_TYPE = "release";
}
