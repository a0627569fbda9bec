/*
 * Reads the active network from ConnectivityManager to report whether the device is connected,
 * over which transport, and whether the APN name mentions wap. It also reads a stream into a
 * string and appends URL-encoded query parameters to a URL. getNetworkType is the single source
 * for isWifi, isMobile and isDisconnected, so changing its mapping changes all three. Both URL
 * builders follow one scheme: each pair becomes "&key=value", and the first "&" turns into "?"
 * when the URL has no query yet.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络工具类
 */
public class NetworkUtils {
    public static final String TAG = "NetUtils";

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    /**
     * get string of the inputstream
     * @param inputStream the stream of http response
     * @return string of stream
     */
    public static String readStream(InputStream inputStream) {
        // Uses the platform default charset and joins lines with no separator, so line breaks are
        // lost; for example, "a\nb" becomes "ab".
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A read failure is only printed; the text read so far is still returned, and the
            // stream is closed in finally either way.
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    public static boolean isWap() {
        boolean isWap = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            Logger6.log(TAG, "networkInfo is null");
            return isWap;
        }

        String strapn = mNetworkInfo.getExtraInfo();
        // Case-insensitive substring match on the extra info, which for mobile networks carries
        // the APN name; missing or empty extra info gives false.
        if (!TextUtils.isEmpty(strapn) && strapn.toLowerCase().indexOf("wap") > -1) {
            isWap = true;
        }

        return isWap;
    }

    /**
     * 获取当前网络类型: 联通、wifi,etc
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null) {
            return null;
        }

        // A network that exists but is still connecting or disconnecting is reported the same as
        // having no network.
        if (info.getState() != NetworkInfo.State.CONNECTED) {
            return null;
        }

        String apnName = null;
        int curType = info.getType();

        if (curType == ConnectivityManager.TYPE_WIFI) // wifi网络
        {
            apnName = info.getTypeName();
        } else
        // mobile
        {
            if (curType == ConnectivityManager.TYPE_MOBILE) {
                // Joins the extra info and the subtype name with an underscore, for example
                // "apn_LTE"; a null extra info shows up as "null_LTE".
                apnName = info.getExtraInfo() + "_" + info.getSubtypeName();
            }
        }

        // Connected types other than Wi-Fi and mobile leave apnName null.
        return apnName;

    }


    /**
     * 获取当前网络类型: wifi、mobile
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null) {
            return NETWORK_NONE;
        }

        if (info.getState() != NetworkInfo.State.CONNECTED) {
            return NETWORK_NONE;
        }

        int curType = info.getType();
        if (curType == ConnectivityManager.TYPE_WIFI) // wifi网络
        {
            return NETWORK_WIFI;
        } else if (curType == ConnectivityManager.TYPE_MOBILE) {

            return NETWORK_MOBILE;
        }
        // Any other connected type, such as ethernet or Bluetooth, is reported as NETWORK_WIFI, so
        // isWifi also returns true for it.
        return NETWORK_WIFI;
    }


    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    public static boolean isMobile(Context context) {
        return getNetworkType(context) == NETWORK_MOBILE;
    }

    public static boolean isDisconnected(Context context) {
        return getNetworkType(context) == NETWORK_NONE;
    }

    /**
     * 将参数构建到URL字符串中
     */
    public static String buildUrlWithList(String url, String key, List<String> values) {
        String encodeKey;
        String encodeValue;
        String para = "";
        try {
            encodeKey = URLEncoder.encode(key, "UTF-8");
            for (int i = 0; i < values.size(); i++) {
                encodeValue = URLEncoder.encode(values.get(i), "UTF-8");
                para = para + "&" + encodeKey + "=" + encodeValue;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty list leaves para empty, so the URL comes back unchanged; if the URL already
        // contains "?", the parameters are appended starting with "&".
        if (!TextUtils.isEmpty(para)) {
            if (!url.contains("?")) { //没有参数拼接
                para = para.replaceFirst("&", "?");
            }
            url += para;
        }
        return url;
    }

    /**
     * 将参数构建到URL字符串中
     */
    public static String buildUrlWithMap(String url, HashMap<String, String> param) {
        String encodeKey;
        String encodeValue;
        String para = "";
        try {
            Iterator iter = param.entrySet().iterator();
            // Order follows HashMap iteration, so the order of parameters in the URL is not fixed.
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                encodeKey = URLEncoder.encode(entry.getKey(), "UTF-8");
                encodeValue = entry.getValue();
                // Empty values are appended as "key="; a null value is concatenated as the text
                // "null".
                if (!TextUtils.isEmpty(encodeValue)) {
                    encodeValue = URLEncoder.encode(encodeValue, "UTF-8");
                }
                para = para + "&" + encodeKey + "=" + encodeValue;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(para)) {
            if (!url.contains("?")) { //没有参数拼接
                para = para.replaceFirst("&", "?");
            }
            url += para;
        }
        return url;
    }
}
