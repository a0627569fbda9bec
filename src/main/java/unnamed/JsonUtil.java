/*
 * Lenient readers over org.json objects that turn missing keys, JSON nulls and failures into
 * fallback values instead of exceptions. The numeric getters fetch text through getString and hand
 * it to the matching parse method, where empty text, the word "null" or unparseable text gives 0;
 * getParsedInt gives -1 instead. toJSONObject goes the other way, building a JSONObject from
 * nested maps and lists.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Literal text treated like an absent value by the parse methods and by getStringArray's key
     * check.
     */
    public static final String NULL_STRING = "null";

    /**
     * On any failure the stack trace is printed and the elements read so far are returned. A
     * missing key or a null object gives an empty list.
     */
    public static List<String> getStringList(String key, JSONObject jsonObject) {
        ArrayList list = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static long getLong(String key, JSONObject jsonObject) {
        return parseLong(getString(key, jsonObject));
    }


    public static String getString(String key, JSONObject jsonObject) {
        try {
            // isNull is true for both a missing key and an explicit JSON null, and either one
            // returns null. A null jsonObject throws inside the try and also yields null.
            return jsonObject.isNull(key) ? null : jsonObject.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(String key, JSONObject jsonObject) {
        return parseInt(getString(key, jsonObject));
    }

    // Splits the value stored under the key on "###".
    public static ArrayList<String> getStringArray(String key, JSONObject jsonObject) {
        // This checks the key, not the stored value. split drops trailing empty pieces, so
        // "a###b###" gives [a, b], while "###" gives an empty array, which returns null.
        if (TextUtils.isEmpty(key) || NULL_STRING.equals(key)) {
            return null;
        }
        try {
            String value = jsonObject.getString(key);
            if (value == null) {
                return null;
            }
            String[] parts = value.split("###");
            if (parts == null || parts.length <= 0) {
                return null;
            }
            int length = parts.length;
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                list.add(parts[i]);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(String key, JSONObject jsonObject) {
        try {
            return jsonObject.isNull(key) ? null : jsonObject.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value) || NULL_STRING.equals(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Unlike getInt, a missing, empty or unparseable value gives -1, which differs from a stored
     * 0.
     */
    public static int getParsedInt(String key, JSONObject jsonObject) {
        String value = getString(key, jsonObject);
        if (TextUtils.isEmpty(value) || NULL_STRING.equals(value)) {
            return -1;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value) || NULL_STRING.equals(value)) {
            return 0.0f;
        }
        try {
            // Float.valueOf accepts forms such as "1e3", and its result is unboxed to the float
            // return.
            return Float.valueOf(value);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public static Boolean getBoolean(String key, JSONObject jsonObject) {
        try {
            // Missing keys, JSON null and values that getBoolean cannot read as a boolean all give
            // false.
            return jsonObject.isNull(key) ? false : jsonObject.getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    public static float getFloat(String key, JSONObject jsonObject) {
        return parseFloat(getString(key, jsonObject));
    }

    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value) || NULL_STRING.equals(value)) {
            return 0;
        }
        try {
            // Decimal text fails here: parseInt("12.5") returns 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static JSONArray getJSONArray(String key, JSONObject jsonObject) {
        // A null key or object returns null before any lookup.
        if (key == null || jsonObject == null) {
            return null;
        }
        try {
            return jsonObject.isNull(key) ? null : jsonObject.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds the object recursively, skipping entries with empty keys. Map values become child
     * objects, each list element is converted as a map, and any other value is stored as its
     * toString text, with null stored as an empty string. A failed put is ignored, leaving that
     * key out.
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
