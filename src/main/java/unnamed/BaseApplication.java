/*
 * Sets up the process at start: it copies build-time settings into the AppConfig singleton, starts
 * the analytics and ad SDK setup, and in some packages extracts a bundled question database. In
 * the main process it also registers lifecycle callbacks. These callbacks track open activities
 * and, when a one-shot AppConfig flag is set, cover a reward-video ad page with an overlay and a
 * short blocking dialog. The steps that follow user consent (initSdks, which calls initAdsOnce and
 * initPush) are not called from onCreate. The activities list is shared state: the callbacks fill
 * it, and finishActivities, logout and exitApp consume it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.app.sdk.IVIVOAD;
import com.my.app.sdk.IVOVO;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.fragment.video1.Video1Fragment;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

/**
 * Process-wide base class. onCreate stores itself in instance, so getInstance() returns
 * null until onCreate has run.
 */
public abstract class BaseApplication extends Application {
    public static BaseApplication instance;
    public static final String TAG = "MyApplication";
    /**
     * getAdInstance fills this lazily. If the implementation class cannot be loaded, the field
     * stays null and the next call tries again.
     */
    public IVIVOAD adInstance;
    public static boolean slotId;
    public static final String chengyuMp3Url = "http://img4.cdn.example/chengyu/mp3/";
    public static final String datiMusicUrl = "http://img4.cdn.example/dati/music/";
    /**
     * initAdsOnce sets this after the first SDK setup, and no shown method ever resets it.
     */
    public boolean adsInitialized = false;

