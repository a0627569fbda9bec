/*
 * Supplies a map of string header names and values for a given URL.
 */
package unnamed;

import java.util.Map;

public interface StringMapProvider {
    Map<String, String> getHeaders(String url);
}
