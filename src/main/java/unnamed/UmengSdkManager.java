/*
 * Wraps the Umeng analytics and remote-config SDKs behind one shared instance, covering page and
 * event tracking, profile sign-in and sign-out, privacy consent and startup. preInitSdk and then
 * initSdk store the application context, register remote-config defaults and a fetch listener, and
 * start the SDK. When a fetched config becomes active, the listener calls refreshConfig. That runs
 * getConfig, which picks a JSON blob keyed by channel and version and copies its flags and numbers
 * into AppConfig. getConfig may also start the ad SDK through AdManager3, using the context stored
 * earlier.
 */
package unnamed;

import android.content.Context;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 友盟SDK
 */
public class UmengSdkManager {
    public static final String TAG = "UmengSdk";

    /**
     * Lazily created in getInstance; volatile so a thread that reads a non-null value sees the
     * constructed object.
     */
    public static volatile UmengSdkManager instance;
    /**
     * Set by preInitSdk and initSdk; getConfig reads it to start the ad SDK, and logs an error
     * instead when it is still null.
     */
    public Context appContext;

    /**
     * Creates the instance when the field is null, taking the class lock for the assignment, and
     * otherwise returns the stored one.
     */
    public static UmengSdkManager getInstance() {
        if (instance == null) {
            synchronized (UmengSdkManager.class) {
                instance = new UmengSdkManager();
            }
        }

        return instance;
    }

    /**
     * Returns a two-element array with the general device id at index 0 and the MAC address at
     * index 1. A null context leaves both null, and a throwing lookup leaves the remaining slots
     * null, e.g. a failing MAC lookup gives [id, null].
     */
    public static String[] getDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        try {
            if (null != context) {
                //获取设备ID
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                //获取mac地址
                deviceInfo[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception ignore) {
        }

        return deviceInfo;
    }

    // 页面埋点
    public void onResume(Context context) {
        // Session tracking for an activity, meant to be paired with onPause below.
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * initSdk switches page collection to MANUAL, so pages are recorded only through these start
     * and end calls, which should use matching names.
     */
    public void pageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    public void pageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }

    /**
     * Both event methods report against the context held by AppConfig, not one supplied by the
     * caller.
     */
    public void recordEvent(String eventId) {
        MobclickAgent.onEvent(AppConfig.getInstance().getContext(), eventId);
    }

    public void recordEventWithParams(String eventId, Map<String, Object> params) {
        MobclickAgent.onEventObject(AppConfig.getInstance().getContext(), eventId, params);
    }

    /**
     * 以参数中的 category 作为事件名上报，空键和空值会被忽略
     */
    public void recordEventMap(Map<String, Object> params) {

        // Copies only entries with a non-blank key and a non-null value, e.g. {"category":"click",
        // "":"x", "btn":null, "pos":3} becomes {"category":"click", "pos":3}.
        Map<String, Object> filtered = new HashMap<>();
        if (params != null) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                if (StringUtils2.isBlank(key)) {
                    continue;
                }
                Object value = params.get(key);
                if (value != null) {
                    filtered.put(key, value);
                }
            }
        }

