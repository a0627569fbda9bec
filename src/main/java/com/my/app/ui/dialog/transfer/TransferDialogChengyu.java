/*
 * Builds and runs a full-screen withdrawal dialog whose state lives in static fields, so one
 * dialog is shown at a time and later calls share the last context, ratio and amount. show
 * inflates the layout, wires the click handlers and a looping marquee of join-group tips, then
 * calls loadLevelData. loadLevelData fetches the transfer config off the main thread and fills in
 * the balance, payable amount, level text and ratio list. Picking a ratio recomputes the payable
 * amount on the device. The two transfer buttons either settle through TransferDialog's helper
 * with a broadcast, or submit a request to the server and then optionally an upgrade, and reload
 * through loadLevelData.
 */
package com.my.app.ui.dialog.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.transfer_record.TransferRecordDialogChengyu;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.common.utils.marqueerecyclerview.LooperLayoutManager;
import com.my.common.utils.marqueerecyclerview.MarqueeRecyclerView;
import com.my.common.utils.marqueerecyclerview.SimpleAdapterQQ;
import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.BaseApplication;
import unnamed.Box;
import unnamed.Logger6;
import unnamed.ToastUtil;

/**
 * 提现对话框
 */
public class TransferDialogChengyu {

    /**
     * Tag used for every Logger6 entry written by this class.
     */
    public static final String TAG = "TransferDialogChengyu";
    /**
     * Context from the most recent show call. openQQ starts its activity from this field, so it
     * depends on show having run first.
     */
    public static Context context;
    /**
     * The one live dialog. show returns early while it is showing, and the go-upgrade and
     * Unwelcome paths dismiss it through this field rather than through a local.
     */
    public static Dialog dialog;
    /**
     * Vertical marquee for the tip lines. It is replaced on every show.
     */
    public static MarqueeRecyclerView marqueeView;
    public static SimpleAdapterQQ adapter;
    /**
     * Formats amounts with exactly two decimals, for example 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Ratio text exactly as the server sends it, with any percent sign kept. loadLevelData writes
     * it through setRatio, and the upgrade path reads it through getRatio.
     */
    public static String ratio = "";
    /**
     * Payable amount text taken from the server's amount field, with "0" rewritten to "0.00". It
     * is only written when TransferDialog has no helper.
     */
    public static String amount = "";

    /**
     * Lines for the marquee. show clears and refills the list each time, so repeated shows never
     * stack duplicate tips.
     */
    public static List<String> tips = new ArrayList<>();

    /**
     * Returns the amount stored by the last loadLevelData that ran without a helper. It stays an
     * empty string until then. The selection listener uses it when the current ratio is
     * re-selected.
     */
    public static String getAmount9() {
        return amount;
    }

