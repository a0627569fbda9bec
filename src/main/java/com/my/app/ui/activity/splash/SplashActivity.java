/*
 * Runs the app's launch screen. It gets privacy consent, initializes SDKs and an optional account
 * login, and animates a progress bar for about ten seconds. It then registers the device or reuses
 * a stored user id, fetches an encrypted config, may show real-name and anti-addiction dialogs,
 * loads a splash ad and finally opens one of the main screens. Network and sleep steps run on
 * background threads, while dialogs, ad display and navigation go to the UI thread. startTime, set
 * in onCreate, and the ad flags are shared by these threads and decide when the main screen opens.
 */
package com.my.app.ui.activity.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.app.sdk.IVIVOLoginListener;
import com.my.app.sdk.IVOVO;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.dialog.BannedDialog;
import com.my.app.ui.dialog.ExceptionDialog;
import com.my.app.ui.dialog.FCMDialog;
import com.my.app.ui.dialog.HealthTipsDialog;
import com.my.app.ui.dialog.UserAgreementDialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.SplashAd;
import com.my.sdk.ad.listener.SplashAdListenerAdapter;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.AdSdkFactory;
import unnamed.ApiClient;
import unnamed.ApiException;
import unnamed.AppConfig;
import unnamed.AnswerConfigStore;
import unnamed.AppLogWrapper;
import unnamed.Box;
import unnamed.BaseApplication;
import unnamed.CryptoUtil;
import unnamed.DensityUtils;
import unnamed.LoginHelper;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UmengSdkManager;

public class SplashActivity extends AppBaseActivity {

    public static final String TAG = "SplashActivity";

    /**
     * The progress loop runs from 0 through 100 inclusive, 101 steps of 100 ms each, so the bar
     * fills in about 10.1 seconds.
     */
    public static final int PROGRESS_MAX = 100;
    /**
     * Ten seconds serves three purposes: the minimum time from onCreate to the main screen when no
     * ad shows, the load timeout handed to the ad manager, and, plus one second, the watchdog
     * wait.
     */
    public static final int AD_TIMEOUT_MS = 10000;

    /**
     * Set to true in onResume and never cleared here; the ad watchdog reports a failure only while
     * this is true.
     */
    public boolean resumed = false;
    public boolean adDisplayStarted = false;  // 标记广告是否开始展示
    /**
     * Set by the ad listener's onShow; the watchdog treats false after eleven seconds as a failed
     * ad.
     */
    public boolean adShown = false;  // 标记广告是否已经显示
    /**
     * Shared by the ad callbacks and the watchdog thread so that only the first failure schedules
     * entry to the main screen.
     */
    private final AtomicBoolean adFailureHandled = new AtomicBoolean(false);

    public FrameLayout adContainer;
    public SeekBar progressBar;
    public SplashAd splashAd;
    public TextView userIdView;
    public boolean pluginInstalling;
    /**
     * Captured in onCreate; enterMainAfterDelay measures elapsed time from here.
     */
    public long startTime;
    /**
     * Set by both login outcomes, success and failure.
     */
    public boolean loginDone=false;//是否登录完成

    /**
     * These static accessors and triggers take the activity as a parameter, so callback classes
     * that hold only an outer reference, such as the string-list callback, can reach these fields
     * and steps.
     */
    public static boolean getResumed(SplashActivity activity) {
        return activity.resumed;
    }

    public static SeekBar getProgressBar(SplashActivity activity) {
        return activity.progressBar;
    }

    public static void onAdFailed(SplashActivity activity) {
        // compareAndSet flips false to true once; every later call, from another callback or the
        // watchdog, returns here without scheduling a second entry.
        if (!activity.adFailureHandled.compareAndSet(false, true)) {
            return;
        }
        activity.enterMainAfterDelay();
    }

    public static FrameLayout getAdContainer(SplashActivity activity) {
        return activity.adContainer;
    }

    public static void triggerLoadConfig(SplashActivity activity) {
        activity.loadConfig();
    }

    public static void triggerLoadSplashAd(SplashActivity activity) {
        activity.loadSplashAd();
    }

