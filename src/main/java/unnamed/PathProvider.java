package unnamed;

import android.graphics.Path;

/**
 * A BaseContent item that can also return a Path.
 */
public interface PathProvider extends BaseContent {
  /** Returns the {@link Path} of this item. */
  Path getPath();
}
