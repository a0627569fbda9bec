package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Supplies a map of header names to values.
 */
public interface HeaderProvider {

  /** Provides no headers. */
  @Deprecated HeaderProvider NONE = new HeaderProvider() {
    @Override public Map<String, String> getHeaders() {
      // Returns the shared immutable empty map, so callers cannot add entries to it.
      return Collections.emptyMap();
    }
  };

  /** Headers built by an empty {@link HeaderFactory.Builder}. */
  HeaderProvider DEFAULT = new HeaderFactory.Builder().build();

  Map<String, String> getHeaders();
}