    public static void triggerRegisterDevice(SplashActivity activity) {
        activity.registerDevice();
    }

    public static boolean isAdShown(SplashActivity activity) {
        return activity.adShown;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static boolean setAdDisplayStarted(SplashActivity activity, boolean started) {
        activity.adDisplayStarted = started;
        return started;
    }

    public static boolean setAdShown(SplashActivity activity, boolean shown) {
        activity.adShown = shown;
        return shown;
    }

    public static void triggerEnterMain(SplashActivity activity) {
        activity.enterMainActivity();
    }

    public static SplashAd getSplashAd(SplashActivity activity) {
        return activity.splashAd;
    }

    public static SplashAd setSplashAd(SplashActivity activity, SplashAd ad) {
        activity.splashAd = ad;
        return ad;
    }

    public static void triggerShowSplashAd(SplashActivity activity) {
        activity.showSplashAd();
    }

    public static void triggerInitSdks(SplashActivity activity) {
        activity.initThirdPartySdks();
    }

    public static void triggerStartProgress(SplashActivity activity) {
        activity.startProgressAndLogin();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced on every API level except 26 (Android O).
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            // 强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // 仅当此Activity为Task的根Activity时才进行初始化，否则关闭此Activity
        if (!isTaskRoot()) {
            // A second launch into a task that already has activities finishes here, so startup
            // and registration are not run again.
            finish();
            return;
        }

        // Start of the minimum-wait window used by enterMainAfterDelay; a finished duplicate never
        // sets it.
        startTime = System.currentTimeMillis();
        adContainer = findViewById(R.id._FrameLayoutAd);
        progressBar = findViewById(R.id._SeekBar);
        // Consuming every touch keeps the user from dragging the bar; only the progress loop moves
        // it.
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截拖动事件
                return true;
            }
        });
        userIdView = findViewById(R.id._TextViewUserId);
        try {
            // Shows the first eight characters of the stored user id; a null or shorter id throws,
            // the exception is ignored, and the view is left unchanged.
            userIdView.setText(AppConfig.getInstance().getUserId().substring(0,8));
        } catch (Exception e) {

        }

        boolean proto_user_agreement = AppConfig.getInstance().isProtoUserAgreement();//用户隐私政策状态。
        

        // Until the user agrees once, SDK initialization waits on the agreement dialog; once the
        // flag is stored, this branch skips the dialog.
        if (!proto_user_agreement) {
            final HashMap<String, String> sentryConfigMap = new HashMap<>();
            // 显示用户协议
            UserAgreementDialog.show(SplashActivity.this, new UserAgreementDialog.Listener() {
                @Override
                public void onDisagree() {
                    finish();
                    // Declining ends the whole process, not just the activity, so nothing later in
                    // startup runs.
                    System.exit(0);
                }

                @Override
                public void onAgree() {
                    //本地保存用户对隐私政策的同意状态
                    AppConfig.getInstance().setProtoUserAgreement(true);
                    // The grant is reported before SDKs are initialized.
                    UmengSdkManager.getInstance().submitPrivacyGrant(true);

                    triggerInitSdks(SplashActivity.this);
                }
            });

        } else {
            initThirdPartySdks();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void onResume() {
        super.onResume();
        // 标记页面已恢复
        this.resumed = true;
    }

    @Override
    public boolean shouldUseCutoutMode() {
        return true;
    }

    /**
     * Opens the main screen on the UI thread, choosing it by the running package name. Four listed
     * packages always get Main1Activity. The other two listed packages get an activity started by
     * class name in VPN mode and Main1Activity otherwise. Every remaining package gets
     * MainActivity. Finishing afterwards keeps Back from returning to the splash.
     */
    public final void enterMainActivity() {
        // 跳转到主页面
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if ("com.lfcx.wificsds".equalsIgnoreCase(getPackageName()) ||
                        "com.jyhd.cdzql".equalsIgnoreCase(getPackageName()) ||
                        "com.hlhy.cdwyh".equalsIgnoreCase(getPackageName()) ||
                        "com.whlf.cdzbt".equalsIgnoreCase(getPackageName()) ||
                        "com.whxk.jbzql".equalsIgnoreCase(getPackageName())||
                        "weiyan.speedtest.android".equalsIgnoreCase(getPackageName())) {

                    if ("com.jyhd.cdzql".equalsIgnoreCase(getPackageName())
                    || "com.hlhy.cdwyh".equalsIgnoreCase(getPackageName())
                    || "com.whlf.cdzbt".equalsIgnoreCase(getPackageName())
                    || "com.whxk.jbzql".equalsIgnoreCase(getPackageName())) {

                        startActivity(new Intent(SplashActivity.this, Main1Activity.class));

                    } else {
                        //进主页
                        if (AppConfig.getInstance().isVpnEnabled()) {//control
                            Intent intent = new Intent();
                            // Started by class name inside this app's package, so the target must
                            // be declared in this package even though no class reference appears
                            // here.
                            intent.setClassName(SplashActivity.this, "weiyan.speedtest.android.ui.activity.MainActivity");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(SplashActivity.this, Main1Activity.class));
                        }

                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }
        });
        // Runs on the calling thread right after the navigation is posted; when the stored oaid
        // equals this fixed value a register event is tracked, otherwise only a log line is
        // written.
        if ("62630d48dc0d1068880fd1150accb355bcd724df98647d614b55633e7fb65b4d".equalsIgnoreCase(AppConfig.getInstance().getOaid())){
            //增长测试注册
            LogUtil.logDefault("测试增长参谋注册事件2222-2");

            AppLogWrapper.trackEvent("register");
        }else {
            LogUtil.logDefault("测试增长参谋注册事件2222----走到else");

        }

    }

    /**
     * Opens the main screen no earlier than AD_TIMEOUT_MS after onCreate. For example, with 3,000
     * ms elapsed the background task sleeps 7,000 ms and then enters; with 12,000 ms elapsed it
     * enters at once.
     */
    public final void enterMainAfterDelay() {
        // 计算从加载开始到现在的耗时
        long cost = System.currentTimeMillis() - startTime;

        if (cost > AD_TIMEOUT_MS) {
            enterMainActivity();
        } else {
            long finalCost = cost;
            MainThreadExecutor.getInstance().runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt cuts the wait short but still enters the main screen.
                        Thread.sleep(AD_TIMEOUT_MS - finalCost);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    triggerEnterMain(SplashActivity.this);
                }
            });
        }
    }

    /**
     * Called from the ad's load-success callback; a missing or not-ready ad falls back to the
     * delayed entry instead of waiting for another callback.
     */
    public final void showSplashAd() {
        SplashAd ad = splashAd;
        if (ad != null && ad.isReady()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // show receives the container view, so it runs on the UI thread.
                    adDisplayStarted = true;
                    splashAd.show(adContainer);
                }
            });
        } else {
            enterMainAfterDelay();
        }
    }

    /**
     * Each disabling condition below ends in the same delayed entry, so the splash still lasts the
     * full ten seconds when no ad is requested.
     */
    public final void loadSplashAd() {
        boolean enabledAd = AppConfig.getInstance().isEnabledAd();
        if (!enabledAd) {
            LogUtil.logDefault("getEnabledAd---判断 不走开屏------");
            enterMainAfterDelay();
            return;
        }
        // 检查开屏广告开关
        if (!AppConfig.getInstance().isAdTypeEnabled(AdType.SPLASH)) {
            LogUtil.logDefault("不开启开屏---------");
            enterMainAfterDelay();
            return;
        }
        if ("com.aspg.wdxfnc".equalsIgnoreCase(this.getPackageName())&&AppConfig.getInstance().isVpnEnabled()){
            enterMainAfterDelay();
            return;
        }
        // VPN mode suppresses the splash ad for every package.
        if (AppConfig.getInstance().isVpnEnabled()) {//control
            enterMainAfterDelay();
            LogUtil.logDefault("control 不出开屏---------SplashActivity");
            return;
        }
        final long start = System.currentTimeMillis();
        // 加载启动界面广告
        Logger6.d(TAG, "加载广告-开始");

        // loadSplashAd is reached from background threads such as loadConfig, and posting to
        // adContainer moves the ad request onto the UI thread's queue.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                int width = DensityUtils.getScreenWidth(SplashActivity.this);
                int height = DensityUtils.getScreenHeight(SplashActivity.this);


                // The ad source is picked on each call by the platform selector, and the size
                // comes from the whole screen rather than the container; a null result is handled
                // below.
                splashAd = AdManager3.getInstance().loadSplashAd(SplashActivity.this, AdPlatformSelector.getInstance().selectAdSource(AdType.SPLASH), width, height, AD_TIMEOUT_MS, new SplashAdListenerAdapter() {

                    @Override
                    public void onCLose() {
                        Logger6.d(TAG, "onCLose");

                        // Close and skip go straight to the main screen without passing through
                        // the failure guard.
                        SplashActivity.triggerEnterMain(SplashActivity.this);


                    }

                    @Override
                    public void onLoadFail() {
                        // Load failure, show failure and timeout all share the guarded onAdFailed
                        // path, which waits out the rest of the ten seconds.
                        SplashActivity.onAdFailed(SplashActivity.this);
                        Logger6.d(TAG, "广告加载失败" + (System.currentTimeMillis() - start));

                    }

                    @Override
                    public void onLoadSucc() {
                        // Display starts from load success; showSplashAd checks readiness first.
                        SplashActivity.triggerShowSplashAd(SplashActivity.this);
                        Logger6.d(TAG, "广告加载成功" + (System.currentTimeMillis() - start));

                    }

                    @Override
                    public void onShow() {
                        // Marks success for the watchdog below.
                        adShown = true;
                    }

                    @Override
                    public void onShowFail() {
                        SplashActivity.onAdFailed(SplashActivity.this);
                    }

                    @Override
                    public void onSkip() {
                        SplashActivity.triggerEnterMain(SplashActivity.this);
                    }

                    @Override
                    public void onTimeout() {
                        SplashActivity.onAdFailed(SplashActivity.this);
                    }


                });
                // A null ad means the request could not start, so it is treated like a load
                // failure.
                if (splashAd == null) {
                    onAdFailed(SplashActivity.this);

                } else {
                    // 监听广告启动的信号，自己的定时器
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 休眠一段时间
                            try {
                                // The watchdog waits one second past the ad timeout; if the
                                // activity has resumed and no onShow has arrived by then, it
                                // reports a failure, which the guard ignores if one was already
                                // handled.
                                Thread.sleep(AD_TIMEOUT_MS + 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (SplashActivity.this.resumed && !SplashActivity.this.adShown) {
                                onAdFailed(SplashActivity.this);
                            }

                        }
                    }).start();
                }

            }
        });

    }

    /**
     * Starts the progress animation, then continues with config loading or device registration
     * depending on the stored user id; both network paths run on new threads. Called after login
     * succeeds, when no login object exists, or from the string-list callback.
     */
    public final void startProgressAndLogin() {
        long startTime = System.currentTimeMillis();

        // 基础的进度，从0至100，每次0.1秒
        MainThreadExecutor.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                // Each step posts one progress value to the main thread and sleeps 100 ms, so 0
                // through 100 takes about 10.1 s.
                for (int i = 0; i <= PROGRESS_MAX; i++) {

                    // Copied to a final local because the posted Runnable captures it.
                    final int progress = i;
                    MainThreadExecutor.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {

                            getProgressBar(SplashActivity.this).setProgress(progress);
                        }
                    });
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (!StringUtils2.isEmpty(AppConfig.getInstance().getUserId())) {
            // User state 1 blocks startup: confirming the dialog only closes the activity.
            if (AppConfig.getInstance().getUserState() == 1) {
                BannedDialog.show(SplashActivity.this, "运行环境异常哦", new BannedDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        triggerLoadConfig(SplashActivity.this);
                    }
                }).start();
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    triggerRegisterDevice(SplashActivity.this);
                    // Counted after the registration attempt returns, whatever its result.
                    AppConfig.getInstance().incrementRegisterTimes();

                }
            }).start();
        }

    }

    /**
     * 注册
     */
    public final void registerDevice() {
        // Runs on a worker thread. It waits for the push token and oaid, registers through the
        // gateway or the direct API, stores the returned ids and times, then decides whether
        // real-name dialogs come before loadConfig. Each error dialog's retry runs the whole
        // method again on a new thread.
        Logger6.d(TAG, "开始注册");
        long startTime = System.currentTimeMillis();
        String deviceToken = AppConfig.getInstance().getAliyunDeviceToken();
        String oaid = AppConfig.getInstance().getOaid();
        // Polls up to 20 times, one second apart, re-initializing push each time until both values
        // are non-empty. For example, a token and oaid that arrive on the third try end the loop
        // after about 3 s; at most about 20 s are spent.
        for (int i = 0; i < 20 && (StringUtils2.isEmpty(deviceToken) || StringUtils2.isEmpty(oaid)); i++) {

            try {
                Thread.sleep(1000);
                BaseApplication.getInstance().resetPush();
                BaseApplication.getInstance().initPush();
                deviceToken = AppConfig.getInstance().getAliyunDeviceToken();
                oaid = AppConfig.getInstance().getOaid();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Only an empty device token stops registration here; an oaid still empty after the loop
        // is passed on.
        if (StringUtils2.isEmpty(deviceToken)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExceptionDialog.showExceptionDialog(SplashActivity.this, "TOKEN NULL", new ExceptionDialog.Listener() {
                        @Override
                        public void onRetry() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    triggerRegisterDevice(SplashActivity.this);

                                }
                            }).start();
                        }

                        @Override
                        public void onExit() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SplashActivity.this.finish();
                                }
                            });
                        }
                    });
                }
            });
            return;
        }
        Logger6.d(TAG, "参数OK耗时" + (System.currentTimeMillis() - startTime));

        // getItem holds the request error and getValue the response body; a non-null error takes
        // precedence.
        Box<String> stringBox;
        // The gateway and the direct API return differently named JSON keys, parsed in the two
        // branches below.
        if (AppConfig.getInstance().isGateway()) {
            stringBox = ApiClient.getInstance().registerByGateway();
        } else {
            stringBox = ApiClient.getInstance().register();
        }


        Logger6.d(TAG, "请求结束耗时" + (System.currentTimeMillis() - startTime));
        ApiException error = stringBox.getItem();
        if (error != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExceptionDialog.showExceptionDialog(SplashActivity.this, error.getMessage(), new ExceptionDialog.Listener() {
                        @Override
                        public void onRetry() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    triggerRegisterDevice(SplashActivity.this);

                                }
                            }).start();
                        }

                        @Override
                        public void onExit() {
                            SplashActivity.this.finish();
                        }
                    });
                }
            });

            return;
        }
        Logger6.d(TAG, "注册结束耗时" + (System.currentTimeMillis() - startTime));
        try {
            String value = stringBox.getValue();
            JSONObject jData = new JSONObject(value);
            LogUtil.logDefault("SplashActivity---注册结束耗时===jData:" + jData.toString());
            Logger6.d(TAG, "jData:" + jData.toString());

            if (AppConfig.getInstance().isGateway()) {

                // A gateway response without a UserId ends startup with a dialog that only closes
                // the activity.
                if (jData.isNull("UserId")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BannedDialog.show(SplashActivity.this, "注册失败用户ID为空", new BannedDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                        }
                    });
                    return;
                }

                String UserId = jData.getString("UserId");
                // UserId is stored before the state check, so a blocked user keeps the id and
                // startProgressAndLogin takes the stored-id path afterwards.
                AppConfig.getInstance().setUserId(UserId);
                int UserState = jData.getInt("UserState");
                if (UserState == 1) {
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stored inside the posted task, before the dialog, so
                            // startProgressAndLogin sees state 1 once this id is stored and shows
                            // its blocked dialog.
                            AppConfig.getInstance().setUserState(UserState);
                            BannedDialog.show(SplashActivity.this, "运行环境异常呦", new BannedDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                        }
                    });
                    return;
                }
                // A missing key makes getLong or getInt throw; the catch at the end only prints
                // the exception and returns.
                long registerTime = jData.getLong("RegisterTime");

                AnswerConfigStore.setRequestAdUserId(UserId);
                AnswerConfigStore.setAppKeyRegisterTime(registerTime);

                AppConfig.getInstance().setRegisterTime(registerTime + "");

                AppConfig.getInstance().setUserId(UserId);
                // The gateway flow uses the user id as the device id too.
                AppConfig.getInstance().setDeviceId(UserId);

                // With no Control key, or with Control false, config loads directly; with Control
                // true, real-name dialogs may come first.
                if (!jData.isNull("Control")) {
                    boolean Control = jData.getBoolean("Control");
                    AppConfig.getInstance().setControl(Control);
                    if (Control) {
                        //判读是否要去认证
                        if (!RealNameUtils.isPackageAllowed(this)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    triggerLoadConfig(SplashActivity.this);
                                }
                            }).start();
                            return;
                        }
                        boolean hasRealName = AppConfig.getInstance().hasRealName();
                        if (!hasRealName) {
                            Logger6.d("SplashActivity", "未认证");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HealthTipsDialog.showHealthTips(SplashActivity.this, new HealthTipsDialog.Listener() {
                                        @Override
                                        public void onVerified() {
                                            //防沉迷登记
                                            AppConfig.getInstance().setHasRealName(true);
                                            // Here hasRealName is saved on verification, before
                                            // the anti-addiction notice, and config loads only
                                            // after that notice is confirmed.
                                            FCMDialog.showFcmTips(SplashActivity.this, new FCMDialog.Listener() {
                                                @Override
                                                public void onConfirm() {

                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            triggerLoadConfig(SplashActivity.this);
                                                        }
                                                    }).start();

                                                }
                                            });
                                        }

                                        @Override
                                        public void onExit() {
                                            SplashActivity.this.finish();
                                        }
                                    });
                                }
                            });

                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    triggerLoadConfig(SplashActivity.this);
                                }
                            }).start();
                        }

                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                triggerLoadConfig(SplashActivity.this);
                            }
                        }).start();

                    }
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            triggerLoadConfig(SplashActivity.this);
                        }
                    }).start();
                }
            } else {

                // The direct API uses lowercase keys; phoneId becomes the user id and deviceId the
                // device id.
                String deviceId = jData.getString("deviceId");
                long registerTime = jData.getLong("registerTime");
                String phoneId = jData.getString("phoneId");

                AppConfig.getInstance().setUserId(phoneId);
                int code = jData.getInt("code");
                int userState = jData.getInt("userState");

                if (userState == 1) {
                    AppConfig.getInstance().setUserState(userState);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BannedDialog.show(SplashActivity.this, "运行环境异常啦", new BannedDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                        }
                    });
                    return;
                }

                // An empty deviceId returns here after userId was set, without loading config or
                // navigating.
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }

                AnswerConfigStore.setRequestAdUserId(deviceId);

                AnswerConfigStore.setAppKeyRegisterTime(registerTime);

                AppConfig.getInstance().setRegisterTime(registerTime + "");

                AppConfig.getInstance().setUserId(phoneId);
                AppConfig.getInstance().setDeviceId(deviceId);
                AppConfig.getInstance().setCode(code);


                if (!jData.isNull("Control")) {
                    boolean control = jData.getBoolean("Control");
                    AppConfig.getInstance().setControl(control);
                    if (control) {
                        Logger6.d(TAG, "channelId:" + AppConfig.getInstance().getChannelId());
                        // For this one channel id, compared upper-cased, config loads on the
                        // current registration thread with no real-name step.
                        if ("OPPO".equals(AppConfig.getInstance().getChannelId().toUpperCase())) {
                            loadConfig();
                            return;
                        }
                        //判读是否要去认证
                        if (!AppConfig.getInstance().hasRealName()) {
                            if (!RealNameUtils.isPackageAllowed(this)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        triggerLoadConfig(SplashActivity.this);
                                    }
                                }).start();
                                return;
                            }
                            Logger6.d("SplashActivity", "未认证");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HealthTipsDialog.showHealthTips(SplashActivity.this, new HealthTipsDialog.Listener() {
                                        @Override
                                        public void onVerified() {
                                            // Unlike the gateway branch, no anti-addiction notice
                                            // follows; config loads right after verification.
                                            AppConfig.getInstance().setHasRealName(true);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    triggerLoadConfig(SplashActivity.this);
                                                }
                                            }).start();
                                        }

                                        @Override
                                        public void onExit() {
                                            //退出
                                            SplashActivity.this.finish();
                                        }

                                    });
                                }
                            });

                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    triggerLoadConfig(SplashActivity.this);
                                }
                            }).start();
                        }
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                triggerLoadConfig(SplashActivity.this);
                            }
                        }).start();

                    }
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            triggerLoadConfig(SplashActivity.this);
                        }
                    }).start();
                }
            }

        } catch (Exception e) {
            // Any JSON or parsing error ends registration with no dialog and no navigation.
            e.printStackTrace();
            return;
        }

    }


    /**
     * 加载配置
     */
    public final void loadConfig() {
        // Runs on a worker thread, or on the registration thread for the channel case above. It
        // fetches, decrypts and parses the config, stores review and ad-skip settings, then
        // decides whether real-name dialogs come before loadSplashAd. An exception from updating
        // the id view is swallowed.
        try {
            userIdView.setText(AppConfig.getInstance().getUserId().substring(0,8));
        } catch (Exception e) {

        }
        final long start = System.currentTimeMillis();
        Logger6.d(TAG, "获取配置-开始");
        Box<String> stringBox = ApiClient.getInstance().getConfig();

        Logger6.d(TAG, "请求消耗时间:" + (System.currentTimeMillis() - start));

        ApiException error = stringBox.getItem();
        // A request error still goes on to the ad, and the stored settings are left as they are.
        if (error != null) {
            loadSplashAd();

            return;
        }
        try {

            String base64Value = stringBox.getValue();

            long time = System.currentTimeMillis();


            // decrypt turns the response value into the JSON text parsed next; a failure throws
            // into the catch below, which also continues to the ad.
            String result = CryptoUtil.decrypt(base64Value);

            Logger6.d(TAG, "解密消耗时间:" + (System.currentTimeMillis() - time));

            // to json，配置已获取，继续后续操作
            JSONObject jsonObject = new JSONObject(result);
            Logger6.d(TAG, "获取配置-结束" + (System.currentTimeMillis() - time));

            Logger6.d(TAG, "" + jsonObject.toString(4));


//"InReview" 0：正常版本, 1:审核版本
            int inReview_p = jsonObject.getInt("InReview");
            // Only 1 selects review mode; any other number counts as normal.
            boolean inReview = inReview_p == 1;
            AppConfig.getInstance().setReview(inReview);

//跳过广告告警提示
            int skipAdWarning = jsonObject.getInt("SkipAdWarning");
            AppConfig.getInstance().setSkipAdWarning(skipAdWarning);

//自定义跳过广告的提示语
            String skipAdTip = jsonObject.getString("SkipAdTxt");
            if (skipAdTip != null) {
                AppConfig.getInstance().setSkipAdTxt(skipAdTip);
            }
//"RealName" 为 1 时显示实名认证
            int realName = jsonObject.getInt("RealName");

            // Outside VPN mode the server's RealName flag decides whether dialogs may appear; in
            // VPN mode the flag is ignored and the package allow-list decides instead.
            if (!AppConfig.getInstance().isVpnEnabled()) {
                if (realName == 1) {
                    Logger6.d(TAG, "显示实名认证");
                    boolean hasRealName = AppConfig.getInstance().hasRealName();
                    if (!hasRealName) {
                        Logger6.d(TAG, "未认证");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HealthTipsDialog.showHealthTips(SplashActivity.this, new HealthTipsDialog.Listener() {
                                    @Override
                                    public void onVerified() {

                                        //防沉迷登记
                                        FCMDialog.showFcmTips(SplashActivity.this, new FCMDialog.Listener() {
                                            @Override
                                            public void onConfirm() {
                                                // hasRealName is saved only after both dialogs are
                                                // confirmed, so quitting between them leaves it
                                                // unset.
                                                AppConfig.getInstance().setHasRealName(true);
                                                // Here loadSplashAd runs on the UI thread; either
                                                // way, the ad request is posted to adContainer.
                                                triggerLoadSplashAd(SplashActivity.this);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onExit() {
                                        //退出
                                        SplashActivity.this.finish();
                                    }
                                });
                            }
                        });
                    } else {
                        loadSplashAd();
                    }
                } else {
                    //不显示实名
                    loadSplashAd();
                }
            } else {
                //判读是否要去认证

                if (!RealNameUtils.isPackageAllowed(this)) {
                    // Packages not allowed for real-name checks go straight to the ad.
                    loadSplashAd();
                    return;
                }
                boolean hasRealName = AppConfig.getInstance().hasRealName();
                if (!hasRealName) {
                    Logger6.d(TAG, "未认证");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HealthTipsDialog.showHealthTips(SplashActivity.this, new HealthTipsDialog.Listener() {
                                @Override
                                public void onVerified() {

                                    //防沉迷登记
                                    FCMDialog.showFcmTips(SplashActivity.this, new FCMDialog.Listener() {
                                        @Override
                                        public void onConfirm() {
                                            AppConfig.getInstance().setHasRealName(true);
                                            triggerLoadSplashAd(SplashActivity.this);
                                        }
                                    });

                                }

                                @Override
                                public void onExit() {
                                    SplashActivity.this.finish();
                                }

                            });
                        }
                    });
                } else {
                    loadSplashAd();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            // Any decrypt or parse failure still continues to the splash ad.
            loadSplashAd();
            return;

        }

    }

    /**
     * Runs on the UI thread from onCreate, the agreement dialog, or the login retry. Each run
     * calls initSdks again; login success, or the absence of a login object, continues with
     * startProgressAndLogin.
     */
    public final void initThirdPartySdks() {
        Logger6.d(TAG, "初始化三方SDK");

        boolean flag = AppConfig.getInstance().isTodaySetup();
        LogUtil.logDefault("小组件判断是否存在======" + flag);
        // When isTodaySetup is false, the widget is requested and pluginInstalling records that.
        if (!flag){
            LogUtil.logDefault("login----------小组件添加");

            this.pluginInstalling = true;
            LoginHelper.addWidget(SplashActivity.this);
        }
        // 初始化SDK
        BaseApplication.getInstance().initSdks();
        // The delayed variant receives this activity as well as the context.
        if (AppConfig.getInstance().isEnabledDelayInitApplogSdk()) {
            AppLogWrapper.initWithActivity(this, this);
        } else {
            AppLogWrapper.init(this);
        }
        Logger6.d(TAG, "初始化三方SDK结束");
        IVOVO ivovo = AdSdkFactory.getIvovo();

        // A null login object means no account login is needed, and startup continues at once.
        if (ivovo != null) {
            Logger6.d(TAG, "ivovo!=null");

            ivovo.showDialog(SplashActivity.this, true);
            ivovo.login(this, new IVIVOLoginListener() {
                @Override
                public void onFailure() {
                    // loginDone is set on failure too; it records that login finished, not that it
                    // succeeded.
                    loginDone = true;
                    ToastUtil.show("登录失败");
                    ExceptionDialog.showExceptionDialog(SplashActivity.this, "登录失败", new ExceptionDialog.Listener() {
                        @Override
                        public void onRetry() {
                            // Retry repeats the whole initialization, including SDK setup and the
                            // widget check, before logging in again.
                            triggerInitSdks(SplashActivity.this);
                        }

                        @Override
                        public void onExit() {
                            SplashActivity.this.finish();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    // 设置登录完成标志位
                    loginDone = true;
                    triggerStartProgress(SplashActivity.this);
                }
            });
        } else {
            Logger6.d(TAG, "ivovo=null");

            startProgressAndLogin();
        }
    }
}
