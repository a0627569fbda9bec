/*
 * Supplies a possibly null container ViewGroup plus bar items defaulting to
 * BarItemLists.defaultItems().
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public interface ContainerProvider {
   @Nullable
   ViewGroup getContainer();

   default List<ViewSpec> getBarItems() {
      return BarItemLists.defaultItems();
   }
}
