/*
 * Reports whether JVM system properties name both a non-empty proxy host and a port other than -1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ProxyUtils {

    public static boolean isProxyConfigured(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (port == null) {
            port = "-1";
        }
        // A non-numeric port makes parseInt throw NumberFormatException.
        int portInt = Integer.parseInt(port);
        return !TextUtils.isEmpty(host) && portInt != -1;

    }
}
