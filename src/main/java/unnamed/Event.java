package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored analytics event: the common columns 0 to 13, kept in a table and sent as JSON.
 * Subclasses add their own columns after these.
 */
public abstract class Event {

    public long id;
    /** local_time_ms */
    public long context;
    /** tea_event_index */
    public long adData;
    /** session_id */
    public String adSource;
    /** user_id */
    public long slotId;
    /** user_unique_id */
    public String isVerticalAd;
    /** user_unique_id_type */
    public String adType;
    /** ssid */
    public String adStatus;
    /** nt: the network type value */
    public int isH5 = NetworkTypes.NetworkType.UNKNOWN.value;
    /** datetime */
    public String h5Failed;
    /** ab_sdk_version */
    public String adId;
    public int userType;
    public int userIsLogin;
    public int userIsAuth;

    public Event() {
        context = System.currentTimeMillis();
    }

    @NonNull
    public abstract String getEventType();

    public String getEvent() {
        return null;
    }

    public String getParams() {
        return null;
    }

    public List<String> getColumns() {
        return new ArrayList<>(Arrays.asList("_id", "integer primary key autoincrement",
                "local_time_ms", "integer", "tea_event_index", "integer", "session_id", "varchar",
                "user_id", "integer", "user_unique_id", "varchar", "user_unique_id_type", "varchar",
                "ssid", "varchar", "nt", "integer", "datetime", "varchar", "ab_sdk_version", "varchar",
                "user_type", "integer", "user_is_login", "integer", "user_is_auth", "integer"));
    }

    public int readFromCursor(@NonNull Cursor cursor) {
        id = cursor.getLong(0);
        context = cursor.getLong(1);
        adData = cursor.getLong(2);
        adSource = cursor.getString(3);
        slotId = cursor.getLong(4);
        isVerticalAd = cursor.getString(5);
        adType = cursor.getString(6);
        adStatus = cursor.getString(7);
        isH5 = cursor.getInt(8);
        h5Failed = cursor.getString(9);
        adId = cursor.getString(10);
        userType = cursor.getInt(11);
        userIsLogin = cursor.getInt(12);
        userIsAuth = cursor.getInt(13);
        return 14;
    }

    public void fillContentValues(@NonNull ContentValues contentValues) {
        contentValues.put("local_time_ms", context);
        contentValues.put("tea_event_index", adData);
        contentValues.put("session_id", adSource);
        contentValues.put("user_id", slotId);
        contentValues.put("user_unique_id", isVerticalAd);
        contentValues.put("user_unique_id_type", adType);
        contentValues.put("ssid", adStatus);
        contentValues.put("nt", isH5);
        contentValues.put("datetime", h5Failed);
        contentValues.put("ab_sdk_version", adId);
        contentValues.put("user_type", userType);
        contentValues.put("user_is_login", userIsLogin);
        contentValues.put("user_is_auth", userIsAuth);
    }

    public void fillJson(@NonNull JSONObject json) throws JSONException {
        json.put("local_time_ms", context);
        json.put("tea_event_index", adData);
        json.put("session_id", adSource);
        json.put("user_id", slotId);
        json.put("user_unique_id", isVerticalAd);
        json.put("user_unique_id_type", adType);
        json.put("ssid", adStatus);
        json.put("nt", isH5);
        json.put("datetime", h5Failed);
        json.put("ab_sdk_version", adId);
    }

    public Event readFromJson(@NonNull JSONObject json) {
        context = json.optLong("local_time_ms", 0L);
        adData = json.optLong("tea_event_index", 0L);
        adSource = json.optString("session_id", null);
        slotId = json.optLong("user_id", 0L);
        isVerticalAd = json.optString("user_unique_id", null);
        adType = json.optString("user_unique_id_type", null);
        adStatus = json.optString("ssid", null);
        isH5 = json.optInt("nt", NetworkTypes.NetworkType.UNKNOWN.value);
        h5Failed = json.optString("datetime", null);
        adId = json.optString("ab_sdk_version", null);
        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    /**
     * Puts the entries of a JSON object string into json; an empty or unreadable string adds
     * nothing.
     */
    public void putParams(JSONObject json, String params) throws JSONException {
        if (params == null || params.isEmpty()) {
            return;
        }
        JSONObject source;
        try {
            source = new JSONObject(params);
        } catch (JSONException e) {
            return;
        }
        java.util.Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            json.put(key, source.opt(key));
        }
    }
}
