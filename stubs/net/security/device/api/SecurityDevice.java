// Stand-in for the device-security SDK's SecurityDevice (not served). There is no risk server:
// init succeeds (10000) and the device token is this install's own random id, kept in
// SharedPreferences, so registration can go on.
package net.security.device.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SecurityDevice {
    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_NOT_INIT = 10001;
    public static final SecurityDevice INSTANCE = new SecurityDevice();

    public String token;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("security_device_standin", 0);
        token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        if (listener != null) {
            listener.onInitFinish(CODE_SUCCESS);
        }
    }

    public SecurityToken getDeviceToken() {
        return token == null ? new SecurityToken(CODE_NOT_INIT, null) : new SecurityToken(CODE_SUCCESS, token);
    }
}
