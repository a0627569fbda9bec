/*
 * Key-value store that writes every value both to an MMKV instance, when one could be opened, and
 * to a private SharedPreferences file. Reads try MMKV first and fall back to SharedPreferences.
 * The second copy covers values lost when the cache directory is cleared, and it is the only copy
 * when MMKV failed to load. The constructor needs AppConfig's context to be available. All writes
 * go through one shared Editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class MmkvPreferences implements KeyValueStore2 {

    public MMKV mmkv;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public MmkvPreferences() {
        // MMKV must be initialized before mmkvWithID opens an instance. Both live under the cache
        // directory, which Android may clear, while the SharedPreferences copy is stored
        // elsewhere.
        // MMKV's native library does not load everywhere (a host JVM); mmkv then stays null and
        // every value lives in the SharedPreferences copy alone.
        try {
        MMKV.initialize(AppConfig.getInstance().getContext(), AppConfig.getInstance().getContext().getCacheDir().getPath() + "/my_cache");
        mmkv = MMKV.mmkvWithID("my_sdk_common_data_s",
                MMKV.MULTI_PROCESS_MODE,
                "my_sdk_s",
                AppConfig.getInstance().getContext().getCacheDir().getPath() + "/my_cache");
        } catch (Throwable e) {
            mmkv = null;
        }
        preferences = AppConfig.getInstance().getContext().getSharedPreferences("my_app_data_s_1", Context.MODE_PRIVATE);
        // The editor is created once and reused for every write and removal.
        editor = preferences.edit();
    }


    @Override
    public void putBoolean(String key, Boolean value) {
        // Both calls unbox value, so a null Boolean throws NullPointerException before either
        // store changes.
        if (mmkv != null) mmkv.putBoolean(key, value).apply();
        editor.putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // A stored value equal to defaultValue cannot be told apart from a missing key, so that
        // case also asks SharedPreferences. For example, if MMKV was cleared but SharedPreferences
        // still holds true, getBoolean(key, false) returns true.
        boolean value = mmkv != null ? mmkv.getBoolean(key, defaultValue) : defaultValue;
        if (value == defaultValue) {
            value = preferences.getBoolean(key, defaultValue);
        }
        return value;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        // With a NaN default, == is never true, so SharedPreferences is not consulted and a key
        // missing from MMKV returns NaN.
        float value = mmkv != null ? mmkv.getFloat(key, defaultValue) : defaultValue;
        if (value == defaultValue) {
            value = preferences.getFloat(key, defaultValue);
        }
        return value;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        int value = mmkv != null ? mmkv.getInt(key, defaultValue) : defaultValue;
        if (value == defaultValue) {
            value = preferences.getInt(key, defaultValue);
        }
        return value;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        long value = mmkv != null ? mmkv.getLong(key, defaultValue) : defaultValue;
        if (value == defaultValue) {
            value = preferences.getLong(key, defaultValue);
        }
        return value;
    }

    @Override
    public String getString(String key, String defaultValue) {
        // A key missing from both stores gives defaultValue.
        String value = mmkv != null ? mmkv.getString(key, null) : null;
        if (value == null) {
            value = preferences.getString(key, defaultValue);
        }
        return value;
    }

    @Override
    public void putFloat(String key, float value) {
        if (mmkv != null) mmkv.putFloat(key, value).apply();
        editor.putFloat(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        if (mmkv != null) mmkv.putInt(key, value).apply();
        editor.putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        if (mmkv != null) mmkv.putLong(key, value).apply();
        editor.putLong(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        if (mmkv != null) mmkv.putString(key, value).apply();
        editor.putString(key, value).apply();
    }

    @Override
    public void remove(String key) {
        // commit writes synchronously, unlike the apply used by the puts; its boolean result is
        // ignored.
        if (mmkv != null) mmkv.remove(key).commit();
        editor.remove(key).commit();
    }

    @Override
    public void clearAll() {
        if (mmkv != null) mmkv.clearAll();
        // editor.clear() empties the whole SharedPreferences file, including keys not written
        // through this class.
        editor.clear().commit();
    }
}
