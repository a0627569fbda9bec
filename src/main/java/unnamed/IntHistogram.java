/*
 * Tallies how often each integer occurs in a value-to-count map, and reports every value tied for
 * the highest count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Counts how often each integer value occurs.</p>
 */
public final class IntHistogram {
  
  public final Map<Integer,Integer> counts = new HashMap<>();
  
  /**
   * Returns null, not 0, for a value that was never incremented.
   */
  public Integer getCount(int index) {
    return counts.get(index);
  }

  public void increment(int index) {
    Integer current = counts.get(index);
    if (current == null) {
      current = 0;
    }
    counts.put(index, ++current);
  }

  /**
   * Returns all values that share the highest count.
   */
  public int[] getModes() {
    Collection<Integer> modes = new ArrayList<>();
    // Starting at -1 lets the first entry set the maximum, and an empty map yields an empty array.
    // Ties such as {3:2, 7:2} return both keys in HashMap iteration order.
    int maximum = -1;
    for (Map.Entry<Integer,Integer> entry : counts.entrySet()) {
      if (entry.getValue() > maximum) {
        maximum = entry.getValue();
        modes.clear();
        modes.add(entry.getKey());
      } else if (entry.getValue() == maximum) {
        modes.add(entry.getKey());
      }
    }
    return IntArrays.toIntArray(modes);
  }

}
