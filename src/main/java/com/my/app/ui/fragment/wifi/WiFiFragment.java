/*
 * Builds a home screen that lists nearby Wi-Fi networks with the connected one first, shows live
 * battery level, step count and reward balances, and routes taps to system settings, other
 * activities, dialogs and reward-video or interstitial ads. Wi-Fi data goes from WifiManager,
 * through scanWifi or wifiReceiver, into the shared scanResults list that the adapter displays;
 * each reorder refills that list in place and then calls notifyDataSetChanged. Balances live in
 * AppConfig, are fetched through ApiClient.requestReward on an io scheduler and redrawn by refresh
 * on the main thread. The timer, threads and step listener started in initView are stopped in
 * onDestroyView, while the receiver registered in onViewStateRestored is unregistered in
 * onDestroy; several features switch on the running package name.
 */
package com.my.app.ui.fragment.wifi;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.dialog.BubbleS2Dialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.RewardResult2Dialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.WiFiRewardDialog;
import com.my.app.ui.dialog.ZQRuleDIalog;
import com.my.app.ui.dialog.coin_transfer.CoinTranasferDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward_s1.LevelRewardS1Dialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.StrokeTextView;
import com.my.app.ui.view.WiFiAppMenuView;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.InterstitialFullAdListenerAdapter;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AdPlatformSelector;
import unnamed.PermissionHelper;
import unnamed.ApiClient;
import unnamed.UmengSdkManager;
import unnamed.Logger6;
import unnamed.StringListCallback;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

/**
 * A single onClick serves most clickable views in this screen and dispatches on the view id; the
 * test-tool button and the app menu use their own listeners instead.
 */
