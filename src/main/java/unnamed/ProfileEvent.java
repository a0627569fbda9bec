/*
 * Event subtype that carries an event name and a raw params string on top of the base fields and
 * reports its type as "profile". Each storage form writes these two values after the base data:
 * cursor positions 14 and 15, "event" and "params" keys in content values and JSON, and name-type
 * pairs appended to the base column list. toJson builds its own flat object instead of extending
 * fillJson.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEvent extends Event {
    public String eventName;
    public String paramsJson;

    public ProfileEvent() {}

    public ProfileEvent(String event, String params) {
        eventName = event;
        paramsJson = params;
    }

    /**
     * Positions 14 and 15 are read at fixed indices whatever the base read returned; 16 is the
     * next index after them.
     */
    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        super.readFromCursor(cursor);
        eventName = cursor.getString(14);
        paramsJson = cursor.getString(15);
        return 16;
    }

    @Override
    public void fillContentValues(@NonNull ContentValues contentValues) {
        super.fillContentValues(contentValues);
        contentValues.put("event", eventName);
        contentValues.put("params", paramsJson);
    }

    @Override
    public String getEvent() {
        return eventName;
    }

    @Override
    public String getParams() {
        return paramsJson;
    }

    @NonNull
    @Override
    public String getEventType() {
        return "profile";
    }

    @Override
    public void fillJson(@NonNull JSONObject json) throws JSONException {
        super.fillJson(json);
        json.put("event", eventName);
        json.put("params", paramsJson);
    }

    /**
     * Copies the base list instead of adding to it, then appends name and type pairs, so the list
     * alternates column name and SQL type.
     */
    @Override
    public List<String> getColumns() {
        List<String> columns = super.getColumns();
        List<String> allColumns = new ArrayList<>(columns.size());
        allColumns.addAll(columns);
        allColumns.addAll(Arrays.asList("event", "varchar", "params", "varchar"));
        return allColumns;
    }

    /**
     * A missing key yields null rather than an empty string because of the null fallback; returns
     * this so the call can be chained.
     */
    @Override
    public Event readFromJson(@NonNull JSONObject json) {
        super.readFromJson(json);
        eventName = json.optString("event", null);
        paramsJson = json.optString("params", null);
        return this;
    }

    /**
     * The base is not called, so every field is written here, under keys such as tea_event_index
     * that differ from fillJson.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("local_time_ms", localTimeMs);
        json.put("tea_event_index", eventIndex);
        json.put("session_id", sessionId);
        // user_id is left out when zero or negative, while an empty user_unique_id is sent as an
        // explicit JSON null.
        if (userId > 0) {
            json.put("user_id", userId);
        }
        json.put("user_unique_id", TextUtils.isEmpty(userUniqueId) ? JSONObject.NULL : userUniqueId);
        if (!TextUtils.isEmpty(userUniqueIdType)) {
            json.put("$user_unique_id_type", userUniqueIdType);
        }
        if (!TextUtils.isEmpty(ssid)) {
            json.put("ssid", ssid);
        }
        json.put("event", eventName);
        putParams(json, paramsJson);
        if (networkType != NetworkTypes.NetworkType.UNKNOWN.value) {
            json.put("nt", networkType);
        }
        json.put("datetime", datetime);
        if (!TextUtils.isEmpty(abSdkVersion)) {
            json.put("ab_sdk_version", abSdkVersion);
        }
        return json;
    }
}
