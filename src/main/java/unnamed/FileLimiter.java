package unnamed;

import java.io.File;

/** Decides which cached files a cache directory may keep. */
public abstract class FileLimiter {

  /**
   * Whether {@code file} may stay, given the size of the files kept so far (newest first) and
   * their count.
   */
  public abstract boolean canKeep(File file, long totalSize, int count);
}
