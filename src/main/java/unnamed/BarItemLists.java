package unnamed;

import java.util.Collections;
import java.util.List;

/** The bar items a container shows when its provider names none. */
public final class BarItemLists {

  private BarItemLists() {}

  /** No items. */
  public static List<ViewSpec> defaultItems() {
    return Collections.emptyList();
  }
}
