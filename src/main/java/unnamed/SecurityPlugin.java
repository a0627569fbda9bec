/*
 * A micro-service whose onCreate gets a TrustedTerminalManager for the application context and app
 * id, then fetches its static crypto and signature modules. getAppId prefers the key from
 * SecurityGuardManager.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.blueshield.ISafeSignatureModule;
import com.alipay.blueshield.IStaticCryptoModule;
import com.alipay.blueshield.TrustedTerminalManager;

public class SecurityPlugin extends BaseMicroService {
    public final String getAppId() {
        String sec = SecurityGuardManager.getSecurityKey();
        // An empty or null key falls back to the fixed placeholder string.
        return TextUtils.isEmpty(sec) ? "YOUR_APP_ID" : sec;
    }

    @Override
    public void onCreate(Bundle save) {
        // Each getModule result is discarded, and both calls look up the app id again.
        TrustedTerminalManager.getInstance(getMicroApplicationContext().getApplicationContext(), getAppId()).getModule(IStaticCryptoModule.class);
        TrustedTerminalManager.getInstance(getMicroApplicationContext().getApplicationContext(), getAppId()).getModule(ISafeSignatureModule.class);
    }

    @Override
    public void onDestroy(Bundle save) {

    }
}
