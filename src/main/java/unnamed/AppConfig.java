/*
 * Keeps one shared instance that wraps a KeyValueStore2 and offers typed getters and setters over
 * fixed string keys. These cover device identity, money and reward amounts, ad settings, feature
 * switches, login dates and progress counters. attachContext or resetStorage must run before any
 * stored value is used, because every persisted accessor dereferences prefs and only resetStorage
 * assigns it. Some values are cached in fields on first read, some are created once and then
 * persisted, and many counters append the current date to their key so they start over each day.
 * Stored answer and rewarded-ad counts become levels through fixed threshold tables or arithmetic
 * bands, and buildDeviceInfoJson and buildReportString gather stored and device values into one
 * JSON text or one bracketed line.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.ad.AdType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object, not a reference seen before the constructor finishes.
     */
    public static volatile AppConfig instance;

    public static final String TAG = "CommonData";

    /**
     * The array order fixes the digit order in getPermissionBits, and each permission name is also
     * the store key that holds its digit.
     */
    public static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };

    /**
     * Set only by attachContext. The package name in both report builders comes through this
     * field, so if it is null those builders land in their catch blocks and return an empty
     * string.
     */
    public Context appContext;
    public Activity currentActivity;

    /**
     * Assigned only in resetStorage; every persisted getter and setter goes through this
     * reference.
     */
    public KeyValueStore2 prefs;
    /**
     * In-memory only, set through setReadyFlag, so it starts false in each new process; appVisible
     * below follows the same rule.
     */
    public boolean ready;

    public boolean appVisible;

    public String cachedTag;

    public String cachedLabel;

    /**
     * Field caches for getDeviceId and getAndroidId; while a cache is null, the next call reads
     * the store again.
     */
    public String deviceId;

    public String androidId;

    public String appChannel;

    /**
     * Caches for getRegisterTime and getOaid, filled by their setters or by the first read that
     * finds a value.
     */
    public String regTime;
    public String oaidCache;
    public String userIdCache;
    /**
     * Returned by getHardwareId, which fills it lazily, and also overwritten by setRatioName.
     */
    public String hardwareId;
    /**
     * Built on demand by getAnswerThresholds and getRewardThresholds; the level methods call those
     * builders first and then read these fields directly.
     */
    public JSONObject answerThresholds = null;
    public JSONObject rewardThresholds = null;

    public Map<String, Object> extras = new HashMap<>();

    /**
     * The outer null test lets later calls skip the lock. The inner test, made while holding the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the context and then calls resetStorage, which creates the store; every persisted
     * accessor fails with a null prefs until this or resetStorage has run.
     */
    public void attachContext(Context context) {
        appContext = context;
        resetStorage();
    }

    public void resetStorage() {
        // Replaces the store object only; field caches such as deviceId, androidId, oaidCache and
        // regTime keep their current values.
        prefs = new MmkvPreferences();
    }

    public void clearPrefs() {
        prefs.clearAll();
    }

    /**
     * Only the last-shown-ad timestamps and the register time go through this scoping; every other
     * key is used exactly as written.
     */
    public final String scopedKey(String key) {
        return CommonData.scopeKey(key);
    }

    public boolean isAppVisible() {
        return appVisible;
    }

    public void setAppVisible(boolean visible) {
        appVisible = visible;
    }

    /**
     * Returns the cached id, or else reads device_id once. A missing entry leaves the cache null,
     * so later calls keep reading the store until setDeviceId stores a value.
     */
    public String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        deviceId = prefs.getString("device_id", null);
        return deviceId;
    }

    public void setDeviceId(String id) {
        deviceId = id;
        prefs.putString("device_id", id);
    }

    /**
     * The lookup goes from field cache to store to DeviceInfo. A value taken from DeviceInfo is
     * written back, so later launches find it in the store and skip that call.
     */
    public String getAndroidId() {
        if (androidId != null) {
            return androidId;
        }
        androidId = prefs.getString("android_id", null);
        if (androidId == null) {
            androidId = DeviceInfo.getInstance().getAndroidId();
            prefs.putString("android_id", androidId);
        }
        return androidId;
    }

    /**
     * Total successful answers across all days; getRewardLevel, getRemainingToNextLevel,
     * getCappedLevel and getRewardLevelByAnswers all derive their results from this count.
     */
    public int getAnswerSuccessNum() {
        return prefs.getInt("answer_success_num", 0);
    }

    /**
     * Reads through getAnswerSuccessNum, so an unset count of 0 becomes 1.
     */
    public void addAnswerSuccessNum() {
        int current = getAnswerSuccessNum();
        prefs.putInt("answer_success_num", current + 1);
    }

    public void setAnswerSuccessNum(int value) {
        prefs.putInt("answer_success_num", value);
    }

    public int getInviteFromType() {
        return prefs.getInt("InviteFromType", 0);
    }

    public void setInviteFromType(int type) {
        prefs.putInt("InviteFromType", type);
    }

    /**
     * The getter and setter share the key exactly as spelled, so both must keep that spelling or
     * earlier values become unreadable.
     */
    public boolean hasRankingReward() {
        return prefs.getBoolean("HasRankingRewrd", false);
    }

    public void setHasRankingReward(boolean has) {
        LogUtil.logDefault("setHasRankingReward----has===" + has);
        prefs.putBoolean("HasRankingRewrd", has);
    }

    public int getCurrentShowGuanNum() {
        return prefs.getInt("CurrentShowGuanNum", 0);
    }

    public void setCurrentShowGuanNum(int num) {
        prefs.putInt("CurrentShowGuanNum", num);
    }

    /**
     * Today's date from numericDateFormat is appended to the key, so each day starts at 0. Earlier
     * days stay readable through getTodayTongGuanNumForDate when it is given the same formatted
     * date string.
     */
    public int getTodayTongGuanNum() {
        String today = DateFormats.numericDateFormat.format(new Date());
        return prefs.getInt("TodayTongGuanNum" + today, 0);
    }
    public int getTodayTongGuanNumForDate(String date) {
        return prefs.getInt("TodayTongGuanNum" + date, 0);
    }

    public void setTodayTongGuanNum(int num) {
        String today = DateFormats.numericDateFormat.format(new Date());
        LogUtil.logDefault("setTodayTongGuanNum---tongguanNum===" + num + "---dateStr===" + today);
        prefs.putInt("TodayTongGuanNum" + today, num);
    }


    /**
     * The date is formatted once here for the key and again inside getTodayTongGuanNum for the
     * read. A call that crosses midnight can therefore read one day's count and write the other's.
     */
    public void addTodayTongGuanNum() {
        String today = DateFormats.numericDateFormat.format(new Date());
        int current = getTodayTongGuanNum();
        int next = current + 1;
        LogUtil.logDefault("addTodayTongGuanNum---tongguanNum===" + next + "---dateStr===" + today);
        prefs.putInt("TodayTongGuanNum" + today, next);
    }

    /**
     * Same daily-key scheme as the level counter above, with a different prefix and the same
     * numericDateFormat date.
     */
    public int getTodayAnswerTrueNum() {
        return prefs.getInt("TodayAnswerTrueNum" + DateFormats.numericDateFormat.format(new Date()), 0);
    }

    public int getTodayAnswerTrueNumForDate(String date) {
        return prefs.getInt("TodayAnswerTrueNum" + date, 0);
    }

    public void setTodayAnswerTrueNum(int num) {
        String today = DateFormats.numericDateFormat.format(new Date());
        LogUtil.logDefault("setTodayAnswerTrueNum---trueNum===" + num + "---dateStr===" + today);
        prefs.putInt("TodayAnswerTrueNum" + today, num);
    }

    /**
     * Adds one to today's correct-answer count, read through getTodayAnswerTrueNum; the date is
     * formatted separately for the write key.
     */
    public void addTodayAnswerTrueNum() {
        String today = DateFormats.numericDateFormat.format(new Date());
        int next = getTodayAnswerTrueNum() + 1;
        LogUtil.logDefault("addTodayAnswerTrueNum---answerNum===" + next + "---dateStr===" + today);
        prefs.putInt("TodayAnswerTrueNum" + today, next);
    }

    /**
     * Amounts are kept as strings that default to "0", while getTotalMoney keeps a float under its
     * own key; nothing here keeps the two in step.
     */
    public String getTotalAmount() {
        return prefs.getString("TotalAmount", "0");
    }

    public float getTotalMoney() {
        return prefs.getFloat("TotalMoney", 0f);
    }

    public void setTotalAmount(String amount) {
        prefs.putString("TotalAmount", amount);
    }

    public void setTotalMoney(float amount) {
        prefs.putFloat("TotalMoney", amount);
    }

    public String getCurrentAmount() {
        return prefs.getString("CurrentAmount", "0");
    }

    public void setCurrentAmount(String amount) {
        prefs.putString("CurrentAmount", amount);
    }

    /**
     * Ingots and added ingots are separate floats; no method here moves a value from one to the
     * other.
     */
    public float getIngots() {
        return prefs.getFloat("Ingots", 0f);
    }

    public void setIngots(float amount) {
        prefs.putFloat("Ingots", amount);
    }

    public float getAddedIngots() {
        return prefs.getFloat("AddedIngots", 0f);
    }

    public void setAddedIngots(float amount) {
        prefs.putFloat("AddedIngots", amount);
    }

    /**
     * Reads true until setFirstReward stores false.
     */
    public boolean isFirstReward() {
        return prefs.getBoolean("first_reward", true);
    }

    public void setFirstReward(boolean first) {
        prefs.putBoolean("first_reward", first);
    }

    /**
     * Defaults to 1, not 0, when nothing has been stored.
     */
    public int getLevel() {
        return prefs.getInt("level", 1);
    }

    public void setLevel(int level) {
        prefs.putInt("level", level);
    }

    public int getLevelAmount() {
        return prefs.getInt("level_amount", 0);
    }

    public void setLevelAmount(int amount) {
        prefs.putInt("level_amount", amount);
    }

    public int getUserState() {
        return prefs.getInt("UserState", 0);
    }

    public void setUserState(int state) {
        prefs.putInt("UserState", state);
    }

    /**
     * The rank is the shown level number minus one, so the default level 0 gives -1 and falls in
     * the first band. The bands end below 10, 40, 90, 110 and 180, and anything higher gets the
     * last title; for example, level 50 gives rank 49 and the third title.
     */
    public String getRankTitle() {
        int rank = AppConfig.getInstance().getCurrentShowGuanNum() - 1;
        if (rank < 10) {
            return "青铜";
        } else if (rank < 40) {
            return "白银";
        } else if (rank < 90) {
            return "黄金";
        } else if (rank < 110) {
            return "铂金";
        } else if (rank < 180) {
            return "钻石";
        }
        return "王者";
    }


    /**
     * Maps the stored server ratio back to the same six titles as getRankTitle, in the order of
     * getRatioLabel's strings. A ratio saved from getRatioLabel therefore yields the title of the
     * same band. The tests run in order with contains, so the default "1%" hits the first test,
     * and text that matches none of them also falls back to the first title.
     */
    public String getRatioName() {
        String ratio = AppConfig.getInstance().getServerRatio();
        return ratio.contains("1%") ? "青铜" :
                ratio.contains("1.2%") ? "白银" :
                        ratio.contains("1.5%") ? "黄金" :
                                ratio.contains("5%") ? "铂金" :
                                        ratio.contains("20%") ? "钻石" :
                                                ratio.contains("100%") ? "王者" : "青铜";
    }

    /**
     * Uses the same rank bands as getRankTitle; for example, level 100 gives rank 99, which falls
     * below 110, so the result is "5%".
     */
    public String getRatioLabel() {
        int rank = AppConfig.getInstance().getCurrentShowGuanNum() - 1;
        if (rank < 10) return "1%";
        if (rank < 40) return "1.2%";
        if (rank < 90) return "1.5%";
        if (rank < 110) return "5%";
        if (rank < 180) return "20%";
        return "100%";
    }

    public void setOldRatio(String ratio) {
        prefs.putString("old_ratio", ratio);
    }

    /**
     * Old and new ratios read null when unset, unlike getServerRatio, which falls back to "1%".
     */
    public String getOldRatio() {
        return prefs.getString("old_ratio", null);
    }

    public void setNewRatio(String ratio) {
        prefs.putString("new_ratio", ratio);
    }

    public String getNewRatio() {
        return prefs.getString("new_ratio", null);
    }

    public void setServerRatio(String ratio) {
        LogUtil.logDefault("保存服务端提现比例===" + ratio);
        prefs.putString("server_ratio", ratio);
    }

    public String getServerRatio() {
        return prefs.getString("server_ratio", "1%");
    }

    /**
     * Stored as a float fraction with a default of 0.01F, apart from the percent text saved by
     * setServerRatio.
     */
    public void setCurrentRatio(float ratio) {
        prefs.putFloat("current_ratio", ratio);
    }

    public float getCurrentRatio() {
        return prefs.getFloat("current_ratio", 0.01F);
    }

    public int getRegisterTimes() {
        return prefs.getInt("register_times", 0);
    }

    /**
     * Adds one to register_times, starting from 0 when the entry is unset.
     */
    public void incrementRegisterTimes() {
        int current = getRegisterTimes();
        prefs.putInt("register_times", current + 1);
    }

    public String getNickname() {
        return prefs.getString("nickname", null);
    }

    public void setNickname(String nickname) {
        prefs.putString("nickname", nickname);
    }

    public String getHeadImgUrl() {
        return prefs.getString("headimgurl", null);
    }

    public void setHeadImgUrl(String url) {
        prefs.putString("headimgurl", url);
    }

    public void setOpenid(String openid) {
        prefs.putString("openid", openid);
    }

    public String getOpenid() {
        return prefs.getString("openid", null);
    }

    /**
     * Removes the three social-login entries together, so getOpenid, getNickname and getHeadImgUrl
     * all return null afterwards.
     */
    public void clearSocialLogin() {
        prefs.remove("openid");
        prefs.remove("headimgurl");
        prefs.remove("nickname");
    }

    /**
     * Any exception here, such as a null context when the package name is read, returns an empty
     * string rather than a partly filled object.
     */
    public String buildDeviceInfoJson() {
        try {
            JSONObject info = new JSONObject();
            info.put("is_root", RootChecker.isRooted());
            info.put("imei", DeviceInfo.getInstance().getImei());
            info.put("mac", DeviceInfo.getInstance().getMac());
            info.put("is_emulator", DeviceInfo.getInstance().isEmulator());
            info.put("channel", getInstance().getChannelId());
            info.put("carrier", DeviceInfo.getInstance().getCarrier());
            info.put("net", NetworkUtil.getNetworkType().name());
            // android_ver carries the string form Build.VERSION.SDK, while android_sdk carries the
            // integer form of the same API level.
            info.put("android_ver", Build.VERSION.SDK);
            info.put("android_sdk", Build.VERSION.SDK_INT);
            info.put("brand", DeviceInfo.getInstance().getBrand());
            info.put("model", DeviceInfo.getInstance().getModel());
            info.put("version_code", AppInfo.getInstance().getVersionCode());
            info.put("version_name", AppInfo.getInstance().getVersionName());
            info.put("package_name", getInstance().getContext().getPackageName());
            info.put("os", "android");
            info.put("android_id", DeviceInfo.getInstance().getAndroidId());
            // Three permission digits from the store, for example "000" when none has been
            // recorded.
            info.put("permission", getInstance().getPermissionBits());
            info.put("oaid", getInstance().getOaid());
            // Taken fresh on each call, so two calls normally produce different JSON.
            info.put("timer", "" + System.nanoTime());
            info.put("phoneid", getInstance().getUserId());
            // Prefixing with "" turns a null udid or tdid into the text "null" and keeps the key
            // present, because JSONObject.put with a null value removes the entry instead.
            String tdId=  getInstance().getUdid();
            info.put("udid", ""+tdId);
            String tdid=getInstance().getTdid();
            info.put("tdid", ""+tdid);
            // Joins getPrinfo with getTdcodePmcode. With no flags detected and neither code saved,
            // the result reads "0:0:0:0:-1:-1".
            String tdcodeDevicodeCode = getInstance().getPrinfo() + ":" +getInstance(). getTdcodePmcode();
            info.put("report", ""+tdcodeDevicodeCode);
            info.put("sdk_version", "2");

            return info.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds four bracketed groups joined by " | ". The first holds package, version code,
     * channel, random id and first-use time. The second holds brand, model, SDK level and the two
     * flag strings. The third holds the device identifiers, and the last holds the extra report
     * info. Any exception returns an empty string.
     */
    public String buildReportString() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(" | [").append(getInstance().getContext().getPackageName())
                    .append(",")
                    .append(AppInfo.getInstance().getVersionCode())
                    .append(",")
                    .append("sv=2,")
                    .append(getInstance().getChannelId())
                    .append(",r=").append(getInstance().getRandomId())
                    .append(",t=").append(getInstance().getActiveTtl())
                    .append("] | [")
                    .append(DeviceInfo.getInstance().getBrand()).append(",")
                    .append(DeviceInfo.getInstance().getModel()).append(",")
                    .append(Build.VERSION.SDK_INT).append(",")
                    .append(getInstance().getPrinfo())
                    .append(",").append(getInstance(). getTdcodePmcode())
                    .append("] | [")
                    .append(DeviceInfo.getInstance().getAndroidId()).append(",")
                    .append(DeviceInfo.getInstance().getMac()).append(",")
                    .append(DeviceInfo.getInstance().getImei()).append(",")
                    .append(getInstance().getOaid()).append(",")
                    .append(getInstance().getUdid()).append(",")
                    .append(getInstance().getTdid())
                    .append(",").append(getExtraDeviceTag())
                    .append("] | [").append(getExtraReportInfo())
                    .append("]");
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Both extras return empty strings, so the identifier group in buildReportString ends with a
     * trailing comma and the last group is "[]".
     */
    public final String getExtraDeviceTag() {
        return "";
    }

    public final String getExtraReportInfo() {
        return "";
    }

    // Flags joined by ':' (1 = detected): root, device risk signal, emulator, environment risk
    public String getPrinfo() {
        // Built from the four checks on the first call and then persisted, so later changes in the
        // root, emulator or risk checks are not reflected while the prinfo entry exists. On an
        // exception it returns "0", a single field rather than the four-field form.
        try {
            String stored = prefs.getString("prinfo", null);
            if (stored == null) {
                stored = (RootChecker.isRooted() ? "1" : "0")
                        + ":" + (DeviceInfo.getInstance().hasRiskSignal() ? "1" : "0")
                        + ":" + (DeviceInfo.getInstance().isEmulator() ? "1" : "0")
                        + ":" + (EnvironmentChecker.getInstance().isRiskDetected() ? "1" : "0");
                prefs.putString("prinfo", stored);
            }
            return stored;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * -1 marks a code that was never saved, so with both unset the result is "-1:-1".
     */
    public String getTdcodePmcode() {
        return prefs.getInt("tdcode", -1) + ":" + prefs.getInt("pmcode", -1);
    }

    /**
     * -1 is the unset marker. The first call stores a value from 0 to 999, which can never be -1,
     * so the id stays fixed from then on.
     */
    public int getRandomId() {
        int id = prefs.getInt("randomid", -1);
        if (id == -1) {
            id = new Random().nextInt(1000);
            prefs.putInt("randomid", id);
        }
        return id;
    }

    /**
     * An empty stored value counts as unset. The first call saves the current time in the shown
     * pattern, and every later call returns that same text.
     */
    public String getActiveTtl() {
        String stored = prefs.getString("active_ttl", "");
        if (TextUtils.isEmpty(stored)) {
            stored = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date());
            prefs.putString("active_ttl", stored);
        }
        return stored;
    }

    /**
     * Appends the stored int for each PERMISSIONS entry in array order; with nothing stored the
     * result is "000".
     */
    public String getPermissionBits() {
        StringBuffer bits = new StringBuffer();
        try {
            for (String permission : PERMISSIONS) {
                int result = prefs.getInt(permission, 0);
                bits.append(result);
            }
        } catch (Exception ignored) {
        }
        return bits.toString();
    }

    /**
     * In-memory only and separate from the persisted channel_id that getChannelId reads.
     */
    public void setAppChannel(String channel) {
        appChannel = channel;
    }

    public String getAppChannel() {
        return appChannel;
    }

    /**
     * Returns the same value as getDeviceId, including its caching and null behaviour.
     */
    public String getTdid() {
        return getDeviceId();
    }

    /**
     * Two random UUIDs joined by "-00-", generated on the first call and persisted, so later calls
     * and restarts get the same value while the entry remains.
     */
    public String getUdid() {
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString() + "-00-" + UUID.randomUUID().toString();
            prefs.putString("udid", udid);
        }
        return udid;
    }

    public boolean isGateway() {
        return prefs.getBoolean("gateway", false);
    }

    public void setGateway(boolean gateway) {
        prefs.putBoolean("gateway", gateway);
    }

    public void setChannelId(String channelId) {
        prefs.putString("channel_id", channelId);
    }

    /**
     * Reads "main" when no channel has been saved.
     */
    public String getChannelId() {
        return prefs.getString("channel_id", "main");
    }

    public void setUserId(String userId) {
        prefs.putString("userId", userId);
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public void setQqKeyQun(String qqKeyQun) {
        prefs.putString("QQKey_qun", qqKeyQun);
    }

    public String getQqKeyQun() {
        return prefs.getString("QQKey_qun", null);
    }

    /**
     * Always returns null, whatever is in the store.
     */
    public String getWeChatId() {
        return null;
    }

    public void setRecommend(boolean recommend) {
        prefs.putBoolean("recommend", recommend);
    }

    public boolean isRecommend() {
        return prefs.getBoolean("recommend", false);
    }

    public void setUseReward2Number(int num) {
        prefs.putInt("use_reward2_number", num);
    }

    public int getUseReward2Number() {
        return prefs.getInt("use_reward2_number", 0);
    }

    public void setGiveUpTimes(int times) {
        prefs.putInt("GiveUpTimes", times);
    }

    public int getGiveUpTimes() {
        return prefs.getInt("GiveUpTimes", 0);
    }

    public void setUmengGiveUpTimes(int times) {
        LogUtil.logDefault("setUmengGiveUpTimes----times===" + times);
        prefs.putInt("UmengGiveUpTimes", times);
    }

    public int getUmengGiveUpTimes() {
        return prefs.getInt("UmengGiveUpTimes", 5);
    }

    /**
     * An active VPN reported by VpnChecker forces true. Otherwise the result is the flag written
     * by setControl, since both use the same "control" key.
     */
    public boolean isVpnEnabled() {
        if (VpnChecker.isVpnActive()) {
            DebugLog.log("CommonData", "开启VPN");
            return true;
        }
        return prefs.getBoolean("control", false);
    }

    public void setControl(boolean control) {
        prefs.putBoolean("control", control);
    }

    public void setAppCode(String code) {
        prefs.putString("app_code", code);
    }

    public String getAppCode() {
        return prefs.getString("app_code", null);
    }

    public boolean isFirstRequestWifiPermission() {
        return prefs.getBoolean("first_request_wifi_permission", true);
    }

    public void setFirstRequestWifiPermission(boolean first) {
        prefs.putBoolean("first_request_wifi_permission", first);
    }

    public int getCode() {
        return prefs.getInt("code", 0);
    }

    public void setCode(int code) {
        prefs.putInt("code", code);
    }

    /**
     * Each req value gets its own entry under the "r_info_" prefix; reading an unknown req gives
     * null.
     */
    public void setRInfo(String req, String info) {
        prefs.putString("r_info_" + req, info);
    }

    public String getRInfo(String req) {
        return prefs.getString("r_info_" + req, null);
    }

    /**
     * The raw value is stored, and ApiClient.onBase is applied on each read rather than on write;
     * the user agreement and transfer description getters below work the same way.
     */
    public String getPrivacyPolicy() {
        return ApiClient.onBase(prefs.getString("privacy_policy", null));
    }

    public void setPrivacyPolicy(String url) {
        prefs.putString("privacy_policy", url);
    }

    public String getUserAgreement() {
        return ApiClient.onBase(prefs.getString("__user_agreement", null));
    }

    public void setUserAgreement(String url) {
        prefs.putString("__user_agreement", url);
    }

    public String getTransferDesc() {
        return ApiClient.onBase(prefs.getString("transfer_desc", null));
    }

    public void setTransferDesc(String desc) {
        prefs.putString("transfer_desc", desc);
    }

    public void setUmengAppKey(String key) {
        prefs.putString("umeng_app_key", key);
    }

    public String getUmengAppKey() {
        return prefs.getString("umeng_app_key", null);
    }

    public void setUmengMessageSecret(String secret) {
        prefs.putString("umeng_message_secret", secret);
    }

    public String getUmengMessageSecret() {
        return prefs.getString("umeng_message_secret", null);
    }

    public void setUmengConfig(String config) {
        prefs.putString("umeng_config", config);
    }

    /**
     * An unset config reads as "{}" rather than null.
     */
    public String getUmengConfig() {
        String config = prefs.getString("umeng_config", null);
        return config == null ? "{}" : config;
    }

    public void setWechatAppId(String appId) {
        prefs.putString("wechat_app_id", appId);
    }

    public String getWechatAppId() {
        return prefs.getString("wechat_app_id", null);
    }

    public void setWechatSecret(String secret) {
        prefs.putString("wechat_secret", secret);
    }

    public String getWechatSecret() {
        return prefs.getString("wechat_secret", null);
    }

    public void setMchAppId(String mchAppId) {
        prefs.putString("mch_app_id", mchAppId);
    }

    public String getMchAppId() {
        return prefs.getString("mch_app_id", null);
    }

    public void setVivoAppId(String appId) {
        prefs.putString("vivo_app_id", appId);
    }

    public String getVivoAppId() {
        return prefs.getString("vivo_app_id", null);
    }

    public boolean isEnabledNative() {
        return prefs.getBoolean("enabled_native", false);
    }

    public void setEnabledNative(boolean enabled) {
        prefs.putBoolean("enabled_native", enabled);
    }

    public boolean isEnabledInit() {
        return prefs.getBoolean("enabled_init", false);
    }

    public void setEnabledInit(boolean enabled) {
        prefs.putBoolean("enabled_init", enabled);
    }

    public boolean isEnabledLog() {
        return prefs.getBoolean("enabled_log", false);
    }

    public void setEnabledLog(boolean enabled) {
        prefs.putBoolean("enabled_log", enabled);
    }

    public boolean isEnabledWebhook() {
        return prefs.getBoolean("enabled_webhook", true);
    }

    public void setEnabledWebhook(boolean enabled) {
        prefs.putBoolean("enabled_webhook", enabled);
    }


    public void setLocalAnswerNum(int num) {
        prefs.putInt("localanswernum", num);
    }

    public int getLocalAnswerNum() {
        // Defaults to 1 when no local answer number has been stored.
        return prefs.getInt("localanswernum", 1);
    }

    /**
     * One timestamp per AdType value under scoped keys; getLatestShowAd reads 0 for a type that
     * was never recorded.
     */
    public void setLatestShowAd(AdType type, long time) {
        prefs.putLong(scopedKey("latest_show_ad_" + type.getValue()), time);
    }

    public long getLatestShowAd(AdType type) {
        return prefs.getLong(scopedKey("latest_show_ad_" + type.getValue()), 0L);
    }

    /**
     * 0 is the unset marker. The first read fixes the end at now plus 15 days (1,296,000,000 ms)
     * and stores it, so the deadline does not move on later calls.
     */
    public long getThawEndTime() {
        long end = prefs.getLong("thaw_end_time", 0L);
        if (end == 0L) {
            end = System.currentTimeMillis() + 15 * 24 * 60 * 60 * 1000L;
            prefs.putLong("thaw_end_time", end);
        }
        return end;
    }

    /**
     * Same pattern as getThawEndTime, with 2 days, or 172,800,000 ms, added on the first read.
     */
    public long getInputEndTime() {
        long end = prefs.getLong("input_end_time", 0L);
        if (end == 0L) {
            end = System.currentTimeMillis() + 2L * 24 * 60 * 60 * 1000L;
            prefs.putLong("input_end_time", end);
        }
        return end;
    }

    public void setAdComplete(int complete) {
        prefs.putInt("ad_complete", complete);
    }

    /**
     * Negative stored values read as 0.
     */
    public int getAdComplete() {
        int value = prefs.getInt("ad_complete", 0);
        return value > 0 ? value : 0;
    }

    /**
     * Reads through getAdComplete, so a decrease from 0 stores -1, which still reads as 0; the
     * next increase then reads 0 and stores 1.
     */
    public void updateAdComplete(boolean increase) {
        prefs.putInt("ad_complete", increase ? getAdComplete() + 1 : getAdComplete() - 1);
    }

    /**
     * The key joins position and today's keyDateFormat date, so flags start false each day.
     * isCcthbFlagged builds the same key to read the flag back.
     */
    public void setCcthbFlag(int position, boolean flag) {
        String key = "ccthb_" + position + "_" + DateFormats.keyDateFormat.format(new Date());
        prefs.putBoolean(key, flag);
    }

    /**
     * Per position and per day, like the flags above; a position with nothing saved today reads
     * "0.00".
     */
    public void setRewardValue(int position, String value) {
        String key = "ttchb_position_rewardvalue_" + position + "_" + DateFormats.keyDateFormat.format(new Date());
        prefs.putString(key, value);
    }

    public String getRewardValue(int position) {
        String key = "ttchb_position_rewardvalue_" + position + "_" + DateFormats.keyDateFormat.format(new Date());
        return prefs.getString(key, "0.00");
    }

    public boolean isCcthbFlagged(int position) {
        String key = "ccthb_" + position + "_" + DateFormats.keyDateFormat.format(new Date());
        return prefs.getBoolean(key, false);
    }

    /**
     * Unlike the daily flags, the received state is keyed by position only and stays set across
     * days.
     */
    public boolean isReceived(int position) {
        return prefs.getBoolean("Receive_" + position, false);
    }

    public void setReceived(int position, boolean received) {
        prefs.putBoolean("Receive_" + position, received);
    }

    public void setProtoUserAgreement(boolean agreement) {
        prefs.putBoolean("proto_user_agreement", agreement);
    }

    public boolean isProtoUserAgreement() {
        return prefs.getBoolean("proto_user_agreement", false);
    }

    public boolean isFirstInitAppLog() {
        return prefs.getBoolean("first_init_app_log", true);
    }

    public void setFirstInitAppLog(boolean first) {
        prefs.putBoolean("first_init_app_log", first);
    }

    public boolean isEnabledDelayInitApplogSdk() {
        return prefs.getBoolean("enabled_delay_init_applog_sdk", true);
    }

    public void setEnabledDelayInitApplogSdk(boolean enabled) {
        prefs.putBoolean("enabled_delay_init_applog_sdk", enabled);
    }

    public void setAppLogAppId(String appId) {
        prefs.putString("app_log_app_id", appId);
    }

    public String getAppLogAppId() {
        return prefs.getString("app_log_app_id", null);
    }

    public boolean isEnabledCsjAttribution() {
        return prefs.getBoolean("enabled_csj_attribution", false);
    }

    public void setEnabledCsjAttribution(boolean enabled) {
        prefs.putBoolean("enabled_csj_attribution", enabled);
    }

    public boolean isEnabledFirstCsjAttribution() {
        return prefs.getBoolean("enabled_first_csj_attribution", false);
    }

    public void setEnabledFirstCsjAttribution(boolean enabled) {
        prefs.putBoolean("enabled_first_csj_attribution", enabled);
    }

    public boolean isEnabledReviewVideo() {
        return prefs.getBoolean("enabled_review_video", false);
    }

    public void setEnabledReviewVideo(boolean enabled) {
        prefs.putBoolean("enabled_review_video", enabled);
    }

    public boolean isEnabledMusic() {
        return prefs.getBoolean("enabled_music", true);
    }

    public void setEnabledMusic(boolean enabled) {
        prefs.putBoolean("enabled_music", enabled);
    }

    public boolean isReview() {
        return prefs.getBoolean("review", false);
    }

    public void setReview(boolean review) {
        prefs.putBoolean("review", review);
    }

    public boolean isEnabledUseReward2() {
        return prefs.getBoolean("enabled_use_reward2", false);
    }

    public void setEnabledUseReward2(boolean use) {
        prefs.putBoolean("enabled_use_reward2", use);
    }

    public boolean isEnabledUmengTrack() {
        return prefs.getBoolean("enabled_umeng_track", true);
    }

    public void setEnabledUmengTrack(boolean enabled) {
        prefs.putBoolean("enabled_umeng_track", enabled);
    }

    public boolean isEnabledShare() {
        return prefs.getBoolean("enabled_share", true);
    }

    public void setEnabledShare(boolean enabled) {
        prefs.putBoolean("enabled_share", enabled);
    }

    public boolean isEnabledAd() {
        return prefs.getBoolean("enabled_ad", true);
    }

    public void setEnabledAd(boolean enabled) {
        prefs.putBoolean("enabled_ad", enabled);
    }

    /**
     * Per-type switch that defaults to true; the allow, availability, interval and priority
     * methods below return fixed values and do not read it.
     */
    public boolean isAdTypeEnabled(AdType type) {
        return prefs.getBoolean("enabled_ad_" + type.getValue(), true);
    }

    public void setAdTypeEnabled(AdType type, boolean enabled) {
        prefs.putBoolean("enabled_ad_" + type.getValue(), enabled);
    }

    public boolean isAdTypeAllowed(AdType type) {
        return true;
    }

    public boolean isAdTypeAvailable(AdType type) {
        return true;
    }

    /**
     * Returns 3000 for every ad type.
     */
    public int getAdInterval(AdType type) {
        return 3000;
    }

    public int getAdPriority(AdType type) {
        return 0;
    }

    public boolean isEnabledPdd() {
        return prefs.getBoolean("enabled_pdd", true);
    }

    public void setEnabledPdd(boolean enabled) {
        prefs.putBoolean("enabled_pdd", enabled);
    }

    public boolean isEnabledTabInterstitial() {
        return prefs.getBoolean("enabled_tab_interstitial", true);
    }

    public void setEnabledTabInterstitial(boolean enabled) {
        prefs.putBoolean("enabled_tab_interstitial", enabled);
    }

    public boolean isEnabledBgmMusic() {
        return prefs.getBoolean("enabled_bgm_music", true);
    }

    public void setEnabledBgmMusic(boolean enabled) {
        prefs.putBoolean("enabled_bgm_music", enabled);
    }

    public boolean isEnabledRanking() {
        return prefs.getBoolean("enabled_Ranking", false);
    }

    public void setEnabledRanking(boolean ranking) {
        LogUtil.logDefault("setEnabledRanking----ranking===" + ranking);
        prefs.putBoolean("enabled_Ranking", ranking);
    }

    public boolean isUmengRankingEnabled() {
        return prefs.getBoolean("Umeng_Enabled_Ranking", false);
    }

    public void setUmengEnabledRanking(boolean ranking) {
        LogUtil.logDefault("setUmengEnabledRanking----ranking===" + ranking);
        prefs.putBoolean("Umeng_Enabled_Ranking", ranking);
    }

    public int getAppMarkAd() {
        return prefs.getInt("app_mark_ad", 0);
    }

    public void addAppMarkAd() {
        LogUtil.logDefault("addAppMarkAd-----调用加1");
        int current = getAppMarkAd();
        prefs.putInt("app_mark_ad", current + 1);
    }

    public int getSkipAdWarning() {
        return prefs.getInt("SkipAdWarning", 0);
    }

    public void setSkipAdWarning(int warning) {
        prefs.putInt("SkipAdWarning", warning);
    }

    public void setSkipAdTxt(String text) {
        prefs.putString("SkipAdTxt", text);
    }

    public String getSkipAdTxt() {
        return prefs.getString("SkipAdTxt", "");
    }

    /**
     * Daily flag keyed with keyDateFormat, so it reads false again on a new day.
     */
    public boolean isTodaySetup() {
        String today = DateFormats.keyDateFormat.format(new Date());
        return prefs.getBoolean("today_setup" + today, false);
    }

    public void setTodaySetup(boolean setup) {
        String today = DateFormats.keyDateFormat.format(new Date());
        prefs.putBoolean("today_setup" + today, setup);
    }

    /**
     * The date comes first in this key, unlike the other daily keys. addSetupCount adds count to
     * today's total, so a negative count lowers it.
     */
    public int getSetupCount() {
        String today = DateFormats.keyDateFormat.format(new Date());
        return prefs.getInt(today + "_setup_count", 0);
    }

    public void addSetupCount(int count) {
        String today = DateFormats.keyDateFormat.format(new Date());
        int current = getSetupCount();
        prefs.putInt(today + "_setup_count", current + count);
    }

    public int getTodayOnlineSeconds() {
        return prefs.getInt("TodayOnLineTimeSeconds" + DateFormats.keyDateFormat.format(new Date()), 0);
    }

    /**
     * Adds one per call, so the total means seconds only if it is called once per elapsed second.
     * Minutes are the floor of seconds over 60; for example, 119 seconds gives 1.
     */
    public void addTodayOnlineSecond() {
        String key = "TodayOnLineTimeSeconds" + DateFormats.keyDateFormat.format(new Date());
        prefs.putInt(key, getTodayOnlineSeconds() + 1);
    }

    public int getTodayOnlineMinutes() {
        return getTodayOnlineSeconds() / 60;
    }

    public int getUpdateLevel() {
        return prefs.getInt("update_level", 0);
    }

    public void setUpdateLevel(int level) {
        prefs.putInt("update_level", level);
    }

    /**
     * One-shot flags per level: setUpdateLevelFlag can only set true, and no method here clears a
     * single level.
     */
    public boolean isUpdateLevelFlagged(int level) {
        return prefs.getBoolean("update_level_" + level, false);
    }

    public void setUpdateLevelFlag(int level) {
        prefs.putBoolean("update_level_" + level, true);
    }

    /**
     * Same one-shot pattern, keyed by the required ad count.
     */
    public boolean isTransferLevelUpgradeShown(int requiredAds) {
        return prefs.getBoolean("show_transfer_level_upgrade_" + requiredAds, false);
    }

    public void setTransferLevelUpgradeShown(int requiredAds) {
        prefs.putBoolean("show_transfer_level_upgrade_" + requiredAds, true);
    }

    /**
     * An unset amount gives 0.0; otherwise the stored text is parsed with Double.valueOf.
     */
    public double getAmountValue() {
        String amount = prefs.getString("amount", null);
        if (amount == null) {
            return 0.0;
        }
        return Double.valueOf(amount);
    }

    public void setAmount(String amount) {
        prefs.putString("amount", amount);
    }

    public void setTotalRedPacket(String amount) {
        LogUtil.logDefault("更新总金额---setTotalRedPacket===" + amount);
        prefs.putString("TotalRedPacket", amount);
    }

    /**
     * The total and current red packet amounts are strings that default to "0".
     */
    public String getTotalRedPacket() {
        return prefs.getString("TotalRedPacket", "0");
    }

    public void setCurrentRedPacket(String amount) {
        prefs.putString("CurrentRedPacket", amount);
    }

    public String getCurrentRedPacket() {
        return prefs.getString("CurrentRedPacket", "0");
    }

    public void setRebagTeQuanInfo(String info) {
        prefs.putString("RebagTeQuanInfo", info);
    }

    public String getRebagTeQuanInfo() {
        return prefs.getString("RebagTeQuanInfo", "");
    }

    public void setTaskDoneListString(String value) {
        prefs.putString("TaskDoneListString", value);
    }

    public String getTaskDoneList() {
        return prefs.getString("TaskDoneListString", "");
    }

    public void setShowGuide(boolean show) {
        prefs.putBoolean("ShowGuide", show);
    }

    public boolean isShowGuide() {
        return prefs.getBoolean("ShowGuide", false);
    }

    public void setTxcDialogType(int type) {
        prefs.putInt("TxcDialogType", type);
    }

    public int getTxcDialogType() {
        return prefs.getInt("TxcDialogType", 0);
    }

    public String getLoginDatesString() {
        return prefs.getString("LoginDatesString", "");
    }

    /**
     * Keeps a dash-separated list of numericDateFormat dates without repeats. The first entry also
     * records the first login date, and the duplicate check is a substring test on the whole
     * stored list.
     */
    public void addLoginDate() {
        String loginDatesString = getLoginDatesString();
        String todayString = DateFormats.numericDateFormat.format(new Date());
        if (loginDatesString == null || loginDatesString.length() <= 0) {
            LogUtil.logDefault("addLoginDatesString---初始为null---todayString===" + todayString);
            AppConfig.getInstance().setLoginFirstDates(todayString);
            prefs.putString("LoginDatesString", todayString);
        } else if (loginDatesString.contains(todayString)) {
            LogUtil.logDefault("addLoginDatesString-----已包含今天 不再添加===" + todayString);
        } else {
            String updated = loginDatesString + "-" + todayString;
            LogUtil.logDefault("addLoginDatesString---goalString===" + updated);
            prefs.putString("LoginDatesString", updated);
        }
    }

    /**
     * Replaces every occurrence of the date but leaves its dashes, so removing B from "A-B-C"
     * leaves "A--C". getLoginDates skips the empty part and still returns A and C. An empty list
     * or an absent date changes nothing.
     */
    public void removeLoginDate(String date) {
        String loginDatesString = getLoginDatesString();
        if (loginDatesString == null || loginDatesString.length() <= 0) {
            LogUtil.logDefault("deleteLoginDatesString---当前所存为null-=");
        } else if (loginDatesString.contains(date)) {
            String updated = loginDatesString.replace(date, "");
            LogUtil.logDefault("deleteLoginDatesString-----已包含直接删除===" + date);
            prefs.putString("LoginDatesString", updated);
        }
    }

    // Drops past login dates whose tasks were not all completed
    public void updateLoginDate() {
        // A date is past when its integer value is below today's, so stored entries and
        // numericDateFormat output must be all digits that fit an int, or Integer.parseInt throws.
        // A past date stays only if it appears as a substring of the all-task-done string. With
        // that string empty, every past date is removed and today's entry is kept.
        String allTaskDone = AppConfig.getInstance().getAllTaskDoneDates();
        AppConfig.getInstance();
        List<String> feikongSplit = AppConfig.getLoginDates();
        LogUtil.logDefault("updateLoginDate===---feikongSplit===" + feikongSplit);
        if (feikongSplit != null) {
            String todayString = DateFormats.numericDateFormat.format(new Date());
            // Iterates a list built before any removal, so removeLoginDate rewriting the stored
            // string does not disturb the loop.
            for (String item : feikongSplit) {
                LogUtil.logDefault("遍历现有日期----item====" + item);
                if (item.length() > 0 && Integer.parseInt(todayString) > Integer.parseInt(item)) {
                    if (allTaskDone != null) {
                        if (!allTaskDone.contains(item)) {
                            LogUtil.logDefault("如果日期比今天早  并且任务没有完成的日期  从记录里面删除掉--1111===" + item);
                            AppConfig.getInstance().removeLoginDate(item);
                        }
                    } else {
                        LogUtil.logDefault("如果日期比今天早  并且任务没有完成的日期  从记录里面删除掉--2222===" + item);
                        AppConfig.getInstance().removeLoginDate(item);
                    }
                }
            }
        } else {
            LogUtil.logDefault("错误---updateLoginDate----feikongSplit为空");
        }
    }
    /**
     * Splits on dashes and drops the empty parts left by an empty store or by removals; the result
     * is never null, only possibly empty.
     */
    public static List<String> getLoginDates() {
        String loginDatesString = AppConfig.getInstance().getLoginDatesString();
        LogUtil.logDefault("原始字符串----loginDatesString===" + loginDatesString);
        List<String> dates = new ArrayList<>();
        if (loginDatesString != null) {
            for (String part : loginDatesString.split("-")) {
                LogUtil.logDefault("遍历分隔后----item====" + part);
                if (part.length() > 0) {
                    dates.add(part);
                }
            }
        } else {
            LogUtil.logDefault("错误----loginDatesString为空---");
        }
        return dates;
    }



    /**
     * Written once by addLoginDate when the list was empty; reads "" before that.
     */
    public void setLoginFirstDates(String firstDate) {
        prefs.putString("LoginFirstDatesString", firstDate);
    }

    public String getLoginFirstDates() {
        return prefs.getString("LoginFirstDatesString", "");
    }

    /**
     * Same list rules as addLoginDate applied to the all-task-done string. The first date is
     * stored alone, a date already present as a substring is skipped, and any other date is
     * appended after a dash.
     */
    public void addAllTaskDoneDate(String date) {
        String existing = AppConfig.getInstance().getAllTaskDoneDates();
        String combined = AppConfig.getInstance().getAllTaskDoneDates() + date;
        LogUtil.logDefault("addAllTaskDoneDateString---fullDate===" + combined);
        if (existing == null || existing.length() <= 0) {
            LogUtil.logDefault("addAllTaskDoneDateString---初始为null---addDate===" + date);
            prefs.putString("AllTaskDoneDateString", date);
        } else if (existing.contains(date)) {
            LogUtil.logDefault("addAllTaskDoneDateString-----已包含 不再添加===" + date);
        } else {
            String updated = existing + "-" + date;
            LogUtil.logDefault("addAllTaskDoneDateString---goalString===" + updated);
            prefs.putString("AllTaskDoneDateString", updated);
        }
    }
    public String getAllTaskDoneDates() {
        return prefs.getString("AllTaskDoneDateString", "");
    }

    /**
     * Appends key to the received-key string, then overwrites the stored total with amount instead
     * of adding to it.
     */
    public void addFulijinMoney(float amount, String key) {
        setAllLingQuFulijinKey(key);
        prefs.putFloat("TotalFulijinMoney", amount);
    }
    public float getTotalFulijinMoney() {
        return prefs.getFloat("TotalFulijinMoney", 0f);
    }



    /**
     * Concatenates with no separator; for example, "ab" followed by "c" gives "abc".
     */
    public void setAllLingQuFulijinKey(String key) {
        String fullKey = AppConfig.getInstance().getAllLingQuFulijinKey() + key;
        LogUtil.logDefault("setAllLingQuFulijinKey---fullKey===" + fullKey);
        prefs.putString("AllLingQuFulijinKey", fullKey);
    }
    public String getAllLingQuFulijinKey() {
        return prefs.getString("AllLingQuFulijinKey", "");
    }

    public int getCancelRedEnvelope() {
        return prefs.getInt("cancel_red_enveploe", 0);
    }

    public void recordCancelRedEnvelope() {
        int current = getCancelRedEnvelope();
        prefs.putInt("cancel_red_enveploe", current + 1);
    }

    /**
     * Reads are capped at 146. recordThawRedEnvelope reads through this cap, so once the stored
     * total reaches 146, every further record stores 147, which still reads back as 146.
     */
    public int getThawRedEnvelope() {
        int value = prefs.getInt("thaw_red_envelope", 0);
        if (value > 146) {
            return 146;
        }
        return value;
    }

    public int getThawRedEnvelopeToday() {
        String today = DateFormats.keyDateFormat.format(new Date());
        return prefs.getInt("thaw_red_envelope" + today, 0);
    }

    /**
     * Updates both the all-time total, bounded by the cap above, and an uncapped daily counter
     * keyed with keyDateFormat.
     */
    public void recordThawRedEnvelope() {
        int total = getThawRedEnvelope();
        prefs.putInt("thaw_red_envelope", total + 1);
        String today = DateFormats.keyDateFormat.format(new Date());
        int todayCount = getThawRedEnvelopeToday();
        prefs.putInt("thaw_red_envelope" + today, todayCount + 1);
    }

    public String getRankRuleString() {
        return prefs.getString("RankRuleString", "");
    }

    public void setRankRuleString(String value) {
        prefs.putString("RankRuleString", value);
    }

    public int getCurrentAchieveDayNum() {
        return prefs.getInt("CurrentAchieveDayNum", 0);
    }

    /**
     * Only raises the stored value: with 3 stored, a call with 2 or 3 is ignored and a call with 5
     * is saved.
     */
    public void setCurrentAchieveDayNum(int num) {
        int current = getCurrentAchieveDayNum();
        if (num > current) {
            LogUtil.logDefault("setCurrentAchieveDayNum----dayNum===" + num);
            prefs.putInt("CurrentAchieveDayNum", num);
        }
    }

    /**
     * Both interstitial execution counts default to 5 when unset.
     */
    public int getInterstitialTarget1ExecTimes() {
        return prefs.getInt("interstitialTarget1ExecTimes", 5);
    }

    public void setInterstitialTarget1ExecTimes(int times) {
        prefs.putInt("interstitialTarget1ExecTimes", times);
    }

    public int getInterstitialTarget2ExecTimes() {
        return prefs.getInt("interstitialTarget2ExecTimes", 5);
    }

    public void setInterstitialTarget2ExecTimes(int times) {
        prefs.putInt("interstitialTarget2ExecTimes", times);
    }

    public boolean hasRealName() {
        return prefs.getBoolean("hasRealName", false);
    }

    public void setHasRealName(boolean has) {
        prefs.putBoolean("hasRealName", has);
    }

    public int getKxsx() {
        return prefs.getInt("kxsx", 0);
    }

    public void incrementKxsx() {
        int current = getKxsx();
        prefs.putInt("kxsx", current + 1);
    }

    public boolean isShowTixianchenggongUi() {
        return prefs.getBoolean("show_tixianchenggong_ui", false);
    }

    public void setShowTixianchenggongUi(boolean show) {
        prefs.putBoolean("show_tixianchenggong_ui", show);
    }

    /**
     * The danmu switch defaults to true; the other UI switches here default to false.
     */
    public boolean isShowDanmuUi() {
        return prefs.getBoolean("show_danmu_ui", true);
    }

    public void setShowDanmuUi(boolean show) {
        prefs.putBoolean("show_danmu_ui", show);
    }

    public boolean isShowJiedongUi() {
        return prefs.getBoolean("show_jiedong_ui", false);
    }

    public void setShowJiedongUi(boolean show) {
        prefs.putBoolean("show_jiedong_ui", show);
    }

    public boolean isShowRatioUi() {
        return prefs.getBoolean("show_ratio_ui", false);
    }

    public void setShowRatioUi(boolean show) {
        prefs.putBoolean("show_ratio_ui", show);
    }

    public void setAliyunAppKey(String key) {
        prefs.putString("aliyun_appkey", key);
    }

    public String getAliyunAppKey() {
        return prefs.getString("aliyun_appkey", null);
    }

    public void setAliyunDeviceToken(String token) {
        prefs.putString("aliyun_device_token", token);
    }

    public String getAliyunDeviceToken() {
        return prefs.getString("aliyun_device_token", null);
    }

    public void setInterstitialShowInterval(int interval) {
        prefs.putInt("interstitialShowInterval", interval);
    }

    /**
     * Defaults to 15000, while the tab variant below defaults to 15.
     */
    public int getInterstitialShowInterval() {
        return prefs.getInt("interstitialShowInterval", 15000);
    }

    public void setTabInterstitialShowInterval(int interval) {
        prefs.putInt("tab_interstitial_show_interval", interval);
    }

    public int getTabInterstitialShowInterval() {
        return prefs.getInt("tab_interstitial_show_interval", 15);
    }

    public void setGromoreAppId(String id) {
        prefs.putString("gromore_app_id", id);
    }

    public String getGromoreAppId() {
        return prefs.getString("gromore_app_id", null);
    }

    public void setPangleAppId(String id) {
        prefs.putString("pangle_app_id", id);
    }

    public String getPangleAppId() {
        return prefs.getString("pangle_app_id", null);
    }

    public void setPangleSplashLocalAdUnitId(String id) {
        prefs.putString("pangle_splash_local_ad_unit_id", id);
    }

    public String getPangleSplashLocalAdUnitId() {
        return prefs.getString("pangle_splash_local_ad_unit_id", null);
    }

    public boolean isEnabledUmengTab() {
        return false;
    }

    public void setTipsEnabled(boolean enabled) {
        prefs.putBoolean("tips_enabled", enabled);
    }

    public boolean isHideHbqTab() {
        return prefs.getBoolean("hide_hbq_tab", false);
    }

    public void setReadyFlag(boolean flag) {
        ready = flag;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Per-key timestamps from System.currentTimeMillis; 0 means the key was never recorded. The
     * reward-target pair below works the same way.
     */
    public long getLatestAnswerTarget(String key) {
        return prefs.getLong("latest_answer_target_" + key, 0L);
    }

    public void recordLatestAnswerTarget(String key) {
        prefs.putLong("latest_answer_target_" + key, System.currentTimeMillis());
    }

    public long getLatestRewardTarget(String key) {
        return prefs.getLong("latest_reward_target_" + key, 0L);
    }

    public void recordLatestRewardTarget(String key) {
        prefs.putLong("latest_reward_target_" + key, System.currentTimeMillis());
    }

    /**
     * Adds one to the close count, starting from 0 when the entry is unset.
     */
    public void addReward2CloseTimes() {
        int current = getReward2CloseTimes();
        prefs.putInt("_reward2_close_times", current + 1);
    }

    public int getReward2CloseTimes() {
        return prefs.getInt("_reward2_close_times", 0);
    }

    public void recordTabInterstitialShown() {
        prefs.putLong("latest_show_tab_interstitial_full_timestamp", System.currentTimeMillis());
    }

    public long getTabInterstitialFullTimestamp() {
        return prefs.getLong("latest_show_tab_interstitial_full_timestamp", 0L);
    }

    /**
     * The new value is based on getLocalAdCount's result, not on a direct store read.
     */
    public void incrementLocalAdCount(AdType type) {
        int current = getLocalAdCount(type);
        prefs.putInt("local_ad_count_" + type.getValue(), current + 1);
    }

    /**
     * While TransferDialog.getHelper() is non-null this reports 1,000,000, which equals the last
     * reward threshold, so getTransferLevel gives 50. An increment in that state stores 1,000,001.
     */
    public int getLocalAdCount(AdType type) {
        if (TransferDialog.getHelper() != null) {
            return 1000000;
        }
        return prefs.getInt("local_ad_count_" + type.getValue(), 0);
    }

    public void setLocalAdCount(AdType type, int count) {
        prefs.putInt("local_ad_count_" + type.getValue(), count);
    }

    public void setAdUnitId(AdType type, String adUnitId) {
        prefs.putString("_ad_unit_id_" + type.getValue(), adUnitId);
    }

    public String getAdUnitId(AdType type) {
        return prefs.getString("_ad_unit_id_" + type.getValue(), null);
    }

    public String getAdUnitId2(AdType type) {
        return prefs.getString("_ad_unit_id_2" + type.getValue(), null);
    }

    public void setAdUnitId2(AdType type, String adUnitId) {
        prefs.putString("_ad_unit_id_2" + type.getValue(), adUnitId);
    }

    public void setControlValue1(int value) {
        // no-op
    }

    /**
     * A null or empty list does nothing. Each listed key is overwritten with 0, not removed.
     */
    public void resetIntValues(List<String> keys) {
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                prefs.putInt(key, 0);
            }
        }
    }

    public void setUserIdCache(String value) {
        userIdCache = value;
    }

    public String getUserIdCache() {
        return userIdCache;
    }

    // Level number -> answer count needed to pass that level
    public JSONObject getAnswerThresholds() {
        // Built once, on first call. getRewardLevelByAnswers walks keys() and expects ascending level order
        // with increasing values. Android's JSONObject keeps insertion order, so entries must stay
        // in ascending order here.
        if (answerThresholds == null) {
            answerThresholds = new JSONObject();
            try {
                answerThresholds.put("1", 10);
                answerThresholds.put("2", 20);
                answerThresholds.put("3", 30);
                answerThresholds.put("4", 40);
                answerThresholds.put("5", 55);
                answerThresholds.put("6", 70);
                answerThresholds.put("7", 85);
                answerThresholds.put("8", 105);
                answerThresholds.put("9", 125);
                answerThresholds.put("10", 145);
                answerThresholds.put("11", 170);
                answerThresholds.put("12", 195);
                answerThresholds.put("13", 220);
                answerThresholds.put("14", 250);
                answerThresholds.put("15", 280);
                answerThresholds.put("16", 310);
                answerThresholds.put("17", 340);
                answerThresholds.put("18", 370);
                answerThresholds.put("19", 400);
                answerThresholds.put("20", 430);
                answerThresholds.put("21", 460);
                answerThresholds.put("22", 490);
                answerThresholds.put("23", 520);
                answerThresholds.put("24", 550);
                answerThresholds.put("25", 580);
                answerThresholds.put("26", 610);
                answerThresholds.put("27", 640);
                answerThresholds.put("28", 670);
                answerThresholds.put("29", 700);
                answerThresholds.put("30", 730);
                answerThresholds.put("31", 760);
                answerThresholds.put("32", 790);
                answerThresholds.put("33", 820);
                answerThresholds.put("34", 920);
                answerThresholds.put("35", 1020);
                answerThresholds.put("36", 1120);
                answerThresholds.put("37", 1220);
                answerThresholds.put("38", 1320);
                answerThresholds.put("39", 1420);
                answerThresholds.put("40", 1520);
                answerThresholds.put("41", 1620);
                answerThresholds.put("42", 1720);
                answerThresholds.put("43", 1820);
                answerThresholds.put("44", 1920);
                answerThresholds.put("45", 2020);
                answerThresholds.put("46", 2120);
                answerThresholds.put("47", 2720);
                answerThresholds.put("48", 3520);
                answerThresholds.put("49", 5420);
                // The 1,000,000 entry bounds level 50, so counts from 5420 up to 999,999 resolve
                // to 49 in getRewardLevelByAnswers.
                answerThresholds.put("50", 1000000);

            } catch (Exception ignore) {
            }
        }
        return answerThresholds;
    }

    // Level number -> rewarded video count needed to pass that level
    public JSONObject getRewardThresholds() {
        // Same rules as getAnswerThresholds: built once, and entries must stay in ascending order
        // with increasing values, because getTransferLevel walks them in insertion order.
        if (rewardThresholds == null) {
            rewardThresholds = new JSONObject();
            try {
                rewardThresholds.put("1", 3);
                rewardThresholds.put("2", 6);
                rewardThresholds.put("3", 9);
                rewardThresholds.put("4", 12);
                rewardThresholds.put("5", 15);

                rewardThresholds.put("6", 18);
                rewardThresholds.put("7", 21);
                rewardThresholds.put("8", 24);
                rewardThresholds.put("9", 27);
                rewardThresholds.put("10", 30);
                rewardThresholds.put("11", 35);
                rewardThresholds.put("12", 40);
                rewardThresholds.put("13", 45);
                rewardThresholds.put("14", 50);
                rewardThresholds.put("15", 55);
                rewardThresholds.put("16", 60);
                rewardThresholds.put("17", 65);
                rewardThresholds.put("18", 70);
                rewardThresholds.put("19", 75);
                rewardThresholds.put("20", 80);

                rewardThresholds.put("21", 90);
                rewardThresholds.put("22", 100);
                rewardThresholds.put("23", 110);
                rewardThresholds.put("24", 120);
                rewardThresholds.put("25", 130);
                rewardThresholds.put("26", 140);
                rewardThresholds.put("27", 150);
                rewardThresholds.put("28", 160);
                rewardThresholds.put("29", 170);
                rewardThresholds.put("30", 180);
                rewardThresholds.put("31", 200);
                rewardThresholds.put("32", 220);
                rewardThresholds.put("33", 240);
                rewardThresholds.put("34", 260);
                rewardThresholds.put("35", 280);
                rewardThresholds.put("36", 300);
                rewardThresholds.put("37", 320);
                rewardThresholds.put("38", 340);
                rewardThresholds.put("39", 360);
                rewardThresholds.put("40", 380);
                rewardThresholds.put("41", 420);
                rewardThresholds.put("42", 460);
                rewardThresholds.put("43", 500);
                rewardThresholds.put("44", 540);
                rewardThresholds.put("45", 580);
                rewardThresholds.put("46", 620);
                rewardThresholds.put("47", 660);
                rewardThresholds.put("48", 700);
                rewardThresholds.put("49", 740);
                rewardThresholds.put("50", 1000000);
            } catch (Exception e) {

            }

        }
        return rewardThresholds;
    }

    /**
     * Finds the first level whose threshold exceeds the stored answer count and returns that level
     * minus one. With 25 answers, level 3's threshold of 30 is the first above it, giving 2. Fewer
     * than 10 answers gives 0, and 1,000,000 or more passes every entry and falls through to 0.
     */
    public int getRewardLevelByAnswers() {
        getAnswerThresholds();
        int answerSuccessNum = getAnswerSuccessNum();
        Iterator<String> keys = answerThresholds.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (answerSuccessNum < answerThresholds.getInt(key)) {
                    return Integer.valueOf(key).intValue() - 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * A non-null TransferDialog helper returns 50 immediately. Otherwise the rewarded-video count
     * is matched the same way as in getRewardLevelByAnswers: with 10 ads, level 4's threshold of
     * 12 is the first above it, giving 3.
     */
    public int getTransferLevel() {
        if (TransferDialog.getHelper() != null) {
            return 50;
        }
        getRewardThresholds();
        int adCount = getLocalAdCount(AdType.REWARDED_VIDEO);
        // Counts at or above the last threshold never pass the loop's less-than test, so this
        // check returns 50 where the loop would otherwise fall through to 0.
        if (adCount >= 1000000) {
            return 50;
        }
        Iterator<String> keys = rewardThresholds.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (adCount < rewardThresholds.getInt(key)) {
                    return Integer.valueOf(key).intValue() - 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Levels 1 to 5 span 5 answers each up to 25, levels 6 to 20 span 10 each up to 175, and each
     * level after that spans 20. Counts of 5 or less, including 0 and negatives, give level 1.
     */
    public int getRewardLevel() {
        int succ = AppConfig.getInstance().getAnswerSuccessNum();
        int answerL = 1;
        if (succ <= 5) {
            answerL = 1;
        } else if (succ <= 10) {
            answerL = 2;
        } else if (succ <= 15) {
            answerL = 3;
        } else if (succ <= 20) {
            answerL = 4;
        } else if (succ <= 25) {
            answerL = 5;
        } else if (succ <= 35) {
            answerL = 6;
        } else if (succ <= 45) {
            answerL = 7;
        } else if (succ <= 55) {
            answerL = 8;
        } else if (succ <= 65) {
            answerL = 9;
        } else if (succ <= 75) {
            answerL = 10;
        } else if (succ <= 85) {
            answerL = 11;
        } else if (succ <= 95) {
            answerL = 12;
        } else if (succ <= 105) {
            answerL = 13;
        } else if (succ <= 115) {
            answerL = 14;
        } else if (succ <= 125) {
            answerL = 15;
        } else if (succ <= 135) {
            answerL = 16;
        } else if (succ <= 145) {
            answerL = 17;
        } else if (succ <= 155) {
            answerL = 18;
        } else if (succ <= 165) {
            answerL = 19;
        } else if (succ <= 175) {
            answerL = 20;
        } else {
            // Ceiling division of the excess by 20. With 195 answers the excess is 20, one full
            // band, giving level 21. With 200 the excess is 25, one band plus a remainder, giving
            // level 22.
            int overflow = succ - 175;
            int extra = overflow % 20;
            int add = overflow / 20;
            if (extra != 0) {
                add = add + 1;
            }
            answerL = 20 + add;
        }
        return answerL;
    }

    /**
     * Uses the same bands as getRewardLevel: it takes the upper bound of the band holding the
     * count and subtracts the count. For example, 7 answers gives 10 − 7 = 3, and a count exactly
     * on a bound gives 0.
     */
    public int getRemainingToNextLevel() {
        int succ = AppConfig.getInstance().getAnswerSuccessNum();
        int levelCurrent;
        if (succ <= 5) {
            levelCurrent = 5;
        } else if (succ <= 10) {
            levelCurrent = 10;
        } else if (succ <= 15) {
            levelCurrent = 15;
        } else if (succ <= 20) {
            levelCurrent = 20;
        } else if (succ <= 25) {
            levelCurrent = 25;
        } else if (succ <= 35) {
            levelCurrent = 35;
        } else if (succ <= 45) {
            levelCurrent = 45;
        } else if (succ <= 55) {
            levelCurrent = 55;
        } else if (succ <= 65) {
            levelCurrent = 65;
        } else if (succ <= 75) {
            levelCurrent = 75;
        } else if (succ <= 85) {
            levelCurrent = 85;
        } else if (succ <= 95) {
            levelCurrent = 95;
        } else if (succ <= 105) {
            levelCurrent = 105;
        } else if (succ <= 115) {
            levelCurrent = 115;
        } else if (succ <= 125) {
            levelCurrent = 125;
        } else if (succ <= 135) {
            levelCurrent = 135;
        } else if (succ <= 145) {
            levelCurrent = 145;
        } else if (succ <= 155) {
            levelCurrent = 155;
        } else if (succ <= 165) {
            levelCurrent = 165;
        } else if (succ <= 175) {
            levelCurrent = 175;
        } else {
            int overflow = succ - 175;
            int extra = overflow % 20;
            int add = overflow / 20;
            if (extra != 0) {
                add = add + 1;
            }
            // For 200 answers, the excess of 25 rounds up to 2 bands, so the bound is 175 + 40 =
            // 215 and 15 answers remain.
            levelCurrent = 175 + add * 20;
        }
        return levelCurrent - succ;
    }



    /**
     * Writes hardwareId, the field getHardwareId returns, so a non-null value set here replaces
     * what PlatformInfo would supply.
     */
    public void setRatioName(String name) {
        hardwareId = name;
    }





    /**
     * A positive inputLevel is used as given; otherwise the stored answer count is used. For an
     * answer count the result is the band width from getRewardLevel: 5 up to 25, 10 up to 175, and
     * 20 beyond.
     */
    public int getCappedLevel(int inputLevel) {
        int succ = AppConfig.getInstance().getAnswerSuccessNum();
        int lvl = inputLevel > 0 ? inputLevel : succ;
        if (lvl <= 25) {
            return 5;
        }
        return lvl <= 175 ? 10 : 20;
    }

    /**
     * Returns the band width for a level number from getRewardLevel: 5 for levels 1 to 5, 10 for 6
     * to 20, and 20 for any other value, including 0 and negatives.
     */
    public int getRewardStep(int level) {
        if (level == 1 || level == 2 || level == 3 || level == 4 || level == 5) {
            return 5;
        }
        if (level == 6 || level == 7 || level == 8 || level == 9 || level == 10
                || level == 11 || level == 12 || level == 13 || level == 14 || level == 15 || level == 16 || level == 17
                || level == 18 || level == 19 || level == 20) {
            return 10;
        }
        return 20;
    }

    /**
     * Hundreds up to 1000 map to tiers 0 to 9 with inclusive upper bounds, so 100 gives 0, 101
     * gives 1 and 1000 gives 9. 1001 to 10000 gives 10, up to 100000 gives 11, and anything above
     * gives 12. Zero and negatives give 0.
     */
    public int getRewardTier(int amount) {
        if (amount <= 0) {
            return 0;
        }

        else if (amount <=100) {
            return 0;
        }
        else if (amount <=200) {
            return  1;
        }

        else if (amount <=300) {
            return  2;
        }

        else if (amount <=400) {
            return  3;
        }

        else if  (amount <=500) {
            return  4;
        }

        else if  (amount <=600) {
            return  5;
        }
        else if  (amount <=700) {
            return  6;
        }
        else if  (amount <=800) {
            return  7;
        }
        else if  (amount <=900) {
            return  8;
        }
        else if  (amount <=1000) {
            return  9;
        }
        else if  (amount <=10000) {
            return  10;
        }
        else if  (amount <=100000) {
            return  11;
        }

        else{
            return 12;
        }


    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setActivity (Activity activity) {
        currentActivity = activity;
    }

    public Context getContext()
    {
        return appContext;
    }

    /**
     * Returns the map itself, so entries a caller adds or removes are seen by every other user of
     * the singleton.
     */
    public Map<String, Object> getExtras() {
        return this.extras;
    }


    public void setRegisterTime(String registerTime){
        regTime = registerTime;
        prefs.putString(scopedKey("register_time"), registerTime);
    }

    /**
     * Checks the field first, then the scoped store key. An unset value leaves the field null, so
     * the store is read again on the next call.
     */
    public String getRegisterTime(){
        if(regTime != null) return regTime;
        regTime = prefs.getString(scopedKey("register_time"), regTime);
        return regTime;
    }

    /**
     * Writes the store first and then the cache; getOaid returns the cache whenever it is
     * non-null.
     */
    public void setOaid(String value){
        prefs.putString("oaid", value);
        oaidCache = value;
    }

    public String getOaid(){
        if(oaidCache != null) return oaidCache;
        oaidCache = prefs.getString("oaid",null);
        return oaidCache;
    }

    /**
     * On the first call with a null field, the value comes from PlatformInfo; setRatioName can
     * preset or replace it.
     */
    public String getHardwareId() {
        if (hardwareId == null) {
            hardwareId = PlatformInfo.getPlatformName();
        }
        return hardwareId;
    }
}