    /**
     * Shows the dialog unless it is already showing. listener is told through onCLose when the
     * user leaves by the back button or by joining the QQ group.
     */
    public static void show(Context context, Listener listener) {
        // Assigned before the showing check, so even an ignored call replaces the context that
        // openQQ uses.
        TransferDialogChengyu.context = context;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = View.inflate(context, R.layout.activity_trasfer_chengyu, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Widens the window to MATCH_PARENT in both directions so the dialog covers the whole
        // screen, and pushes the changed attributes back onto the window.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        RelativeLayout _QQLayout = view.findViewById(R.id._QQLayout);

        // Dismisses and notifies the listener only when openQQ managed to start an activity. On
        // failure openQQ has already shown a toast and the dialog stays open.
        _QQLayout.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             if (TransferDialogChengyu.openQQ(AppConfig.getInstance().getQqKeyQun())) {
                                                 if (dialog != null && dialog.isShowing()) {
                                                     dialog.dismiss();
                                                 }
                                                 if (listener != null) {
                                                     listener.onCLose();
                                                 }
                                             }
                                         }
                                     }
        );
        // The looping layout manager makes the marquee cycle through the tips endlessly instead of
        // stopping at the last one.
        marqueeView = view.findViewById(R.id.paomadengvertical);
        marqueeView.setAutoRun(true);
        adapter = new SimpleAdapterQQ();
        marqueeView.setAdapter(adapter);
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLooping(true);
        marqueeView.setLayoutManager(layoutManager);
        // Cleared first because tips is static and would otherwise grow by five lines on every
        // show.
        tips.clear();
        tips.add("加群后收益直线提升100%!");
        tips.add("加入交流群，学习更多赚钱技巧~");
        tips.add("想获得更大收益吗？快来加入我们吧!");
        tips.add("加群可获得更多金币奖励!");
        tips.add("入群就有大额红包！");
        // Hands the adapter the shared list itself, then refreshes it before auto-scroll starts.
        adapter.items = tips;
        adapter.notifyDataSetChanged();
        marqueeView.startAutoScroll();

        ImageView _ImageViewBack = view.findViewById(R.id._ImageViewBack);

        // The back arrow closes the dialog and fires onCLose.
        _ImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onCLose();
                }
            }
        });

        ImageView _ImageViewTransferRecord = view.findViewById(R.id._ImageViewTransferRecord);

        // Opens the record dialog on top of this one without dismissing it.
        _ImageViewTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferRecordDialogChengyu.show(context);
            }
        });
        TextView _TextViewDesc = view.findViewById(R.id._TextViewDesc);
        // Shared list of ratio entries. loadLevelData clears and refills it, and both transfer
        // handlers scan it for the selected entry.
        List<AdapterChengyu.Item> items = new ArrayList<>();
        RecyclerView _RecyclerView = view.findViewById(R.id._RecyclerView);
        // This local adapter shadows the static marquee adapter field. From here on, adapter means
        // the ratio list.
        AdapterChengyu adapter = new AdapterChengyu(context, items);
        _RecyclerView.setAdapter(adapter);//设置适配器
        // Ratio entries scroll horizontally.
        _RecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        TextView _TextViewCurrentLevel = view.findViewById(R.id._TextViewCurrentLevel);
        TextView _TextViewR = view.findViewById(R.id._TextViewR);
        TextView _TextViewTA = view.findViewById(R.id._TextViewTA);

        TextView _TextViewRuleProgress = view.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = view.findViewById(R.id._TextViewRuleContent);

        ProgressBar _ProgressBarRule = view.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = view.findViewById(R.id._RelativeLayoutRule);
        TextView _TextViewGoUpgrade = view.findViewById(R.id._TextViewGoUpgrade);

        TextView _TextViewTransferDescsDestail = view.findViewById(R.id._TextViewTransferDescsDestail);
        // Opens the H5 page for the transfer description, passing the title and the URL from
        // AppConfig as _TITLE and _URL extras.
        _TextViewTransferDescsDestail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "提现说明");//转发参数
                intent.putExtra("_URL", AppConfig.getInstance().getTransferDesc());//转发参数
                context.startActivity(intent);
            }
        });

        // Closes this dialog before opening the level reward dialog. Its onClose is empty, so
        // nothing reopens the withdrawal dialog afterwards.
        _TextViewGoUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferDialogChengyu.dialog.dismiss();
                LevelRewardDialog.showLevelReward(context, new LevelRewardDialog.Listener() {
                    @Override
                    public void onClose() {
                    }
                });
            }
        });

        // Called when a ratio entry is tapped. It shows the unlock progress for ratios above the
        // current one, then recomputes the payable amount.
        adapter.setListener(new AdapterChengyu.Listener() {
            @Override
            public void onItemSelected(AdapterChengyu.Item item) {
                String levelName = item.levelName;
                String selectedText = adapter.getSelectedText();
                String userRule = item.unlockRule;
                // Only the text before the first hyphen is used. For the rule "0-7级" produced by
                // loadLevelData, max becomes 0. Integer.valueOf throws if that text is not a
                // number, and no try surrounds this step.
                String[] split = userRule.split("-");

                String levelMax = split[0];

                int max = Integer.valueOf(levelMax);

                // i is the tapped ratio and j is the current ratio from the adapter, both with the
                // percent sign removed. For example, tapping "40%" while at "30%" gives 40 > 30,
                // so the rule panel is shown. An equal or lower ratio hides it.
                double i = Double.valueOf(levelName.replace("%", ""));
                double j = Double.valueOf(selectedText.replace("%", ""));

                if (i > j) {
                    _ProgressBarRule.setMax(max);
                    // The progress bar runs from 0 to max, filled to the user's current reward
                    // level.
                    _ProgressBarRule.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                    _TextViewRuleProgress.setText(AppConfig.getInstance().getRewardLevelByAnswers() + "/" + max);
                    // The remaining levels are max minus the current level. For example, max 15 at
                    // level 9 reads "再升6级".
                    String tip = "当前等级" + AppConfig.getInstance().getRewardLevelByAnswers()
                            + "级,再升" + (Integer.valueOf(levelMax) - AppConfig.getInstance().getRewardLevelByAnswers())
                            + "级可提升" + item.levelName + "提现比例";
                    _TextViewRuleContent.setText(tip);
                    _RelativeLayoutRule.setVisibility(View.VISIBLE);
                } else {
                    _RelativeLayoutRule.setVisibility(View.GONE);
                }
                // With a helper, the balance comes from it, and the payable amount is balance /
                // 100 × ratio. For example, 20.00 at "40%" gives 8.00. It returns so the
                // server-amount branch below is skipped. Any exception here is logged and also
                // returns.
                try {
                    TransferDialog.Helper helper = TransferDialog.getHelper();
                    if (helper != null) {
                        double balance = helper.getAmount();
                        _TextViewR.setText(decimalFormat.format(balance) + "元");
                        double value = Double.valueOf(item.levelName.replace("%", ""));
                        double t = Double.valueOf(balance) / 100 * value;
                        _TextViewTA.setText(decimalFormat.format(t) + "元");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger6.log(TAG, e.getMessage() + "");
                    return;
                }

                try {
                    // Without a helper, re-tapping the current ratio shows the server's own
                    // amount. Any other ratio is estimated as total red packet / 100 × ratio, for
                    // example "12.5" at "30%" gives 3.75. Parse failures are only printed, and the
                    // old text stays.
                    if (item.levelName.equals(selectedText)) {
                        _TextViewTA.setText(getAmount9() + "元");
                    } else {
                        double value = Double.valueOf(AppConfig.getInstance().getTotalRedPacket()) / 100 * Double.valueOf(item.levelName.replace("%", ""));
                        _TextViewTA.setText(decimalFormat.format(value) + "元");
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Logger6.log(TAG, e1.getMessage() + "");
                    }
                }
            }
        });

        // Runs after the selection listener is attached. The list fills asynchronously when the
        // config response arrives.
        loadLevelData(context, view, items, adapter);

        RelativeLayout _RelativeLayoutTransferButton = view.findViewById(R.id.transferButtonLayout);
        _RelativeLayoutTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a helper, no request is made. It shows success with the current payable
                // text, broadcasts action com.my.app.wx carrying the package name and that text,
                // and then zeroes both amounts and the helper's amount.
                TransferDialog.Helper helper = TransferDialog.getHelper();
                if (helper != null) {
                    TransferSuccessDialog.show(context, _TextViewTA.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", _TextViewTA.getText().toString());
                    context.sendBroadcast(intent);
                    _TextViewR.setText("0元");
                    _TextViewTA.setText("0元");
                    helper.setAmount(0);
                    return;
                }
                // Without a WeChat openid the request cannot be built, so the login dialog is
                // shown instead.
                if (AppConfig.getInstance().getOpenid() == null) {
                    WXLoginDialog.showLoginDialog(context);
                    return;
                }
                // The last entry whose selected flag is true wins. If none is selected, the click
                // does nothing.
                AdapterChengyu.Item result = null;

                List<AdapterChengyu.Item> data = items;
                for (AdapterChengyu.Item item : data) {
                    if (item.selected == true) {
                        result = item;
                    }
                }

                if (result == null) return;
                // Only the entry that matches the current ratio from the adapter can be withdrawn.
                // A higher, still-locked ratio gets a toast.
                if (!result.levelName.equals(adapter.getSelectedText())) {
                    ToastUtil.show("满足条件才可以解锁该比例哦~");
                    return;
                }
                // The loading indicator is dismissed in both the result consumer and the error
                // consumer.
                LoadingUtils.getInstance().showLoading(context);
                //apply
                io.reactivex.rxjava3.core.Flowable.create(new io.reactivex.rxjava3.core.FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        // The request body is wid 31, the openid and the nickname. submitTransfer
                        // runs on the io scheduler and its Box is emitted once, then handled on
                        // the main thread.
                        Map<String, Object> map = new HashMap<>();
                        map.put("wid", 31);
                        map.put("openid", AppConfig.getInstance().getOpenid());
                        map.put("user_name", AppConfig.getInstance().getNickname());

                        emitter.onNext(ApiClient.getInstance().submitTransfer(map));
                    }
                }, io.reactivex.rxjava3.core.BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.rxjava3.functions.Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> data) throws Throwable {
                                LoadingUtils.getInstance().dismissLoading();
                                // A non-null getItem marks a failed call. Otherwise getValue holds
                                // the JSON response text.
                                if (data.getItem() != null) {
                                    ToastUtil.show("网络请求失败");
                                } else {
                                    String string = data.getValue();
                                    JSONObject jsonObject = new JSONObject(string);

                                    // Checked before Code. A value of 1 marks the user state as 1,
                                    // closes the dialog and exits the app.
                                    if (!jsonObject.isNull("Unwelcome")) {
                                        int unwelcome = jsonObject.getInt("Unwelcome");
                                        if (unwelcome == 1) {
                                            AppConfig.getInstance().setUserState(1);
                                            dialog.dismiss();
                                            BaseApplication.getInstance().exitApp();
                                            return;
                                        }
                                    }

                                    // The transfer response uses capitalised Code and Msg keys,
                                    // unlike the lowercase code key in the config response. Any
                                    // non-zero code shows Msg in the failure dialog.
                                    int code = jsonObject.getInt("Code");
                                    if (code == 0) {
                                        //申请成功
                                        TransferSuccessDialog.show(context, _TextViewTA.getText().toString());
                                        // A positive pending upgrade level triggers an upgrade
                                        // request before reloading. Zero reloads at once.
                                        int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                        if (updateLevel > 0) {
                                            io.reactivex.rxjava3.core.Flowable.create(new io.reactivex.rxjava3.core.FlowableOnSubscribe<Box<String>>() {
                                                @Override
                                                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                    emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                                }
                                            }, io.reactivex.rxjava3.core.BackpressureStrategy.DROP)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Box<String>>() {
                                                        @Override
                                                        public void accept(Box<String> data) throws Throwable {
                                                            if (data.getItem() == null) {
                                                                String string = data.getValue();
                                                                JSONObject jsonObject = new JSONObject(string);
                                                                int upgradeCode = jsonObject.getInt("Code");
                                                                // decided by the code of the upgrade request
                                                                if (upgradeCode == -100) {
                                                                    // A -100 reply stores the same level again, so the
                                                                    // upgrade is retried after the next successful
                                                                    // transfer.
                                                                    AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                                } else if (upgradeCode == 0) {
                                                                    // For levels 30, 40, 45 and 48, the old ratio is
                                                                    // saved before loadLevelData, because that call
                                                                    // overwrites ratio through setRatio.
                                                                    if (updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48) {
                                                                        AppConfig.getInstance().setOldRatio(getRatio());
                                                                        AppConfig.getInstance().setShowRatioUi(true);
                                                                    }
                                                                    // Clearing the pending level makes the reload show
                                                                    // the unlock-level text instead of the next-ratio
                                                                    // hint.
                                                                    AppConfig.getInstance().setUpdateLevel(0);
                                                                    loadLevelData(context, view, items, adapter);
                                                                }
                                                            }
                                                        }
                                                    }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Throwable {
                                                            // Upgrade failures are only printed. The pending
                                                            // level stays set and no reload happens.
                                                            throwable.printStackTrace();
                                                        }
                                                    });
                                        } else {
                                            loadLevelData(context, view, items, adapter);
                                        }
                                    } else {
                                        String msg = jsonObject.getString("Msg");
                                        TransferFailureDialog.show(context, msg);
                                    }
                                }
                            }
                        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                // Any error in the request or in parsing its JSON dismisses the
                                // loading indicator and shows the network failure toast.
                                LoadingUtils.getInstance().dismissLoading();
                                ToastUtil.show("网络请求失败");
                            }
                        });
            }
        });

        // Runs the same flow as the transfer button layout above, so any change to one must be
        // repeated in the other.
        ImageView _ImageViewTransfer = view.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferDialog.Helper helper = TransferDialog.getHelper();
                if (helper != null) {
                    TransferSuccessDialog.show(context, _TextViewTA.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", _TextViewTA.getText().toString());
                    context.sendBroadcast(intent);
                    _TextViewR.setText("0元");
                    _TextViewTA.setText("0元");
                    helper.setAmount(0);
                    return;
                }
                if (AppConfig.getInstance().getOpenid() == null) {
                    WXLoginDialog.showLoginDialog(context);
                    return;
                }
                AdapterChengyu.Item result = null;

                List<AdapterChengyu.Item> data = items;
                for (AdapterChengyu.Item item : data) {
                    if (item.selected == true) {
                        result = item;
                    }
                }

                if (result == null) return;
                if (!result.levelName.equals(adapter.getSelectedText())) {
                    ToastUtil.show("满足条件才可以解锁该比例哦~");
                    return;
                }
                LoadingUtils.getInstance().showLoading(context);
                //apply
                io.reactivex.rxjava3.core.Flowable.create(new io.reactivex.rxjava3.core.FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        Map<String, Object> map = new HashMap<>();
                        map.put("wid", 31);
                        map.put("openid", AppConfig.getInstance().getOpenid());
                        map.put("user_name", AppConfig.getInstance().getNickname());

                        emitter.onNext(ApiClient.getInstance().submitTransfer(map));
                    }
                }, io.reactivex.rxjava3.core.BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.rxjava3.functions.Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> data) throws Throwable {
                                LoadingUtils.getInstance().dismissLoading();
                                if (data.getItem() != null) {
                                    ToastUtil.show("网络请求失败");
                                } else {
                                    String string = data.getValue();
                                    JSONObject jsonObject = new JSONObject(string);

                                    if (!jsonObject.isNull("Unwelcome")) {
                                        int unwelcome = jsonObject.getInt("Unwelcome");
                                        if (unwelcome == 1) {
                                            AppConfig.getInstance().setUserState(1);
                                            dialog.dismiss();
                                            BaseApplication.getInstance().exitApp();
                                            return;
                                        }
                                    }

                                    int code = jsonObject.getInt("Code");
                                    if (code == 0) {
                                        //申请成功
                                        TransferSuccessDialog.show(context, _TextViewTA.getText().toString());
                                        int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                        if (updateLevel > 0) {
                                            io.reactivex.rxjava3.core.Flowable.create(new io.reactivex.rxjava3.core.FlowableOnSubscribe<Box<String>>() {
                                                @Override
                                                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                    emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                                }
                                            }, io.reactivex.rxjava3.core.BackpressureStrategy.DROP)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Box<String>>() {
                                                        @Override
                                                        public void accept(Box<String> data) throws Throwable {
                                                            if (data.getItem() == null) {
                                                                String string = data.getValue();
                                                                JSONObject jsonObject = new JSONObject(string);
                                                                int upgradeCode = jsonObject.getInt("Code");
                                                                // decided by the code of the upgrade request
                                                                if (upgradeCode == -100) {
                                                                    AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                                } else if (upgradeCode == 0) {
                                                                    if (updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48) {
                                                                        AppConfig.getInstance().setOldRatio(getRatio());
                                                                        AppConfig.getInstance().setShowRatioUi(true);
                                                                    }
                                                                    AppConfig.getInstance().setUpdateLevel(0);
                                                                    loadLevelData(context, view, items, adapter);
                                                                }
                                                            }
                                                        }
                                                    }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Throwable {
                                                            throwable.printStackTrace();
                                                        }
                                                    });
                                        } else {
                                            loadLevelData(context, view, items, adapter);
                                        }
                                    } else {
                                        String msg = jsonObject.getString("Msg");
                                        TransferFailureDialog.show(context, msg);
                                    }

                                }
                            }
                        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                LoadingUtils.getInstance().dismissLoading();
                                ToastUtil.show("网络请求失败");
                            }
                        });
            }
        });
    }


    /**
     * Fetches the transfer config and redraws the amounts, level text, ratio entries and
     * description from it. The view must be the inflated dialog layout, because the text views are
     * looked up again from it on each call.
     */
    public static void loadLevelData(Context context, View view, List<AdapterChengyu.Item> items, AdapterChengyu adapter) {
        // Dismissed when the response arrives or on error. A response with a non-zero code leaves
        // every view unchanged.
        LoadingUtils.getInstance().showLoading(context);

        TextView _TextViewCurrentLevel = view.findViewById(R.id._TextViewCurrentLevel);
        TextView _TextViewR = view.findViewById(R.id._TextViewR);
        TextView _TextViewTA = view.findViewById(R.id._TextViewTA);

        TextView _TextViewRuleProgress = view.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = view.findViewById(R.id._TextViewRuleContent);

        ProgressBar _ProgressBarRule = view.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = view.findViewById(R.id._RelativeLayoutRule);

        TextView _TextViewDesc = view.findViewById(R.id._TextViewDesc);
        io.reactivex.rxjava3.core.Flowable.create(new io.reactivex.rxjava3.core.FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getTransferConfig());
            }
        }, io.reactivex.rxjava3.core.BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> data) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        if (data.getItem() == null) {
                            String string = data.getValue();
                            JSONObject jsonObject = new JSONObject(string);
                            // Only code 0 fills the views, from the data object.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                String redPacket = jsonObjectData.getString("redPacket");
                                JSONArray levelConfigs = jsonObjectData.getJSONArray("levelConfigs");
                                // Stored so the selection listener can estimate amounts for other
                                // ratios.
                                AppConfig.getInstance().setTotalRedPacket(redPacket);
                                int unlockLevel = AppConfig.getInstance().getRewardLevelByAnswers();
                                AppConfig.getInstance().getAnswerThresholds().getInt(String.valueOf(AppConfig.getInstance().getRewardLevelByAnswers() + 1));

                                String ratio = jsonObjectData.getString("ratio");

                                try {
                                    // "30%" is parsed to 30.0. If the parse fails, it is only
                                    // printed and the stored current ratio keeps its old value.
                                    float ratioValue = Float.valueOf(ratio.replace("%", ""));
                                    AppConfig.getInstance().setCurrentRatio(ratioValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Both are set before the entries are rebuilt, so the listener and
                                // the transfer handlers compare against the new ratio.
                                setRatio(ratio);
                                adapter.setSelectedText(ratio);
                                TransferDialog.Helper helper = TransferDialog.getHelper();
                                // With a helper, the balance and payable amount come from it, for
                                // example 50 at "20%" gives 10.00. Otherwise both come straight
                                // from the server's redPacket and amount fields.
                                if (helper != null) {

                                    double totalRedpacket = helper.getAmount();
                                    _TextViewR.setText(decimalFormat.format(totalRedpacket) + "元");
                                    double value = Double.valueOf(ratio.replace("%", ""));
                                    double ta = Double.valueOf(totalRedpacket) / 100 * value;
                                    _TextViewTA.setText(decimalFormat.format(ta) + "元");
                                } else {
                                    _TextViewR.setText(redPacket + "元");
                                    String amount = jsonObjectData.getString("amount");
                                    // Only the exact text "0" is rewritten, so the payable amount
                                    // reads "0.00". Other values are shown as sent.
                                    if (amount.equals("0")) {
                                        amount = "0.00";
                                    }
                                    _TextViewTA.setText(amount + "元");
                                    setAmount(amount);
                                }
                                int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                LogUtil.wxz("updateLevel1:" + updateLevel);
                                Logger6.log(TAG, "updateLevel1:" + updateLevel);

                                String text;
                                // With an upgrade pending, the hint names the ratio of the entry
                                // after the current one. For ratios 20%, 30%, 40% and a current
                                // 30%, index becomes 1 and the hint shows 40%. If nothing matches,
                                // index stays 0.
                                if (updateLevel > 0) {
                                    int index = 0;
                                    JSONObject jsonObject1;
                                    for (int num = 0; num < levelConfigs.length(); num++) {
                                        jsonObject1 = levelConfigs.getJSONObject(num);

                                        if (ratio.equals(jsonObject1.getString("ratio"))) {
                                            index = num;
                                        }
                                    }
                                    // When the current ratio is the last entry, there is no next
                                    // ratio, so the text is empty.
                                    if (index + 1 < levelConfigs.length()) {
                                        LogUtil.wxz("refresh----index==" + index + "--1111----levelConfigs.length()===" + levelConfigs.length());
                                        JSONObject jsonObjectFinal = levelConfigs.getJSONObject(index + 1);
                                        LogUtil.wxz("refresh----index==" + index + "--2222----levelConfigs.length()===" + levelConfigs.length());
                                        String ratio2 = jsonObjectFinal.getString("ratio");
                                        text = "<font color='#da5e20'>把当前余额提完之后,提现比例变为</font><font color='#ff241e'><b>" + ratio2 + "</b></font>";
                                    } else {
                                        LogUtil.wxz("当前等级已经达到48级以上，比例最高");
                                        text = "";
                                    }

                                } else {
                                    // Without a pending upgrade, it shows the unlock level and
                                    // current ratio as coloured HTML.
                                    text = "<font color='#da5e20'>当前解锁等级:</font><font color='#ff241e'><b>" + unlockLevel + "</b></font>级 <font color='#da5e20'>提现比例</font><font color='#ff241e'><b>" + ratio + "</b></font>";
                                }


                                Logger6.log(TAG, "text:\n" + text);
                                // Html.fromHtml renders the font colours and bold tags in the
                                // text.
                                _TextViewCurrentLevel.setText(Html.fromHtml(text));
                                AppConfig.getInstance().setNewRatio(ratio);

                                // Entries before the one matching the ratio are built as unlocked.
                                // The matching entry and all after it are built as locked, and
                                // only the matching one gets the second flag set to true. For 20%,
                                // 30%, 40% at 30%, the flags are (true,false), (false,true),
                                // (false,false). With no match, every entry stays unlocked.
                                items.clear();
                                boolean isUnlock = true;
                                boolean isHighestUnlockRule = false;
                                JSONObject jsonObject1;
                                for (int num = 0; num < levelConfigs.length(); num++) {
                                    jsonObject1 = levelConfigs.getJSONObject(num);
                                    int id = jsonObject1.getInt("id");
                                    String unlockRule = jsonObject1.getString("title");
                                    String levelName = jsonObject1.getString("ratio");
                                    // Rewritten so that the selection listener reads 0 from the
                                    // text before the hyphen.
                                    if (unlockRule.equals("1-7级")) {
                                        unlockRule = "0-7级";
                                    }

                                    if (ratio.equals(levelName)) {
                                        isUnlock = false;
                                    }

                                    if (isUnlock) {
                                        items.add(new AdapterChengyu.Item(isUnlock, false, id, unlockRule, levelName));
                                    } else {
                                        if (!isHighestUnlockRule) {
                                            items.add(new AdapterChengyu.Item(isUnlock, true, id, unlockRule, levelName));
                                            isHighestUnlockRule = true;
                                        } else {
                                            items.add(new AdapterChengyu.Item(isUnlock, false, id, unlockRule, levelName));
                                        }
                                    }
                                }

                                adapter.notifyDataSetChanged();

                                // Each tip line is joined with a trailing newline, so the
                                // description ends in a blank line.
                                JSONArray tipBarList = jsonObjectData.getJSONArray("tipBarList");
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < tipBarList.length(); i++) {
                                    sb.append(tipBarList.getString(i) + "\n");
                                }
                                _TextViewDesc.setText(sb.toString());
                            }
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // On failure the loading indicator is dismissed and the views keep what
                        // they showed before.
                        LoadingUtils.getInstance().dismissLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Opens the QQ group join page for key through an implicit intent from the static context. A
     * null key shows a toast and returns false. Any exception from startActivity, for example when
     * no app handles the scheme, shows a toast and returns false. It returns true only after the
     * activity starts.
     */
    public static boolean openQQ(String key) {
        if (key == null) {
            ToastUtil.show("出现异常!");
            return false;
        }
        // The key is appended to the end of a fixed URL-encoded prefix without further encoding.
        String uri = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key;
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.show("未安装手Q或安装的版本不支持!");
            LogUtil.wxz("未安装手Q或安装的版本不支持----错误异常");
            return false;
        }
    }

    /**
     * Returns the ratio from the last successful loadLevelData. It is an empty string before that.
     */
    public static String getRatio() {
        return ratio;
    }

    /**
     * Stores the amount and returns the same value.
     */
    public static String setAmount(String amount) {
        TransferDialogChengyu.amount = amount;
        return amount;
    }

    /**
     * Stores the ratio and returns the same value. getRatio reads it back for the old-ratio
     * record.
     */
    public static String setRatio(String ratio) {
        TransferDialogChengyu.ratio = ratio;
        return ratio;
    }


    /**
     * Receives onCLose after the dialog is dismissed by the back arrow or by a successful QQ join.
     */
    public static interface Listener {
        void onCLose();
    }

    /**
     * Balance and amount accessors, both held as doubles.
     */
    public static interface Helper {
        public double getBalance();

        public double getAmount();

        public void setBalance(double balance);

        public void setAmount(double amount);
    }
}
