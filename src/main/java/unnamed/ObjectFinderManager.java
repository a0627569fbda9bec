/*
 * Maps nonempty path strings to ObjectFinder instances in a HashMap that register fills and lookup
 * reads.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ObjectFinderManager {
    public static final String TAG = "ObjectFinderManager_TMTEST";

    public Map<String, ObjectFinder> finders = new HashMap<>();

    /**
     * Ignores null or empty paths and null finders. Registering a path again replaces the earlier
     * finder.
     */
    public void register(String path, ObjectFinder finder) {
        if (!TextUtils.isEmpty(path) && finder != null) {
            finders.put(path, finder);
        }
    }

    /**
     * Returns null for an empty path or an unregistered one.
     */
    public ObjectFinder lookup(String path) {
        ObjectFinder ret = null;
        if (!TextUtils.isEmpty(path)) {
            ret = finders.get(path);
        }
        return ret;
    }
}