    // 由 finishActivities 统一关闭的页面
    public List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Reads the public static fields of the generated BuildConfig class by reflection and copies
     * each known key into AppConfig. Because every key goes through hasConfigField, a build may
     * leave out any of them. Any exception that escapes stops the remaining copies, including the
     * channel override at the end, and is reported through ToastUtil.reportAdEvent.
     */
    public final void checkConfig() {
        try {
            // Attaching the context here too lets checkConfig work even when it is called without
            // onCreate's earlier attach.
            AppConfig.getInstance().attachContext(this);
            Class<?> clazz = Class.forName("com.my.app.BuildConfig");
            Field[] fields = clazz.getFields();
            // get(null) works because BuildConfig fields are static. The mask is a substring test,
            // so WECHAT_APPSECRET, for example, is printed as ***.
            for (Field field : fields) {
                // 密钥类字段不输出明文
                Logger6.log(TAG, field.getName() + " : "
                        + (field.getName().contains("SECRET") ? "***" : field.get(null)));
            }
            if (hasConfigField(clazz, "CHANNEL_ID")) {
                // This channel is provisional: a non-empty value from ChannelReader further down
                // replaces it.
                String channel = clazz.getField("CHANNEL_ID").get(null).toString();
                LogUtil.wxz("checkConfig-----channelID====" + channel);
                AppConfig.getInstance().setChannelId(channel);
            }
            if (hasConfigField(clazz, "UMENG_APP_KEY")) {
                AppConfig.getInstance().setUmengAppKey(clazz.getField("UMENG_APP_KEY").get(null).toString());
            }
            if (hasConfigField(clazz, "WECHAT_APPID")) {
                AppConfig.getInstance().setWechatAppId(clazz.getField("WECHAT_APPID").get(null).toString());
            }
            if (hasConfigField(clazz, "WECHAT_APPSECRET")) {
                AppConfig.getInstance().setWechatSecret(clazz.getField("WECHAT_APPSECRET").get(null).toString());
            }
            if (hasConfigField(clazz, "MCH_APPID")) {
                AppConfig.getInstance().setMchAppId(clazz.getField("MCH_APPID").get(null).toString());
            }
            if (hasConfigField(clazz, "APP_CODE")) {
                AppConfig.getInstance().setAppCode(clazz.getField("APP_CODE").get(null).toString());
            }
            if (hasConfigField(clazz, "GROMORE_APPID")) {
                AppConfig.getInstance().setGromoreAppId(clazz.getField("GROMORE_APPID").get(null).toString());
            }
            if (hasConfigField(clazz, "GROMORE_SPLASH_REVEAL_ALL_THE_DETAILS_APP_ID")) {
                AppConfig.getInstance().setPangleAppId(clazz.getField("GROMORE_SPLASH_REVEAL_ALL_THE_DETAILS_APP_ID").get(null).toString());
            }
            if (hasConfigField(clazz, "GROMORE_SPLASH_REVEAL_ALL_THE_DETAILS_AD_UNIT_ID")) {
                AppConfig.getInstance().setPangleSplashLocalAdUnitId(clazz.getField("GROMORE_SPLASH_REVEAL_ALL_THE_DETAILS_AD_UNIT_ID").get(null).toString());

            }
            if (hasConfigField(clazz, "REWARDED_VIDEO_ADUNIT_ID")) {
                AppConfig.getInstance().setAdUnitId(AdType.REWARDED_VIDEO, clazz.getField("REWARDED_VIDEO_ADUNIT_ID").get(null).toString());
            }
            if (hasConfigField(clazz, "INTERSTITIAL_ADUNIT_ID")) {
                AppConfig.getInstance().setAdUnitId(AdType.INTERSTITIAL, clazz.getField("INTERSTITIAL_ADUNIT_ID").get(null).toString());
            }
            if (hasConfigField(clazz, "FULL_SCREEN_VIDEO_ADUNIT_ID")) {
                AppConfig.getInstance().setAdUnitId(AdType.FULL_SCREEN_VIDEO, clazz.getField("FULL_SCREEN_VIDEO_ADUNIT_ID").get(null).toString());
            }
            if (hasConfigField(clazz, "SPLASH_ADUNIT_ID")) {
                AppConfig.getInstance().setAdUnitId(AdType.SPLASH, clazz.getField("SPLASH_ADUNIT_ID").get(null).toString());
            }
            if (hasConfigField(clazz, "APP_LOG_SDK_APP_ID")) {
                AppConfig.getInstance().setAppLogAppId(clazz.getField("APP_LOG_SDK_APP_ID").get(null).toString());
            }
            if (hasConfigField(clazz, "USER_AGREEMENT")) {
                AppConfig.getInstance().setUserAgreement(clazz.getField("USER_AGREEMENT").get(null).toString());
            }
            if (hasConfigField(clazz, "PRIVACY_POLICY")) {
                AppConfig.getInstance().setPrivacyPolicy(clazz.getField("PRIVACY_POLICY").get(null).toString());
            }
            if (hasConfigField(clazz, "TRANSFER_DESC")) {
                AppConfig.getInstance().setTransferDesc(clazz.getField("TRANSFER_DESC").get(null).toString());
            }
            if (hasConfigField(clazz, "ALIYUN_APPKEY")) {
                AppConfig.getInstance().setAliyunAppKey(clazz.getField("ALIYUN_APPKEY").get(null).toString());
            }
            if (hasConfigField(clazz, "GATEWAY")) {
                // Boolean.valueOf only yields true for the text "true", in any letter case. Any
                // other value, such as "1" or "yes", becomes false.
                AppConfig.getInstance().setGateway(Boolean.valueOf(clazz.getField("GATEWAY").get(null).toString()));
            }
            if (hasConfigField(clazz, "LOG_OUT")) {
                AppConfig.getInstance().setEnabledLog(Boolean.valueOf(clazz.getField("LOG_OUT").get(null).toString()));
            }
            if (hasConfigField(clazz, "REWARDED_VIDEO_ADUNIT_ID_2")) {
                // A second rewarded-video unit is stored through setAdUnitId2, separately from the
                // REWARDED_VIDEO unit set above.
                AppConfig.getInstance().setAdUnitId2(AdType.REWARDED_VIDEO, clazz.getField("REWARDED_VIDEO_ADUNIT_ID_2").get(null).toString());
            }
            if (hasConfigField(clazz, "VIVO_APPID")) {
                AppConfig.getInstance().setVivoAppId(clazz.getField("VIVO_APPID").get(null).toString());
            }
            if (hasConfigField(clazz, "NATIVE_ADUNIT_ID")) {
                AppConfig.getInstance().setAdUnitId(AdType.NATIVE, clazz.getField("NATIVE_ADUNIT_ID").get(null).toString());
            }


            // The channel read from the installed package takes precedence. For example, if
            // CHANNEL_ID is "a" and ChannelReader returns "b", the stored channel ends up as "b".
            // An empty result keeps the BuildConfig value and is only logged.
            String useOldChannel2 = ChannelReader.getChannel(this);
            if (!StringUtils2.isEmpty(useOldChannel2)) {
                LogUtil.wxz("checkConfig---加固后使用这个读渠道--channel====" + useOldChannel2);
                AppConfig.getInstance().setChannelId(useOldChannel2);
            } else {
                LogUtil.wxz("错误---checkConfig---加固后使用这个读渠道--channel====" + useOldChannel2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.reportAdEvent("初始化配置失败" + e.getMessage());
        }

    }

    /**
     * If the factory returns null, no ad SDK is set up here and nothing reports it.
     */
    public final void initAdSdk() {
        IVOVO videoSdk = AdSdkFactory.createSdk();
        if (videoSdk != null) {
            videoSdk.init(this);
        }
    }


    /**
     * Returns true only when the class is non-null, the public field exists and its static value
     * is non-null. A missing field, a read failure and a null value all count as "not configured".
     */
    public boolean hasConfigField(Class<?> cls, String field) {
        if (cls == null) {
            return false;
        }
        try {
            if (cls.getField(field).get(null) != null) {
                return true;
            }
        } catch (Exception e) {
            // 字段不存在或无法读取时视为未配置
        }
        return false;
    }

    @Override
    public void onCreate() {
        // The order matters. The instance and the AppConfig context are set first, and loadConfig
        // runs before the SDK steps, so any later step that reads AppConfig sees the copied build
        // values.
        super.onCreate();
        instance = this;
        AppConfig.getInstance().attachContext(instance);
        ToastUtil.init(this);

        AppInitializer.init(this);

        loadConfig();

        UmengSdkManager.getInstance().preInitSdk(this);

        initAdSdk();
        AnalyticsHelper.init(ConfigBuilder.create().setDeviceInfo(DeviceInfo2.getInfo())
                .build());

        // The database is extracted only for these packages or for apps whose home fragment is
        // Video1Fragment. It also happens only in the main process, where the process name equals
        // the package name, so secondary processes do not copy it again.
        List<String> packageNames = Arrays.asList(
                "com.aishang.cyzqb",
                "com.lxj.cyzqbzqb",
                "com.whlxj.cyzqb",
                "com.aishang.cyzqb.jsb",
                "com.wy.cyjcs",
                "com.aspg.csccy",
                "com.whjyhd.csccy",
                "com.aspg.csccyv2",
                "com.lxj.cyzqn",

                "com.lxj.dtzqb",
                "com.xk.qcyzq",
                "com.whxk.qcyzqjsb",
                "com.yc.dtxzy",
                "com.kuaiya.huanleda",

                "com.whlf.cyyhj",
                "weiyan.speedtest.android",
                "com.lfcx.wificsds",
                "com.hlhy.cdwyh",

                "com.whlf.cdzbt",

                "com.whxk.jbzql",
                "com.jyhd.cdzql"
        );
        //单一数据库初始化（不需要下载直接贴到指定路径)
        if ((packageNames.contains(getPackageName()) || Video1Fragment.class.getName().equals(MainActivity.homeFragment(getPackageName())))
                && getPackageName().equals(ProcessNameResolver.getProcessName(this))) {
            try {
                // The raw resource named questiondb is unpacked as QuestionDB.db into the app's
                // databases directory. A failure is only logged, and startup continues.
                int id = ResourceUtils.getRawId(this, "questiondb");
                boolean lastResult = DatabaseCopier.extractZipResource(id,
                        getApplicationInfo().dataDir + "/databases/",
                        "QuestionDB.db",
                        false);
                Logger6.log(TAG, "DB拷贝结果:" + lastResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 仅主进程监听页面，在激励视频广告页面上处理浮层和弹窗
        if (ProcessNameResolver.getProcessName(this).equals(getPackageName())) {
            // These callbacks are registered only in the main process, so activities running in
            // other processes never enter the list.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    // An activity joins the list when it is created and leaves it in
                    // onActivityDestroyed. The list therefore holds the activities that have been
                    // created but not yet destroyed.
                    activities.add(activity);
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // The visible flag is consumed on the first resume after it was set, whichever
                    // activity resumes. If another page resumes before the ad page, the flag is
                    // cleared and no overlay is added. Only the three listed reward-video activity
                    // classes get the overlay and the dialog.
                    if (AppConfig.getInstance().isAppVisible()) {
                        AppConfig.getInstance().setAppVisible(false);
                        if ("com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity".equalsIgnoreCase(activity.getClass().getCanonicalName()) ||
                                "com.qq.e.ads.PortraitADActivity".equalsIgnoreCase(activity.getClass().getCanonicalName())
                                || "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity".equalsIgnoreCase(activity.getClass().getCanonicalName())) {
                            // The overlay covers the whole content area.
                            activity.addContentView(View.inflate(activity, R.layout.view_ad_reward_float, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            showRewardDialog(activity);
                        }
                    }
                    // The ready flag is also one-shot, but it shows only the dialog, with no
                    // overlay. If both flags are set, the same resume shows two dialogs.
                    if (AppConfig.getInstance().isReady()) {
                        AppConfig.getInstance().setReadyFlag(false);
                        if ("com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity".equalsIgnoreCase(activity.getClass().getCanonicalName()) ||
                                "com.qq.e.ads.PortraitADActivity".equalsIgnoreCase(activity.getClass().getCanonicalName())
                                || "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity".equalsIgnoreCase(activity.getClass().getCanonicalName())) {
                            showRewardDialog(activity);
                        }
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    activities.remove(activity);
                }
            });
        }
    }


    public void showRewardDialog(@NonNull Activity activity) {
        // The dialog cannot be cancelled, so it blocks touches on the activity until a background
        // thread sleeps 1500 ms and posts dismiss back to the main thread.
        Dialog dialog = new Dialog(activity, R.style.Permission_Theme_Dialog_Transparent);
        dialog.setCancelable(false);
        dialog.show();
        new Thread(() -> {
            try {
                Thread.sleep(1500);
                MainThreadExecutor.getInstance().post(() -> dialog.dismiss());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * An empty hook for subclasses. initAdsOnce calls it on every call, not only the first one.
     */
    public void onInitCompleted() {

    }

    /**
     * SDK setup runs only on the first call, guarded by adsInitialized. onInitCompleted and initAd run
     * on every call.
     */
    public void initAdsOnce() {
        if (!adsInitialized) {
            UmengSdkManager.getInstance().initSdk(this);
            AdManager2.getInstance().init(this);
            // AdManager3 is started only when AppConfig enables it. adsInitialized still becomes
            // true either way, so later calls do not retry this step.
            if (AppConfig.getInstance().isEnabledInit()) {
                LogUtil.wxz("初始化----AD");
                AdManager3.getInstance().initSdk(this);
            } else {
                LogUtil.wxz("不初始化----AD");
            }
            adsInitialized = true;
        }
        onInitCompleted();
        // If the implementation class cannot be loaded, getAdInstance returns null and initAd is
        // skipped without any report.
        if (getAdInstance() != null) {
            getAdInstance().initAd(this);
        }
    }

    public void finishActivities() {
        // finish() only schedules destruction, so the removals made in onActivityDestroyed happen
        // after this loop and do not disturb the iteration.
        for (Activity act : activities) {
            act.finish();
        }
    }

    /**
     * 获取Oaid
     */
    public void fetchOaid() {
        // The OAID arrives asynchronously in the listener, so AppConfig holds no OAID until that
        // callback runs.
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                AppConfig.getInstance().setOaid(oaid);
            }
        });
    }


    public final IVIVOAD getAdInstance() {
        // Returns the cached object when there is one. Otherwise it loads the implementation by
        // name. Any failure, such as a missing class, a constructor error or a class that is not
        // an IVIVOAD, leaves the field null and returns null.
        if (adInstance != null) {
            return adInstance;
        }
        try {
            Class<?> clazz = Class.forName("com.my.sdk.vivo.ad.impl.AdImpl");
            adInstance = (IVIVOAD) clazz.newInstance();
        } catch (Exception e) {

        }
        return adInstance;
    }


    public void initSecurityDevice() {
        SecurityDevice.getInstance().init(this, AppConfig.getInstance().getAliyunAppKey(), new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                // The token is stored only when the init code and the token code both equal 10000.
                // Any other code leaves the stored token unchanged.
                if (10000 == code) {
                    SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
                    if (securityToken != null && 10000 == securityToken.code) {
                        Log.e("AliyunDevice", "getDeviceToken right, code: " + securityToken.code);
                        AppConfig.getInstance().setAliyunDeviceToken(securityToken.token);
                    }
                }
            }
        });
    }

    /**
     * Runs once the user has accepted the agreement: analytics and ad SDKs, then the device token
     * and the OAID that registration waits for.
     */
    public void initSdks() {
        // The ad setup runs before the push steps, and both push steps finish asynchronously in
        // their own callbacks.
        initAdsOnce();
        initPush();
    }

    public void initPush() {
        // No order is enforced between the device-token callback and the OAID callback; either one
        // may complete first.
        initSecurityDevice();
        fetchOaid();
    }

    /**
     * Drops the stored device token, so the next initPush stores a fresh one.
     */
    public void resetPush() {
        AppConfig.getInstance().setAliyunDeviceToken(null);
    }

    /**
     * Signs out: the stored user and the WeChat login are cleared, every page is closed and the
     * launcher page starts again, which registers anew.
     */
    public void logout() {
        // The user id and the social login are cleared before any page closes. activities.clear()
        // empties the list immediately, because the destroy callbacks only arrive later.
        AppConfig.getInstance().setUserId(null);
        AppConfig.getInstance().clearSocialLogin();
        finishActivities();
        activities.clear();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // An Application context can only start an activity with NEW_TASK. CLEAR_TASK then
            // drops the old task, so the launcher page becomes the only page. If no launch intent
            // exists, nothing is restarted.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Ends the app by closing every page it opened.
     */
    public void exitApp() {
        // Only the tracked activities are finished; this method does not stop the process itself.
        finishActivities();
        activities.clear();
    }

    /**
     * Keeps the user but marks it banned, so the next start shows the ban notice, then ends the
     * app.
     */
    public void handleUnwelcomeUser() {
        // The ban state is written before the pages close, so it is already stored when the app
        // next starts.
        AppConfig.getInstance().setUserState(1);
        exitApp();
    }

    /**
     * onCreate calls this overridable entry point. By default it only runs checkConfig.
     */
    public void loadConfig() {
        checkConfig();
    }

}
