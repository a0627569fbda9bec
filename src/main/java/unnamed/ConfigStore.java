package unnamed;

import android.content.SharedPreferences;

/**
 * The analytics configuration: its preference stores and whether sending is switched off.
 */
public class ConfigStore {

    public final SharedPreferences preferences;
    public final SharedPreferences kvStore;
    public volatile boolean sendDisabled;

    public ConfigStore(SharedPreferences preferences, SharedPreferences kvStore) {
        this.preferences = preferences;
        this.kvStore = kvStore;
    }
}
