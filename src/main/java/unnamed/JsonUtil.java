package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

    public static final String NULL_STRING = "null";

    /**
     * Never returns null. A missing key or non-array value gives an empty list, and elements read
     * before a failure are kept.
     */
    public static List<String> getStringList(String str, JSONObject jsonObject) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * 0 stands for missing, JSON null or unparsable, so it cannot be told apart from a stored 0.
     */
    public static long getLong(String str, JSONObject jsonObject) {
        return parseLong(getString(str, jsonObject));
    }


    /**
     * Null for a missing key, JSON null or any read error. org.json's getString also returns
     * numbers and booleans as text.
     */
    public static String getString(String str, JSONObject jsonObject) {
        try {
            return jsonObject.isNull(str) ? null : jsonObject.getString(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(String str, JSONObject jsonObject) {
        return parseInt(getString(str, jsonObject));
    }

    // Splits the value stored under the key on "###".
    public static ArrayList<String> getStringArray(String str, JSONObject jsonObject) {
        // This checks the key, not the stored value.
        if (TextUtils.isEmpty(str) || NULL_STRING.equals(str)) {
            return null;
        }
        try {
            String string = jsonObject.getString(str);
            if (string == null) {
                return null;
            }
            // Trailing empty pieces are dropped by split, so "a###b###" gives ["a", "b"].
            String[] split = string.split("###");
            // split never returns null, but "###" splits into zero pieces and so yields null.
            if (split == null || split.length <= 0) {
                return null;
            }
            int length = split.length;
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                arrayList.add(split[i]);
            }
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(String str, JSONObject jsonObject) {
        try {
            return jsonObject.isNull(str) ? null : jsonObject.getJSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static long parseLong(String str) {
        if (TextUtils.isEmpty(str) || NULL_STRING.equals(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Uses -1 rather than 0 for missing or unparsable, so a stored 0 stays distinct.
     */
    public static int getParsedInt(String str, JSONObject jsonObject) {
        String string = getString(str, jsonObject);
        if (TextUtils.isEmpty(string) || NULL_STRING.equals(string)) {
            return -1;
        }
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return -1;
        }
    }

    public static float parseFloat(String str) {
        if (TextUtils.isEmpty(str) || NULL_STRING.equals(str)) {
            return 0.0f;
        }
        try {
            // Float.valueOf also accepts forms such as "1e3" and "NaN".
            return Float.valueOf(str);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Never null despite the Boolean return type. Missing, JSON null or a non-boolean value all
     * give false.
     */
    public static Boolean getBoolean(String str, JSONObject jsonObject) {
        try {
            return jsonObject.isNull(str) ? false : jsonObject.getBoolean(str);
        } catch (Exception e) {
            return false;
        }
    }

    public static float getFloat(String str, JSONObject jsonObject) {
        return parseFloat(getString(str, jsonObject));
    }

    public static int parseInt(String str) {
        if (TextUtils.isEmpty(str) || NULL_STRING.equals(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static JSONArray getJSONArray(String str, JSONObject jsonObject) {
        if (str == null || jsonObject == null) {
            return null;
        }
        try {
            return jsonObject.isNull(str) ? null : jsonObject.getJSONArray(str);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Empty keys are skipped. Nested maps recurse, and null values become "". Other values are
     * stored as their toString text, so 5 becomes "5".
     */
    public static JSONObject toJSONObject(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (!TextUtils.isEmpty(key)) {
                Object value = entry.getValue();
                if (value instanceof Map) {
                    JSONObject child = toJSONObject((Map) value);
                    try {
                        jsonObject.put(key, child);
                    } catch (Exception e) {
                    }
                } else if (value instanceof List) {
                    List list = (List) value;
                    JSONArray jsonArray = new JSONArray();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Every list element is cast to Map. Any other element throws
                        // ClassCastException out of this method.
                        jsonArray.put(toJSONObject((Map) it.next()));
                        // The key is only set once the list has at least one element.
                        try {
                            jsonObject.put(key, jsonArray);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        String text = value == null ? "" : value.toString();
                        jsonObject.put(key, text);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return jsonObject;
    }
}
