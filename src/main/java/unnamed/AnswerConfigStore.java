/*
 * Stores login tokens, identifiers, ad counters and a local blacklist flag as key-value pairs in
 * one private SharedPreferences file, behind static getters and setters. Every accessor fetches
 * the file again through getPreferences, which relies on the AppConfig context, so that context
 * must exist before any call. When a key is absent, getters return a fixed default: an empty
 * string, 0 or false. Setters write synchronously with commit, except setDeviceId.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Configuration file access store.
 */
public class AnswerConfigStore {

    /**
     * Name of the preferences file.
     */
    public static final String PREFS_NAME = "AnswerConfig";

    /**
     * The constants below are keys in the preferences file; changing a value leaves data written
     * under the old key unread.
     */
    public static final String ACS_SECRET = "ACSSECRET";

    public static final String WX_SCOPE_ID = "WXSCOPEID";

    public static final String AD_PRESTRAIN_TIMES = "ADPRESTRAINTIMESNUMBEROFTIMES";

    public static final String AD_COMPLETION_WATCH_TIMES = "ADCOMPLETIONWATCHTIEMS";

    /**
     * 本地是否黑名单.
     */
    public static final String LOCAL_IS_BLACKLIST = "LOCALISBLACKLIST";

    public static final String WX_UNION_ID = "WXUNIONID";

    public static final String WX_REFRESH_LOGIN_TOKEN_ID = "WXREFRESHLOGINTOKENID";

    public static final String WX_LOGIN_TOKEN_ID = "WXLOGINTOKENID";

    public static final String WX_EXPIRES_IN_ID = "WXEXPORESINID";

    public static final String WX_OPEN_ID = "WXOPENID";

    public static final String ACS_REQUEST_AD_USER_ID = "ACSREQUESTADUSERID";

    public static final String ACS_APP_KEY_REGISTER_TIME = "ACSAPPKEYREGISTERTIME";

    /**
     * Returns 0 when no registration time has been stored; the long result is boxed into a Long.
     */
    public static Long getAppKeyRegisterTime() {
        return getPreferences().getLong(ACS_APP_KEY_REGISTER_TIME, 0L);
    }

    public static String getRefreshLoginTokenId() {
        return getPreferences().getString(WX_REFRESH_LOGIN_TOKEN_ID, "");
    }

    public static String getUnionId() {
        return getPreferences().getString(WX_UNION_ID, "");
    }

    /**
     * Returns false when the flag was never written.
     */
    public static Boolean isLocalBlacklist() {
        return getPreferences().getBoolean(LOCAL_IS_BLACKLIST, false);
    }

    public static void setOpenId(String openId) {
        getPreferences().edit().putString(WX_OPEN_ID, openId).commit();
    }

    public static void setRefreshLoginTokenId(String refreshLoginTokenId) {
        getPreferences().edit().putString(WX_REFRESH_LOGIN_TOKEN_ID, refreshLoginTokenId).commit();
    }

    public static String getLoginTokenId() {
        return getPreferences().getString(WX_LOGIN_TOKEN_ID, "");
    }

    public static void setScopeId(String scopeId) {
        getPreferences().edit().putString(WX_SCOPE_ID, scopeId).commit();
    }

    public static void setRequestAdUserId(String adUserId) {
        getPreferences().edit().putString(ACS_REQUEST_AD_USER_ID, adUserId).commit();
    }

    public static void setAcsSecret(String acsSecret) {
        getPreferences().edit().putString(ACS_SECRET, acsSecret).commit();
    }

    /**
     * The Long is unboxed for putLong, so a null argument throws NullPointerException.
     */
    public static void setAppKeyRegisterTime(Long appKeyRegisterTime) {
        getPreferences().edit().putLong(ACS_APP_KEY_REGISTER_TIME, appKeyRegisterTime).commit();
    }

    /**
     * The Boolean is unboxed the same way, so null throws NullPointerException.
     */
    public static void setLocalBlacklist(Boolean localBlacklist) {
        getPreferences().edit().putBoolean(LOCAL_IS_BLACKLIST, localBlacklist).commit();
    }

    public static String getScopeId() {
        return  getPreferences().getString(WX_SCOPE_ID, "");
    }

    public static void setExpiresIn(String expiresIn) {
        getPreferences().edit().putString(WX_EXPIRES_IN_ID, expiresIn).commit();
    }

    public static String getOpenId() {
        return getPreferences().getString(WX_OPEN_ID, "");
    }

    /**
     * Reads the current count, then stores it plus or minus one. From the default 0, a decrement
     * stores -1. The read and the write are separate preference calls.
     */
    public static void adjustAdCompletionWatchTimes(boolean isAdd) {
        getPreferences().edit()
                .putInt(AD_COMPLETION_WATCH_TIMES, isAdd ? getAdCompletionWatchTimes() + 1 : getAdCompletionWatchTimes() - 1)
                .commit();
    }

    /**
     * MODE_PRIVATE limits the file to this app, and every accessor goes through here, so all
     * entries share the one file named PREFS_NAME.
     */
    public static SharedPreferences getPreferences() {
        return AppConfig.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getAcsSecret() {
        return getPreferences().getString(ACS_SECRET, "");
    }

    /**
     * Sets the completion counter back to 0, the same value that is read before any write.
     */
    public static void resetAdCompletionWatchTimes() {
        getPreferences().edit()
                .putInt(AD_COMPLETION_WATCH_TIMES, 0)
                .commit();
    }

    public static String getRequestAdUserId() {
        return getPreferences().getString(ACS_REQUEST_AD_USER_ID, "");
    }

    public static void setLoginTokenId(String tokenId) {
        getPreferences().edit().putString(WX_LOGIN_TOKEN_ID, tokenId).commit();
    }

    public static void setUnionId(String unionId) {
        getPreferences().edit().putString(WX_UNION_ID, unionId).commit();
    }

    public static int getAdCompletionWatchTimes() {
        return getPreferences().getInt(AD_COMPLETION_WATCH_TIMES, 0);
    }

    /**
     * Uses apply, not commit. The new value is visible in memory at once, but the disk write
     * finishes asynchronously. The key is written inline, both here and in getDeviceId, so the two
     * must change together.
     */
    public static void setDeviceId(String deviceId) {
        getPreferences().edit().putString("UUID_DEVICE_ID", deviceId).apply();
    }

    public static int getAdPrestrainTimes() {
        return getPreferences().getInt(AD_PRESTRAIN_TIMES, 0);
    }

    /**
     * True adds one and false resets to 0 instead of decrementing. For example, a count of 3
     * becomes 4 on true and 0 on false.
     */
    public static void adjustAdPrestrainTimes(boolean isAdd) {
        getPreferences().edit()
                .putInt(AD_PRESTRAIN_TIMES, isAdd ? getAdPrestrainTimes() + 1 : 0)
                .commit();
    }

    /**
     * Reads the inline key that setDeviceId writes and returns an empty string when it is unset.
     */
    public static String getDeviceId() {
        return getPreferences().getString("UUID_DEVICE_ID", "");
    }

    public static String getExpiresIn() {
        return getPreferences().getString(WX_EXPIRES_IN_ID, "");
    }
}
