package unnamed;

import java.util.HashSet;

/**
 * Registers the media modules in use by name ("goog.exo.rtmp", ...); each name is recorded once.
 */
public final class NativeLibraryLoader {

  private static final HashSet<String> registeredModules = new HashSet<>();

  private NativeLibraryLoader() {}

  /** Records {@code name}; returns false when it was recorded before. */
  public static synchronized boolean load(String name) {
    return registeredModules.add(name);
  }
}
