package unnamed;

import java.util.List;

/**
 * The images an ad is shown with; MaterialLoadTask fetches those marked for preloading before the
 * ad counts as loaded.
 */
public class MaterialGroup {
    public List<MaterialInfo> items;

    public List<MaterialInfo> getItems() {
        return items;
    }
}