        // The category value itself stays in the attribute map sent with the event; with no
        // category entry nothing is reported and the caller's map is left as is.
        Object category_Obj = filtered.get("category");
        if(category_Obj != null)
        {
            String category = category_Obj.toString();

            MobclickAgent.onEventObject(AppConfig.getInstance().getContext(),category, filtered);
            // After reporting, both maps are emptied, including the caller's, so the caller must
            // pass a mutable map and not reuse its contents.
            filtered.clear();
            params.clear();
            return;
        }
    }

    /**
     * 用户个人统计，provider为自定义的登录渠道，userId为用户唯一id
     */
    public void profileSignInWithProvider(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    /**
     * 退出当前账号
     */
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 用户个人统计，userId为用户唯一id
     */
    public void profileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    /**
     * 提交用户对隐私协议的授权结果
     */
    public void submitPrivacyGrant(boolean grantResult) {
        UMConfigure.submitPolicyGrantResult(AppConfig.getInstance().getContext(), grantResult);
    }

    /**
     * 预初始化
     */
    public void preInitSdk(Context context) {
        // Stored here as well as in initSdk, so appContext is set from the earliest startup call.
        appContext = context;
        /*
         * 参数说明：
         * context: 上下文
         * appKey: 应用appKey
         * channel: 应用渠道号
         */
        UMConfigure.preInit(context, AppConfig.getInstance().getUmengAppKey(), AppConfig.getInstance().getChannelId());
    }

    public void initSdk(Context context) {
        appContext = context;
        String appKey = AppConfig.getInstance().getUmengAppKey();
        String umengMessageSecret = AppConfig.getInstance().getUmengMessageSecret();

        // 远程配置
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
        // These defaults answer getConfigValue until a fetch is activated, and the DEFAULT
        // fallback in getConfig is read from the same store.
        UMRemoteConfig.getInstance().setDefaults(R.xml.cloud_config_parms);
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                Logger6.log(TAG, "onFetchComplete");
                // 激活服务器下发的参数
                UMRemoteConfig.getInstance().activeFetchConfig();
            }

            @Override
            public void onActiveComplete() {
                Logger6.log(TAG, "onActiveComplete");
                // Fetched values are visible to getConfigValue only after activation, so the
                // config is re-applied here rather than in onFetchComplete.
                refreshConfig(UmengSdkManager.this);
                Logger6.log(TAG, "END" + System.currentTimeMillis());
            }
        });

        // 友盟初始化
        UMConfigure.init(context, appKey, AppConfig.getInstance().getChannelId(), UMConfigure.DEVICE_TYPE_PHONE, umengMessageSecret);
        // With MANUAL mode, page views come only from pageStart and pageEnd.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        // The OAID arrives asynchronously, and AppConfig receives it only once this callback runs.
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Logger6.log(TAG, "umeng oaid : " + oaid);
                AppConfig.getInstance().setOaid(oaid);
            }
        });

        String[] deviceInfo = getDeviceInfo(context);
        UMConfigure.setLogEnabled(AppConfig.getInstance().isEnabledLog());
        // The cast makes the two array entries the format arguments, so a null id or MAC prints as
        // "null".
        Logger6.log(TAG, String.format("{\"device_id\": \"%s\", \"mac\": \"%s\"}", (Object[])deviceInfo));

        String auth = String.format("%s.fileprovider", context.getPackageName());
    }

    /**
     * Applies each present key of the chosen JSON config to AppConfig, and may start the ad SDK.
     */
    public final void getConfig() {
        Logger6.log(TAG, "getConfig");

        // Key is the upper-cased channel, an underscore and the version name, with every dot
        // replaced, e.g. channel "huawei" and version "1.2.3" give "HUAWEI_1_2_3".
        String keyName = AppConfig.getInstance().getChannelId().toUpperCase() + "_" + AppInfo.getInstance().getVersionName();
        keyName = keyName.replace(".", "_");
        Logger6.log(TAG, "key:" + keyName);

        String config = UMRemoteConfig.getInstance().getConfigValue(keyName);
        try {
            if(config == null)
            {
                // A missing value takes the same fallback path as malformed JSON.
                throw new NullPointerException("config null");
            }

            // 校验是否为合法的 JSON，否则使用默认配置
            JSONObject j = new JSONObject(config);

        }catch (Exception e)
        {
            Logger6.log(TAG, "发生异常:" + e.getLocalizedMessage());
            // The fallback is not validated. If it is null, nothing below runs; if it is not valid
            // JSON, the outer catch skips every key.
            config = UMRemoteConfig.getInstance().getConfigValue("DEFAULT");
        }
        Logger6.log(TAG, "config:\n" + config);

        if (config != null) {
            try {
                // All keys share one try block, so a value of the wrong type throws JSONException
                // and leaves every key after it unapplied.
                JSONObject jo = new JSONObject(config);
                Logger6.log(TAG, "getConfig: " + jo.toString());

                // isNull is true both for an absent key and for an explicit JSON null, so either
                // leaves the current AppConfig value unchanged.
                if (!jo.isNull("enabled_ad")) {
                    boolean enabled_ad = jo.getBoolean("enabled_ad");
                    AppConfig.getInstance().setEnabledAd(enabled_ad);
                }

                // The whole object is stored as a string, no matter which of the other keys it
                // contains.
                AppConfig.getInstance().setUmengConfig(jo.toString());

                if (!jo.isNull("enabled_review_video")) {
                    boolean enabled_review_video = jo.getBoolean("enabled_review_video");
                    AppConfig.getInstance().setEnabledReviewVideo(enabled_review_video);
                }

                if (!jo.isNull("enabled_ad_interstitial")) {
                    boolean enabled_ad_interstitial = jo.getBoolean("enabled_ad_interstitial");
                    AppConfig.getInstance().setAdTypeEnabled(AdType.INTERSTITIAL,enabled_ad_interstitial);
                }

                if (!jo.isNull("enabled_ranking")) {
                    boolean enabled_ranking = jo.getBoolean("enabled_ranking");
                    LogUtil.wxz("setUmengEnabledRanking-----------===="+enabled_ranking);
                    AppConfig.getInstance().setUmengEnabledRanking(enabled_ranking);
                }



                // Read as a string; the other keys in this block are booleans or ints.
                if (!jo.isNull("qq_qun_key")) {
                    String qq_qun_key = jo.getString("qq_qun_key");
                    AppConfig.getInstance().setQqKeyQun(qq_qun_key);
                }

                if (!jo.isNull("enabled_webhook")) {
                    boolean enabled_webhook = jo.getBoolean("enabled_webhook");
                    AppConfig.getInstance().setEnabledWebhook(enabled_webhook);
                }

                if (!jo.isNull("enabled_delay_init_applog_sdk")) {
                    boolean enabled_delay_init_applog_sdk = jo.getBoolean("enabled_delay_init_applog_sdk");
                    AppConfig.getInstance().setEnabledDelayInitApplogSdk(enabled_delay_init_applog_sdk);
                }

                if (!jo.isNull("enabled_umeng_track")) {
                    boolean enabled_umeng_track = jo.getBoolean("enabled_umeng_track");
                    AppConfig.getInstance().setEnabledUmengTrack(enabled_umeng_track);
                }

                if (!jo.isNull("enabled_csj_attribution")) {
                    boolean enabled_csj_attribution = jo.getBoolean("enabled_csj_attribution");
                    AppConfig.getInstance().setEnabledCsjAttribution(enabled_csj_attribution);
                }

                if (!jo.isNull("enabled_first_csj_attribution")) {
                    boolean enabled_first_csj_attribution = jo.getBoolean("enabled_first_csj_attribution");
                    AppConfig.getInstance().setEnabledFirstCsjAttribution(enabled_first_csj_attribution);
                }

                // Unlike the other keys, absence here changes state: present means enabled with
                // that count, absent sets the flag false.
                if (!jo.isNull("use_reward_2_number")) {
                    AppConfig.getInstance().setEnabledUseReward2(true);
                    int use_reward_2_number = jo.getInt("use_reward_2_number");
                    AppConfig.getInstance().setUseReward2Number(use_reward_2_number);
                } else {
                    AppConfig.getInstance().setEnabledUseReward2(false);
                }

                // 插屏间隔（秒转毫秒）
                if (!jo.isNull("interstitial_show_interval")) {
                    int interstitial_show_interval = jo.getInt("interstitial_show_interval");
                    // Seconds become milliseconds, e.g. 30 is stored as 30000.
                    AppConfig.getInstance().setInterstitialShowInterval(interstitial_show_interval * 1000);
                }

                // 放弃次数
                if (!jo.isNull("give_up_times")) {
                    int give_up_times = jo.getInt("give_up_times");
                    // Stored as given, with no unit conversion.
                    AppConfig.getInstance().setUmengGiveUpTimes(give_up_times);
                }

                // 插屏广告的第一个目标点
                if (!jo.isNull("interstitial_target1_exec_times")) {
                    int interstitial_target1_exec_times = jo.getInt("interstitial_target1_exec_times");
                    AppConfig.getInstance().setInterstitialTarget1ExecTimes(interstitial_target1_exec_times);
                }
                // 插屏广告的第二个目标点
                if (!jo.isNull("interstitial_target2_exec_times")) {
                    int interstitial_target2_exec_times = jo.getInt("interstitial_target2_exec_times");
                    AppConfig.getInstance().setInterstitialTarget2ExecTimes(interstitial_target2_exec_times);
                }

                if (!jo.isNull("enabled_share")) {
                    boolean enabled_share = jo.getBoolean("enabled_share");
                    AppConfig.getInstance().setEnabledShare(enabled_share);
                }


                if(!jo.isNull("enabled_ranking"))
                {
                    boolean enabled_ranking = jo.getBoolean("enabled_ranking");
                    LogUtil.wxz("setUmengEnabledRanking-----------===="+enabled_ranking);

                    AppConfig.getInstance().setUmengEnabledRanking(enabled_ranking);
                }

                // 原生广告
                if(!jo.isNull("enabled_native"))
                {
                    // Absence is only logged; AppConfig keeps its previous value.
                    boolean enabled_native = jo.getBoolean("enabled_native");
                    LogUtil.wxz("enabled_native===" + enabled_native);
                    AppConfig.getInstance().setEnabledNative(enabled_native);
                }else
                {
                    LogUtil.wxz("enabled_native===为空");
                }

                if(!jo.isNull("enabled_init"))
                {
                    boolean enabled_init = jo.getBoolean("enabled_init");
                    LogUtil.wxz("enabled_init===" + enabled_init);

                    // The flag is stored before deciding whether to start the ad SDK.
                    AppConfig.getInstance().setEnabledInit(enabled_init);


                    // When true, the ad SDK is started with appContext, so preInitSdk or initSdk
                    // must have run. Because getConfig runs after each activated fetch,
                    // AdManager3.initSdk can be called more than once.
                    if(enabled_init)
                    {
                        LogUtil.wxz("初始化----AD---Umeng");

                        if (appContext != null) {
                            AdManager3.getInstance().initSdk(appContext);
                        }else
                        {
                            LogUtil.wxz("错误---enabled_init----context为空");
                        }

                    }else
                    {
                        LogUtil.wxz("不初始化----AD---Umeng");
                    }

                }else
                {
                    LogUtil.wxz("enabled_init===为空");
                }

                LogUtil.wxz("参数继续-------------");

                // 开启 拼多多参数
                if(!jo.isNull("enabled_pdd")){
                    boolean pdd = jo.getBoolean("enabled_pdd");
                    // Each remaining key is applied only if the earlier ones parsed without error.
                    AppConfig.getInstance().setEnabledPdd(pdd);
                }


                if(!jo.isNull("enabled_tab_interstitial")){
                    boolean enabledTabInterstitial = jo.getBoolean("enabled_tab_interstitial");
                    AppConfig.getInstance().setEnabledTabInterstitial(enabledTabInterstitial);
                }

                if(!jo.isNull("tab_interstitial_show_interval")){
                    int intervel = jo.getInt("tab_interstitial_show_interval");
                    // Stored as given, without the seconds-to-milliseconds conversion applied to
                    // interstitial_show_interval.
                    AppConfig.getInstance().setTabInterstitialShowInterval(intervel);
                }

            } catch (Exception e) {
                // Processing stops at the failing key; values applied before it stay in AppConfig.
                LogUtil.wxz("友盟参数异常---e===" + e.getLocalizedMessage().toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Static entry used by the remote-config listener; it runs getConfig on the given instance.
     */
    public static void refreshConfig(UmengSdkManager self) {
        self.getConfig();
    }

}
