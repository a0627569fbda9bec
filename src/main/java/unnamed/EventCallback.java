/*
 * Callback for notices, typed messages and status updates, each tagged with a long request id;
 * message and status payloads may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallback {

    void onNotice(long requestId, @NonNull String notice);

    void onMessage(long requestId, @NonNull String eventType, @Nullable JSONObject payload);

    void onStatus(long requestId, @NonNull String message, @Nullable JSONObject payload);
}
