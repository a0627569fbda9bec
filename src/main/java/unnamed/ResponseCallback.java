/*
 * Deprecated callback with one method that receives a JSON response marked non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface ResponseCallback {
    void onResponse(@NonNull JSONObject response);
}
