/*
 * Wraps a SharedPreferences instance with typed put, get and remove helpers. Each writer has two
 * forms. The plain form calls apply, which updates memory at once and writes to disk in the
 * background without reporting failure. The Sync form calls commit, which writes on the calling
 * thread and returns whether it succeeded.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * 偏好设置管理
 *
 */
public class VivoPreference {

    public SharedPreferences preferences;

    /**
     * A null preferences object is rejected here, so every method can use the field without
     * checking it.
     */
    public VivoPreference(SharedPreferences preferences) {
        if (preferences == null) {
            throw new RuntimeException("VivoPreference cannot create without SharedPreferences");
        }
        this.preferences = preferences;
    }

    public void putString(String key, String value) {
        // Each call opens its own editor and applies one change, so several puts are written
        // separately rather than as a single batch.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public boolean putStringSync(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }
    /**
     * Returns dft when the key is absent; SharedPreferences throws ClassCastException if the key
     * holds another type.
     */
    public String getString(String key, String dft) {
        return preferences.getString(key, dft);
    }
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public boolean putLongSync(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }
    public long getLong(String key,  long dft) {
        return preferences.getLong(key, dft);
    }
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public boolean putBooleanSync(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
    public boolean getBoolean(String key, boolean dft) {
        return preferences.getBoolean(key, dft);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public boolean putIntSync(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key, int dft) {
        return preferences.getInt(key, dft);
    }

    /**
     * Does nothing when the key is absent, so no write is queued.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if(preferences.contains(key)) {
            editor.remove(key);
            editor.apply();
        }
    }
    /**
     * Returns false both when the key was absent and when the commit failed, so callers cannot
     * tell the two cases apart.
     */
    public boolean removeSync(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if(preferences.contains(key)) {
            editor.remove(key);
            return editor.commit();
        }
        return false;
    }
    public boolean contains(String key) {
        return preferences.contains(key);
    }

}