public class WiFiFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "WiFiFragment";

    /**
     * Shown or hidden once a second by the bubbleDisposable timer, depending on how long ago the
     * last "wifi_bubble" reward was recorded.
     */
    private LottieAnimationView bubbleAnimation;

    private RecyclerView wifiListView;
    /**
     * Built over scanResults; the code changes that list's contents and then calls
     * notifyDataSetChanged, and never hands the adapter a new list.
     */
    private WiFiAdapter adapter;
    /**
     * Together with notEnabledWifiIcon and the two hint views, visible only while Wi-Fi is off;
     * updateWifiVisibility flips them opposite to wifiListView.
     */
    private ImageView nowEnabledWifiIcon;
    private ImageView notEnabledWifiIcon;
    private View wifiHint1,wifiHint2;

    /**
     * Tool shortcuts; each tap records an event and starts an activity named by a class-name
     * string.
     */
    private ImageView netDiagnosisIcon,netRubIcon, securityIcon, signalTestIcon;

    /**
     * Written once a second by batteryThread with the battery percentage; may be null because its
     * id is resolved by name at runtime.
     */
    private StrokeTextView powerText;
    /**
     * Shows the step counter value divided by 5; only written when the step sensor is registered.
     */
    private StrokeTextView stepCountText;

    private Button testToolButton;

    private TextView levelProgressText;
    private TextView ingotsProgressText;

    /**
     * Shows the TotalRedPacket string from AppConfig, either directly in refreshR or animated by
     * runFloat.
     */
    private TextView rAmountText;

    private LottieAnimationView addAmountAnim;
    private LottieAnimationView addIngotsAnim;


    /**
     * Replaced on every showRewardVideo call; the listener callbacks read this field and not a
     * local, so they act on whichever ad was assigned last.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Assigned in showInterstitialFull; the load callback reads the field to show the ad.
     */
    private InterstitialFullAd interstitialAd;

    private WiFiAppMenuView appMenuView;

    private ImageView djlsyIcon;

    /**
     * This layout, rIcon, rAmountText and transferIcon all lead to the same tab switch in onClick.
     */
    private RelativeLayout transferLayout;
    private ImageView rIcon;
    private ImageView transferIcon;

    private TextView userIdText;


    private ImageView zqRuleIcon;
    private ImageView levelRewardIcon;
    private ImageView coinTransferIcon;

    /**
     * One-second timer that drives bubbleAnimation visibility; disposed in onDestroyView.
     */
    private Disposable bubbleDisposable;
    /**
     * The three threads loop until interrupted; onDestroyView interrupts each one so none keeps
     * touching views after the view is gone.
     */
    private Thread batteryThread;
    private Thread wifiScanThread;
    private Thread wifiRebuildThread;
    /**
     * Kept only so onDestroyView can unregister the step listener; both stay null when no step
     * sensor was registered.
     */
    private SensorManager stepSensorManager;
    private SensorEventListener stepListener;


    /**
     * Handles exactly the three actions put in the IntentFilter in onViewStateRestored; each
     * branch ends by refreshing visibility or the list.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra falls back to WIFI_STATE_DISABLING, so it only updates
                // visibility; states such as ENABLING match no case and are ignored.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);
                switch (state) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        // 已经打开
                        scanWifi();
                        // scanWifi runs first so the list can be filled before
                        // updateWifiVisibility makes it visible.
                        updateWifiVisibility();
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        // 正在关闭
                        updateWifiVisibility();
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        // 已经关闭
                        updateWifiVisibility();
                        break;
                }
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // CONNECTED and DISCONNECTED both just redraw visibility; intermediate states such
                // as CONNECTING fall through without any action.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    //连接断开
                    updateWifiVisibility();
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    //已连接到网络
                    updateWifiVisibility();
                }
            } else if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // When EXTRA_RESULTS_UPDATED is false the scan did not produce fresh results, so
                // the current list is left as it is.
                Boolean wifiScanResultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                if (wifiScanResultsUpdated) {
                    try {
                        WifiManager my_wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        List<ScanResult> scanResultsNow = my_wifiManager.getScanResults();
                        // An empty result list keeps the previous networks on screen instead of
                        // clearing them.
                        if (scanResultsNow.size() > 0) {
                            scanResults.clear();
                            scanResults.addAll(scanResultsNow);
                            // The copied results are still in system order; rebuildWifiList moves
                            // the connected network to the front and notifies the adapter.
                            rebuildWifiList();
                        }
                    } catch (Exception e) {
                        // Any exception is printed and the broadcast is otherwise dropped.
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * Written by the receiver, scanWifi and rebuildWifiList, all of which run on the main thread
     * (the threads post through runOnUiThread), so no locking is used.
     */
    private List<ScanResult> scanResults = new ArrayList<>();

    /**
     * Two fixed decimals, e.g. 3.5 becomes "3.50" and 12.345 becomes "12.35" under DecimalFormat's
     * default HALF_EVEN rounding.
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("0.00");

    public WiFiFragment() {
    }


    /**
     * Arguments are an empty Bundle; the fragment reads no arguments.
     */
    public static WiFiFragment newInstance() {
        Bundle args = new Bundle();

        WiFiFragment fragment = new WiFiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView binds every view and starts the timer, threads and sensor before the view is
        // returned.
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in onViewStateRestored, which is why the receiver outlives
        // onDestroyView until the fragment itself is destroyed.
        getContext().unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These jobs hold references to views of this fragment; stopping them here keeps them from
        // updating views that no longer exist.
        if (bubbleDisposable != null) {
            bubbleDisposable.dispose();
        }
        if (batteryThread != null) {
            batteryThread.interrupt();
        }
        if (wifiScanThread != null) {
            wifiScanThread.interrupt();
        }
        if (wifiRebuildThread != null) {
            wifiRebuildThread.interrupt();
        }
        if (stepSensorManager != null && stepListener != null) {
            stepSensorManager.unregisterListener(stepListener);
            // Cleared so a second pass through onDestroyView skips unregistering.
            stepListener = null;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again in a hide/show transaction: refresh redraws from
        // local AppConfig values, then refreshAmount fetches new totals from the server.
        if (!hidden){
            refresh();
            refreshAmount();
        }
    }

    private void initView(View view) {
        // An exception in this block skips the rest of it silently and leaves the later fields
        // null; updateWifiVisibility null-checks each of them for that reason.
        try {
            wifiHint1 = view.findViewById(R.id._ImageViewWiFiHint1);
            wifiHint2 = view.findViewById(R.id._ImageViewWiFiHint2);
            bubbleAnimation = view.findViewById(R.id._LottieAnimationViewBubble1);
            bubbleAnimation.setOnClickListener(this);
            //气泡红包领取30秒后再显示
            bubbleDisposable = Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            long now = System.currentTimeMillis();
                            long latestTime = AppConfig.getInstance().getLatestRewardTarget("wifi_bubble");
                            // Example: reward recorded at time t; at t+20 s the bubble is
                            // INVISIBLE, at t+31 s VISIBLE again. showRewardVideo records the time
                            // through recordLatestRewardTarget.
                            if (now - latestTime > 30 * 1000) {
                                bubbleAnimation.setVisibility(View.VISIBLE);
                            } else {
                                bubbleAnimation.setVisibility(View.INVISIBLE);
                            }
                        }
                    });

            wifiListView = (RecyclerView) view.findViewById(R.id._RecyclerViewWiFIList);
            adapter = new WiFiAdapter(getContext(), scanResults);
            wifiListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            wifiListView.setAdapter(adapter);


            nowEnabledWifiIcon = (ImageView) view.findViewById(R.id._ImageViewNowEnabledWifi);
            notEnabledWifiIcon = (ImageView) view.findViewById(R.id._ImageViewNotEnabledWiFi);

            nowEnabledWifiIcon.setOnClickListener(this);
            notEnabledWifiIcon.setOnClickListener(this);

            netDiagnosisIcon = (ImageView) view.findViewById(R.id._ImageViewWLZD);
            netRubIcon = (ImageView) view.findViewById(R.id._ImageViewCWZD);
            securityIcon = (ImageView) view.findViewById(R.id._ImageViewAQTJ);
            signalTestIcon = (ImageView) view.findViewById(R.id._ImageViewXHCS);

            netDiagnosisIcon.setOnClickListener(this);
            netRubIcon.setOnClickListener(this);
            securityIcon.setOnClickListener(this);
            signalTestIcon.setOnClickListener(this);
        } catch (Exception e) {
        }


        // These two ids are looked up by name through ResourceUtils, unlike the R.id fields
        // elsewhere; later code null-checks both results.
        powerText = (StrokeTextView) view.findViewById(ResourceUtils.getViewId(getActivity(), "_StrokeTextViewPower"));
        stepCountText = (StrokeTextView) view.findViewById(ResourceUtils.getViewId(getActivity(), "_StrokeTextViewStepCount"));


        testToolButton = (Button) view.findViewById(R.id._ButtonTestTool);
        // Opens TestToolDialog on the host activity.
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestToolDialog.show(getActivity());
            }
        });

        levelProgressText = (TextView) view.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText = (TextView) view.findViewById(R.id._TextViewIngotsProgress);

        addAmountAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        addIngotsAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);

        this.djlsyIcon = (ImageView) view.findViewById(R.id._ImageViewDJLSY);
        djlsyIcon.setOnClickListener(this);


        transferLayout = (RelativeLayout) view.findViewById(R.id._RelativeLayoutTransfer);
        rIcon = (ImageView) view.findViewById(R.id._ImageViewIconR);
        rAmountText = (TextView) view.findViewById(R.id._TextViewRAmount);
        transferIcon = (ImageView) view.findViewById(R.id._ImageViewTransfer);

        transferLayout.setOnClickListener(this);
        rIcon.setOnClickListener(this);
        rAmountText.setOnClickListener(this);
        transferIcon.setOnClickListener(this);


        userIdText = (TextView) view.findViewById(R.id._TextViewUserId);
        try {
            String userId = AppConfig.getInstance().getUserId();
            // substring(0, 8) throws on a null id or one shorter than 8 characters; the catch then
            // leaves the text unset. Example: "abcdef1234" shows as "ID:abcdef12".
            userIdText.setText("ID:" + userId.substring(0, 8));
        } catch (Exception e) {
        }

        this.zqRuleIcon = (ImageView) view.findViewById(R.id._ImageViewZQJC);
        zqRuleIcon.setOnClickListener(this);

        levelRewardIcon = (ImageView) view.findViewById(R.id._ImageViewLevelReward);
        levelRewardIcon.setOnClickListener(this);

        coinTransferIcon = (ImageView) view.findViewById(R.id._ImageViewCoinTransfer);
        coinTransferIcon.setOnClickListener(this);


        appMenuView = (WiFiAppMenuView) view.findViewById(R.id._WiFiAppMenuView);
        // Only the single name compared here is handled; any other menu name does nothing.
        appMenuView.setListener(new WiFiAppMenuView.Listener() {
            @Override
            public void onMenuClick(String name) {
                if ("本地红包群".equals(name)) {
                    // Selects tab 2 through the Main1Activity singleton, which must exist when the
                    // menu is tapped.
                    Main1Activity.getInstance().selectTab(2);
                }
            }
        });

        // Must run after the id, progress and amount text views above are bound, since refresh
        // writes to all of them without null checks.
        refresh();


        // The polling thread below captures this BatteryManager for its reads.
        BatteryManager batteryManager = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
        batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
        batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

        if (powerText != null) {
            // Polls every second. The property read and the text update both run on the UI thread.
            // BATTERY_PROPERTY_CAPACITY is a percentage, e.g. 87 is shown as "87%". Other
            // exceptions inside the loop are caught and the loop continues until interrupted.
            batteryThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int batteryL = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);//当前电量
                                    powerText.setText(batteryL + "%");
                                }
                            });
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            break;
                        } catch (Exception e) {

                        }
                    }
                }
            });
            batteryThread.start();

        }

        // Step counting is set up only when the running package name matches this one literal,
        // comparing without regard to case.
        if ("com.whxk.jbzql".equalsIgnoreCase(getContext().getPackageName())) {
            if (PermissionHelper.isGranted(getActivity(), "android.permission.ACTIVITY_RECOGNITION")) {
                // Permission already held: register straight away without prompting.
                registerStepSensor();
            } else {
                PermissionHelper.withFragment(this)
                        .permission("android.permission.ACTIVITY_RECOGNITION")
                        .request(new StringListCallback() {
                            // Shows the failure toast whatever succ holds; onStringsChanged
                            // registers the sensor whatever all_granted holds, and
                            // registerStepSensor itself only checks that the sensor exists.
                            @Override
                            public void onStringsReceived(@NonNull List<String> permissions, boolean succ) {

                                ToastUtil.show("权限获取失败,无法读取步数");
                            }

                            @Override
                            public void onStringsChanged(@NonNull List<String> permissions, boolean all_granted) {
                                registerStepSensor();
                            }
                        });
            }
        }


        // Under this package name, two loops run: a rescan every 30 s and a reorder every 1 s, both
        // on the UI thread. The second loop picks up a changed connected network between scans.
        if ("weiyan.speedtest.android".equals(getActivity().getPackageName())) {
            // The first scan is posted at once, then one every 30 seconds; the tick is skipped
            // while getActivity is null.
            wifiScanThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    scanWifi();
                                }
                            });
                        }
                        try {
                            // An interrupt during sleep ends the loop; onDestroyView relies on
                            // this to stop the thread.
                            Thread.sleep(30 * 1000);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            });
            wifiScanThread.start();

            // Reorders the existing list once a second without starting a new scan.
            wifiRebuildThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        // Skips the tick while the fragment has no activity.
                        if (getActivity() != null) {
                            getActivity()
                                    .runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rebuildWifiList();
                                        }
                                    });
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            });
            wifiRebuildThread.start();
        }
    }


    //计步器注册
    private void registerStepSensor() {
        // getDefaultSensor returns null on devices without a step counter; in that case nothing is
        // registered and both step fields stay null.
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            Logger6.d(TAG, "注册传感器");
            stepSensorManager = sensorManager;
            stepListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    //判断当前是几步计数
                    Logger6.d(TAG, "onSensorChanged:" + sensorEvent.sensor.getType());
                    if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                        // Throttles handling to at most one event per second. Example: events at 0
                        // ms, 400 ms and 1100 ms: the 400 ms one returns early, the 1100 ms one is
                        // processed.
                        if (System.currentTimeMillis() - lastStepTime < 1000) {
                            return;
                        }
                        lastStepTime = System.currentTimeMillis();
                        // For TYPE_STEP_COUNTER, values[0] is the cumulative step count since the
                        // last reboot, not the steps since registration.
                        int step = (int) sensorEvent.values[0];
                        Logger6.d(TAG, "step:" + step);
                        // Adds 3 per processed event no matter how many steps that event reports.
                        AppConfig.getInstance().addSetupCount(3);
                        if (stepCountText != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Integer division, e.g. a counter of 1234 displays as "246".
                                    stepCountText.setText(step / 5 + "");
                                }
                            });
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {
                    Logger6.d(TAG, "onAccuracyChanged:");
                }
            };
            // Delivery rate is SENSOR_DELAY_NORMAL; the one-second throttle above still caps how
            // often events are handled.
            sensorManager.registerListener(stepListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

      /**
       * Starts at 0, so the first sensor event always passes the one-second check.
       */
      private long lastStepTime;


      /**判断WIFI开关**/
      private void updateWifiVisibility(){
          // With Wi-Fi on, the prompts and hints are hidden and the list shown; with Wi-Fi off it
          // is the other way round. INVISIBLE keeps each view's layout space, so the screen does
          // not shift when state changes.
          WifiManager my_wifiManager = (WifiManager)getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
          if(my_wifiManager != null) {
              if (my_wifiManager.isWifiEnabled()) {
                  if(nowEnabledWifiIcon != null){
                      nowEnabledWifiIcon.setVisibility(View.INVISIBLE);
                  }
                  if(notEnabledWifiIcon != null){
                      notEnabledWifiIcon.setVisibility(View.INVISIBLE);
                  }
                  if(wifiHint1 != null){
                      wifiHint1.setVisibility(View.INVISIBLE);
                  }
                  if(wifiHint2 != null){
                      wifiHint2.setVisibility(View.INVISIBLE);
                  }
                  if(wifiListView != null){
                      wifiListView.setVisibility(View.VISIBLE);
                  }
              } else {
                  if(nowEnabledWifiIcon != null){
                      nowEnabledWifiIcon.setVisibility(View.VISIBLE);
                  }
                  if(notEnabledWifiIcon != null){
                      notEnabledWifiIcon.setVisibility(View.VISIBLE);
                  }
                  if(wifiHint1 != null){
                      wifiHint1.setVisibility(View.VISIBLE);
                  }
                  if(wifiHint2 != null){
                      wifiHint2.setVisibility(View.VISIBLE);
                  }
                  if(wifiListView != null){
                      wifiListView.setVisibility(View.INVISIBLE);
                  }
              }
          }
      }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Records the "SY" event every time view state is restored.
        UmengSdkManager.getInstance().recordEvent("SY");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Receives the three Wi-Fi actions handled by wifiReceiver; removed again in onDestroy.
        getContext().registerReceiver(wifiReceiver, intentFilter);
        // Fills and shows the list at once rather than waiting for the first broadcast.
        scanWifi();
        updateWifiVisibility();
        if ("weiyan.speedtest.android".equals(getActivity().getPackageName())) {
            // The flag is cleared before the request, so the location prompt runs at most once
            // even if it is denied; every later pass goes to the plain scanWifi below.
            if (AppConfig.getInstance().isFirstRequestWifiPermission()) {
                AppConfig.getInstance().setFirstRequestWifiPermission(false);
                PermissionHelper.withActivity(getActivity())
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new StringListCallback() {
                            @Override
                            public void onStringsReceived(@NonNull List<String> permissions, boolean succ) {
                                // On success the granted list is passed to
                                // PermissionHelper.startPermissionActivity; otherwise the code
                                // scans with whatever permissions it has.
                                if (succ) {
                                    PermissionHelper.startPermissionActivity(getActivity(), permissions);
                                } else {
                                    scanWifi();                                }
                            }

                            @Override
                            public void onStringsChanged(@NonNull List<String> permissions, boolean all_granted) {
                                // Both outcomes scan; a denial also shows a toast first.
                                if (all_granted) {
                                    scanWifi();
                                } else {
                                    ToastUtil.show("权限被拒绝,无法使用功能");
                                    scanWifi();
                                }
                            }
                        });
            } else {
                scanWifi();
            }
        }
    }

    /**
     * Applies the same ordering as scanWifi to the current list instead of fresh results. Example:
     * [A(bssid x), B(bssid y), C(empty SSID)] while connected to y becomes [B, A]; with no
     * connection it becomes [A, B]. An empty list is left alone.
     */
    private void rebuildWifiList() {
        if (scanResults.size() > 0) {
            WifiManager my_wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (my_wifiManager != null) {
                List<ScanResult> tmpList = new ArrayList<>();
                // A copy is needed because scanResults is cleared and refilled while these loops
                // run.
                tmpList.addAll(scanResults);
                scanResults.clear();
                String bssid = null;
                if (my_wifiManager.getConnectionInfo() != null) {
                    bssid = my_wifiManager.getConnectionInfo().getBSSID();
                }
                //已连接的WiFi排在最前
                for (ScanResult scanResult : tmpList) {
                    String to_ssid = scanResult.SSID;
                    if (to_ssid == null) {
                        continue;
                    }
                    // Results with an empty SSID pass neither loop, so they are dropped from the
                    // list.
                    if (to_ssid.length() > 0) {
                        if (bssid == null) {
                            continue;
                        }
                        // Every result whose BSSID equals the connected one goes first, so several
                        // results sharing that BSSID all lead the list.
                        if (bssid.equals(scanResult.BSSID)) {
                            scanResults.add(scanResult);
                        }
                    }
                }
                // Second pass adds everything else in its original order; skipping the connected
                // BSSID keeps it from appearing twice.
                for (ScanResult scanResult : tmpList) {
                    String to_ssid = scanResult.SSID;
                    if (to_ssid == null) {
                        continue;
                    }
                    if (to_ssid.length() > 0) {
                        if (bssid == null) {
                            scanResults.add(scanResult);
                            continue;
                        }
                        if (!bssid.equals(scanResult.BSSID)) {
                            scanResults.add(scanResult);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Returns true only when fine location, coarse location and CHANGE_WIFI_STATE are all granted
     * to this package, checked through PackageManager by package name.
     */
    public boolean checkWifiPermissions(){
        Context context = getActivity();
        PackageManager pm = context.getPackageManager();
        boolean hasLocationFine = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION
                , context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean hasLocationCoarse = (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean hasWifiPermission = (pm.checkPermission(Manifest.permission.CHANGE_WIFI_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);

        if (!hasLocationFine||!hasLocationCoarse||!hasWifiPermission) {
            return false;
        }
        return true;
    }



    /**
     * startScan can return false, for example when the system throttles scans; the list is then
     * left unchanged. When it returns true, getScanResults gives the results of the last completed
     * scan, and the results of this new scan arrive later through SCAN_RESULTS_AVAILABLE_ACTION in
     * wifiReceiver.
     */
    private void scanWifi(){
        try {
            WifiManager my_wifiManager = (WifiManager)getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (my_wifiManager != null) {
                //开始扫描
                boolean startScan = my_wifiManager.startScan();
                Logger6.d(TAG, "startScan:" + startScan);
                if (startScan){
                    List<ScanResult> scanResultsNow = my_wifiManager.getScanResults();
                    // An empty result keeps the current list instead of clearing it.
                    if (scanResultsNow.size() > 0){
                        //得到扫描结果
                        scanResults.clear();
                        String bssid = null;
                        if (my_wifiManager.getConnectionInfo() != null){
                            bssid = my_wifiManager.getConnectionInfo().getBSSID();
                        }

                        //已连接的WiFi排在最前
                        for(ScanResult scanResult : scanResultsNow){
                            String to_ssid = scanResult.SSID;
                            if (to_ssid == null){
                                continue;
                            }
                            if (to_ssid.length() > 0){
                                if (bssid == null){
                                    continue;
                                }
                                if (bssid.equals(scanResult.BSSID)){
                                    scanResults.add(scanResult);
                                }
                            }
                        }
                        for(ScanResult scanResult : scanResultsNow){
                            String to_ssid = scanResult.SSID;
                            if (to_ssid == null){
                                continue;
                            }
                            if (to_ssid.length() > 0){
                                if (bssid == null){
                                    scanResults.add(scanResult);
                                    continue;
                                }
                                if (!bssid.equals(scanResult.BSSID)){
                                    scanResults.add(scanResult);
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }catch (Exception e){
            // Exceptions are printed and the method returns without notifying the adapter.
            e.printStackTrace();
        }
    }




    @Override
    public void onClick(View view) {


        // Ids that match no branch, including listeners set in initView without a branch here,
        // fall through and do nothing.
        int viewId = view.getId();
        if (viewId == R.id._ImageViewNowEnabledWifi) {
            //开启wifi
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        } else if (viewId == R.id._ImageViewWLZD) {
            //网络诊断
            UmengSdkManager.getInstance().recordEvent("WLZD");
            // Explicit intent built from a class-name string inside the host package;
            // startActivity throws ActivityNotFoundException when no such activity is declared.
            Intent intent = new Intent();
            intent.setClassName(getActivity(), "weiyan.speedtest.android.ui.activity.NetDiagnosisActivity");
            startActivity(intent);
        } else if (viewId == R.id._ImageViewCWZD) {
            UmengSdkManager.getInstance().recordEvent("CWZD");
            Intent intent = new Intent();
            intent.setClassName(getActivity(), "weiyan.speedtest.android.ui.activity.NetRubActivity");
            startActivity(intent);
        } else if (viewId == R.id._ImageViewAQTJ) {
            //安全体检
            UmengSdkManager.getInstance().recordEvent("AQTJ");
            Intent intent = new Intent();
            intent.setClassName(getActivity(), "weiyan.speedtest.android.ui.activity.WifiSecurityActivity");
            startActivity(intent);
        } else if (viewId == R.id._ImageViewXHCS) {
            //信号测试
            UmengSdkManager.getInstance().recordEvent("XHCS");
            Intent intent = new Intent();
            intent.setClassName(getActivity(), "weiyan.speedtest.android.ui.activity.WifiSignalTestActivity");
            startActivity(intent);
        } else if (viewId == R.id._LottieAnimationViewBubble1) {
            UmengSdkManager.getInstance().recordEvent("HOME_QPHB");
            //气泡红包
            if ("weiyan.speedtest.android".equals(getActivity().getPackageName())) {
                WiFiRewardDialog.show(getActivity(), new WiFiRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        showRewardVideo("wifi_bubble");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                BubbleS2Dialog.show(getActivity(), new BubbleS2Dialog.Listener() {
                    @Override
                    public void onOpen() {
                        showRewardVideo("wifi_bubble");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        } else if (viewId == R.id._ImageViewDJLSY) {
            //点击领红包
            WiFiRewardDialog.show(getActivity(), new WiFiRewardDialog.Listener() {
                @Override
                public void onConfirm() {

                    // Uses the target "wifi", so this reward does not reset the bubble timer.
                    showRewardVideo("wifi");
                }

                @Override
                public void onCancel() {
                    int cancelRed = AppConfig.getInstance().getCancelRedEnvelope();
                    int interstitialTarget1 = AppConfig.getInstance().getInterstitialTarget1ExecTimes();
                    Logger6.d(TAG, "onCancel" + cancelRed + " " + interstitialTarget1);
                    // Example: cancel count 6 with a target of 3 gives 6 % 3 == 0 and shows an
                    // interstitial, while 7 does not. A target of 0 makes the int modulo throw
                    // ArithmeticException.
                    if (cancelRed % interstitialTarget1 == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (viewId == R.id._RelativeLayoutTransfer || viewId == R.id._ImageViewIconR || viewId == R.id._TextViewRAmount || viewId == R.id._ImageViewTransfer) {
            // All four transfer views switch Main1Activity to tab 3.
            Main1Activity.getInstance().selectTab(3);
        } else if (viewId == R.id._ImageViewZQJC) {
            ZQRuleDIalog.show(getActivity());
        } else if (viewId == R.id._ImageViewLevelReward) {
            //等级奖励
            UmengSdkManager.getInstance().recordEvent("DJJL");
            // Both dialogs here get empty close listeners, so closing them triggers no refresh.
            LevelRewardS1Dialog.show(getActivity(), new LevelRewardS1Dialog.Listener() {
                @Override
                public void onClose() {

                }
            });
        } else if (viewId == R.id._ImageViewCoinTransfer) {
            //转入记录
            UmengSdkManager.getInstance().recordEvent("JBJL");
            CoinTranasferDialog.show(getActivity(), new CoinTranasferDialog.Listenner() {
                @Override
                public void onCLose() {

                }
            });
        }
    }


    /**
     * Static, so the values survive new fragment instances; lastAmount is where the next ingots
     * animation starts and is set to currentAmount on every animation frame.
     */
    private static double lastAmount = 0;
    private static double currentAmount = 0;

    /**
     * Animates from the last value shown to the stored ingots over 1000 ms, e.g. 12.5 to 15.0; the
     * next call then starts from 15.0. The first call in a process starts from 0.
     */
    private void refreshIngotsProgress() {
        currentAmount = AppConfig.getInstance().getIngots();
        animateIngotsText(lastAmount, currentAmount, 1000, ingotsProgressText);
    }

    private void refreshLevelProgress() {
        // Shows how many more are needed for the next level, as computed by LevelRewardS1Dialog.
        int remain = LevelRewardS1Dialog.getRemainingToNextLevel();
        levelProgressText.setText("还差" + remain + "个");
    }

    /**
     * Instance fields, unlike the ingots pair, so each new fragment animates the red packet amount
     * up from 0.
     */
    private double previousRAmount = 0;
    private double latestRAmount = 0;


    /**
     * Reads only local AppConfig values with no network call; refreshAmount fetches from the
     * server and then calls this.
     */
    private void refresh(){
        try {
            String userId = AppConfig.getInstance().getUserId();
            userIdText.setText("ID:" + userId.substring(0, 8));
        } catch (Exception e) {
        }
        refreshIngotsProgress();
        refreshLevelProgress();
        refreshR();
    }

    private void refreshAmount(){
        // Emits one item and never completes; requestReward(0, 0) runs on the io scheduler and the
        // result is handled on the main thread.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0));
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        // Only a Box with a null item is parsed; any other result is ignored here
                        // without a message.
                        if (box.getItem() == null) {
                            String data = box.getValue();
                            Logger6.d(TAG, "rewardBubble data : " + data);

                            // Malformed JSON throws JSONException, which reaches the error
                            // consumer below and is printed.
                            JSONObject dataJson = new JSONObject(data);
                            // isNull is true for a missing key or a JSON null, so either case
                            // keeps the stored value.
                            if (!dataJson.isNull("TotalRedPacket")) {
                                String totalRedPacket = dataJson.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!dataJson.isNull("TotalAmount")) {
                                String totalAmount = dataJson.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            refresh();
                            // Called after refresh, once the new totals are stored in AppConfig.
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                });
    }

    //刷新红包金额
    private void refreshR() {
        String rAmount = AppConfig.getInstance().getTotalRedPacket();
        // Null or exactly "0" is shown as "0.00"; any other string is shown as stored, e.g. "1.5"
        // becomes "1.5元" without reformatting.
        if (rAmount == null || rAmount.equals("0")) {
            rAmount = "0.00";
        }
        rAmountText.setText(rAmount + "元");
    }

    private void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        // Double.valueOf throws on a null or non-numeric string. Example: previous 1.20 and stored
        // "1.50" animate the text from "1.20元" to "1.50元", and 1.50 becomes the next starting
        // point.
        latestRAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(previousRAmount, latestRAmount, 1000, rAmountText);
        previousRAmount = latestRAmount;
    }

    private void playAddIngotsAnim() {
        addIngotsAnim.playAnimation();
    }

    /**
     * Whatever start is, the result is a float animator over duration ms that writes each frame
     * through priceFormat; doubles are narrowed to float first, so very large values lose
     * precision.
     */
    private static void runFloat(double start, double end, long duration, TextView view){
        if (start == 0){
            ValueAnimator anim = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    // The animated value is a Float that is turned into a String and back into a
                    // Double so DecimalFormat can format it.
                    view.setText(priceFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "元");
                }
            });
            anim.start();
        }else{
            ValueAnimator anim = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    view.setText(priceFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "元");
                }
            });
            anim.start();
        }

    }



    /**
     * Same animator shape as runFloat, but it formats with LevelRewardDialog.amountFormat and
     * appends a fixed "/30元" goal.
     */
    private static void animateIngotsText(double start, double end, long duration, TextView view){
        if (start == 0){
            ValueAnimator anim = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    view.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "/30元");
                    lastAmount = currentAmount;
                }
            });
            anim.start();
        }else{
            ValueAnimator anim = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    view.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "/30元");
                    // Updating lastAmount on every frame makes the next call start from the
                    // current target, even if this animation is cut short.
                    lastAmount = currentAmount;
                }
            });
            anim.start();
        }

    }

    /**
     * Loads a reward video and shows it at once if ready, otherwise shows a loading dialog until
     * onLoadSucc or onLoadFail fires. After a rewarded close it requests the reward from the
     * server, stores the returned totals, shows the result dialog and records target for the
     * bubble timer.
     */
    private void showRewardVideo(String target) {
        rewardVideoAd = AdManager3.getInstance()
                .loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
                    @Override
                    public void onLoadSucc() {
                        LoadingUtils.getInstance().dismissLoading();
                        // Covers the case where loading finishes after the readiness check below
                        // found the ad not ready.
                        rewardVideoAd.show(getActivity());
                    }

                    @Override
                    public void onLoadFail() {
                        ToastUtil.show("广告加载失败");
                        LoadingUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onClose() {

                        // Closing without earning the reward only shows a toast; no server request
                        // is made.
                        if (!rewardVideoAd.isReward()) {
                            ToastUtil.show("看完完整视频才能领取奖励");
                            return;
                        }
                        AppConfig.getInstance().addAppMarkAd();
                        long customAdId = rewardVideoAd.getCustomAdId();
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                // Reward type 2 together with the ad's custom id, sent on the io
                                // scheduler.
                                emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> box) throws Throwable {
                                        // A non-null item means the request did not return usable
                                        // data; the user is told the reward comes later, and
                                        // nothing is stored or recorded.
                                        if (box.getItem() == null) {
                                            String data = box.getValue();
                                            Logger6.d(TAG, "rewardBubble data : " + data);

                                            JSONObject dataJson = new JSONObject(data);
                                            if (!dataJson.isNull("TotalRedPacket")) {
                                                String totalRedPacket = dataJson.getString("TotalRedPacket");
                                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                            }
                                            if (!dataJson.isNull("TotalAmount")) {
                                                String totalAmount = dataJson.getString("TotalAmount");
                                                AppConfig.getInstance().setTotalAmount(totalAmount);
                                            }

                                            // The result dialog appears only when CurrentRedPacket
                                            // is present; the totals above are stored either way.
                                            if (!dataJson.isNull("CurrentRedPacket")) {
                                                String balance = dataJson.getString("CurrentRedPacket");
                                                AppConfig.getInstance().setCurrentRedPacket(balance);
                                                LogUtil.wxz("RewardResult2Dialog--------WiFiFragment");
                                                RewardResult2Dialog.show(getActivity() , balance, new RewardResult2Dialog.Listener() {
                                                    @Override
                                                    public void onClose() {
                                                        AppConfig.getInstance().addReward2CloseTimes();
                                                        try {
                                                            // Example: close count 4 with a target of 2 shows an
                                                            // interstitial, while 5 calls checkAdCount. Any
                                                            // exception here, including modulo by zero, is
                                                            // swallowed.
                                                            if (AppConfig.getInstance().getReward2CloseTimes() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                Main1Activity.getInstance().showInterstitial();
                                                            } else {
                                                                try {
                                                                    MainActivity.getInstance().checkAdCount();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        } catch (Exception e) {

                                                        }

                                                        //刷新总资产
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    Thread.sleep(1000);
                                                                    refreshAmount();
                                                                } catch (InterruptedException e) {
                                                                }
                                                            }
                                                        }).start();

                                                        // The red packet animation reads the TotalRedPacket
                                                        // that was just stored from this response.
                                                        playAddAmountAnim();
                                                        playAddIngotsAnim();

                                                        try {
                                                            Main1Activity.getInstance().refreshData();
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                });
                                            }
                                            // Stored after the dialog has been set up; the
                                            // dialog's close handler runs later, when the user
                                            // closes it.
                                            if (!dataJson.isNull("CurrentAmount")) {
                                                String currentAmount = dataJson.getString("CurrentAmount");
                                                AppConfig.getInstance().setCurrentAmount(currentAmount);
                                            }

                                            // Sets the timestamp that the bubble timer in initView
                                            // compares against for "wifi_bubble".
                                            AppConfig.getInstance().recordLatestRewardTarget(target);
                                            // Redraws at once from the stored totals; the delayed
                                            // refreshAmount after the dialog closes fetches them
                                            // again.
                                            refresh();
                                        } else {
                                            ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                        }
                                    }
                                });
                    }
                });
        // A null ad means loading could not start, so only a toast is shown. A ready ad is shown
        // immediately with reward type 0 and app visibility set first; otherwise the loading
        // dialog stays up until one of the load callbacks dismisses it.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                LoadingUtils.getInstance()
                        .showLoading(getActivity());
            }
        } else {
            ToastUtil.show("广告加载失败");
        }
    }


    /**
     * Rate-limited: if less than the configured interval has passed since the last recorded
     * interstitial show, nothing happens. Example: interval 60000 ms and last show 45 s ago
     * returns early.
     */
    private void showInterstitialFull() {
        long latestTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long now = System.currentTimeMillis();
        if (now - latestTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }

        // The ad source comes from AdPlatformSelector for AdType.INTERSTITIAL; the load callback
        // shows the ad only while Main1Activity is resumed.
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    if (Main1Activity.getInstance().isActivityResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        });
        // An ad that is already ready is shown here under the same resumed check; otherwise
        // onLoadSucc shows it later, and any exception is swallowed.
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                try {
                    if (Main1Activity.getInstance().isActivityResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

}
