package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/** Allows only the strings not in the HashSet to pass. */
public class ComplementSetFilter extends FilterBase {
  /**
   * @param excluded strings to be blocked.
   * @param session map passed on to {@link FilterBase}.
   */
  public ComplementSetFilter(HashSet<String> excluded, HashMap<String, HashSet<String>> session) {
    super(excluded, session);
  }

  @Override
  public boolean isAllowed(String string) {
    // Any string absent from excluded passes, so an empty set lets everything through.
    return !excluded.contains(string);
  }

  @Override
  public boolean isAllowedIn(HashSet<String> set, String item) {
    // Same rule against a caller-supplied set; the excluded field is not consulted here.
    return !set.contains(item);
  }
}
