package unnamed;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * Every value is written to both an MMKV store and SharedPreferences. Reads prefer MMKV and fall
 * back to SharedPreferences.
 */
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
        // MULTI_PROCESS_MODE lets other processes open the same instance.
        mmkv = MMKV.mmkvWithID("my_sdk_common_data_s",
                MMKV.MULTI_PROCESS_MODE,
                "my_sdk_s",
                AppConfig.getInstance().getContext().getCacheDir().getPath() + "/my_cache");
        } catch (Throwable e) {
            mmkv = null;
        }
        preferences = AppConfig.getInstance().getContext().getSharedPreferences("my_app_data_s_1", 0);
        editor = preferences.edit();
    }


    @Override
    public void putBoolean(String str, Boolean z) {
        // The Boolean is unboxed, so passing null throws NullPointerException.
        if (mmkv != null) mmkv.putBoolean(str, z).apply();
        editor.putBoolean(str, z).apply();
    }

    @Override
    public boolean getBoolean(String str, boolean defaultValue) {
        boolean value = mmkv != null ? mmkv.getBoolean(str, defaultValue) : defaultValue;
        // The fallback runs whenever MMKV returns the default, even if MMKV actually stores that
        // value. For example, with default false, MMKV false and preferences true, the result is
        // true.
        if (value == defaultValue) {
            value = preferences.getBoolean(str, defaultValue);
        }
        return value;
    }

    @Override
    public float getFloat(String str, float defaultValue) {
        float value = mmkv != null ? mmkv.getFloat(str, defaultValue) : defaultValue;
        if (value == defaultValue) {
            value = preferences.getFloat(str, defaultValue);
        }
        return value;
    }

    @Override
    public int getInt(String str, int defaultValue) {
        int value = mmkv != null ? mmkv.getInt(str, defaultValue) : defaultValue;
        if (value == defaultValue) {
            value = preferences.getInt(str, defaultValue);
        }
        return value;
    }

    @Override
    public long getLong(String str, long defaultValue) {
        long value = mmkv != null ? mmkv.getLong(str, defaultValue) : defaultValue;
        if (value == defaultValue) {
            value = preferences.getLong(str, defaultValue);
        }
        return value;
    }

    @Override
    public String getString(String str, String defaultValue) {
        // A key missing from both stores gives defaultValue.
        String value = mmkv != null ? mmkv.getString(str, null) : null;
        if (value == null) {
            value = preferences.getString(str, defaultValue);
        }
        return value;
    }

    @Override
    public void putFloat(String str, float f) {
        if (mmkv != null) mmkv.putFloat(str, f).apply();
        editor.putFloat(str, f).apply();
    }

    @Override
    public void putInt(String str, int i) {
        if (mmkv != null) mmkv.putInt(str, i).apply();
        editor.putInt(str, i).apply();
    }

    @Override
    public void putLong(String str, long j) {
        if (mmkv != null) mmkv.putLong(str, j).apply();
        editor.putLong(str, j).apply();
    }

    @Override
    public void putString(String str, String str2) {
        if (mmkv != null) mmkv.putString(str, str2).apply();
        editor.putString(str, str2).apply();
    }

    @Override
    public void remove(String str) {
        // Removal and clearing commit synchronously, whereas the put methods use apply.
        if (mmkv != null) mmkv.remove(str).commit();
        editor.remove(str).commit();
    }

    @Override
    public void clearAll() {
        if (mmkv != null) mmkv.clearAll();
        editor.clear().commit();
    }
}
