package unnamed;

import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdUtils {

    /**
     * The stored cdid, made and stored on first use.
     */
    public static String getCdid(SharedPreferences preferences) {
        String cdid = preferences.getString("cdid", null);
        if (cdid == null || cdid.isEmpty()) {
            cdid = UUID.randomUUID().toString();
            preferences.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }
}
