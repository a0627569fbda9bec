/*
 * Gets a unique id by passing the application context, plus optional preferences, to PrefsHelper;
 * getUniqueId passes null preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class UniqueIdHelper {

    public static String getUniqueId(Context context) {
        return getUniqueIdFromPrefs(context, null);
    }

    public static String getUniqueIdFromPrefs(Context context, SharedPreferences prefs) {
        return PrefsHelper.getUniqueId(context.getApplicationContext(), prefs);
    }
}
