package unnamed;

import androidx.annotation.Nullable;

public interface ResourceResolver {
  /**
   * Returns null when nothing can be resolved from the given inputs.
   */
  @Nullable
  ResolvedResource resolve(Canvas2 resultLine, Composition request, BaseLayer topResult);
}
