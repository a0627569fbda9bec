/*
 * Supplies no headers: every URL gets a new, empty, modifiable map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeaderProvider implements StringMapProvider {
    @Override
    public Map<String, String> getHeaders(String urlString) {
        return new HashMap<>();
    }
}
