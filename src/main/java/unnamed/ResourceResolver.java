/*
 * Maps a drawable, a composition and a layer to path content, and may return null when there is
 * none to give.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResourceResolver {
  @Nullable
  PathContent2 resolve(Canvas2 drawable, Composition composition, AnimationLayer layer);
}
