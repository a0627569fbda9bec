package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Engine of a dynamic media view; sensors feed it named values that its scripts read.
 */
public class MediaEngine {
    public final Map<String, String> values = new HashMap<>();

    public void setValue(String name, String value) {
        values.put(name, value);
    }

    public String getValue(String name) {
        return values.get(name);
    }
}
