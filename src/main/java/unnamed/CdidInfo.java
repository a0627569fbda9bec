/*
 * Adds the "cdid" value read from the ConfigStore's preferences to a JSON object and reports
 * whether it did.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidInfo extends InfoLoader {
    public final ConfigStore deviceIdProvider;

    public CdidInfo(ConfigStore deviceIdProvider) {
        super(true, false);
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public String getName() {
        return "Cdid";
    }

    @Override
    public boolean fillData(JSONObject data) throws JSONException {
        String cdid = DeviceIdUtils.getCdid(deviceIdProvider.preferences);
        // A null or empty id adds nothing and returns false.
        if (!TextUtils.isEmpty(cdid)) {
            data.put("cdid", cdid);
            return true;
        }
        return false;
    }
}
