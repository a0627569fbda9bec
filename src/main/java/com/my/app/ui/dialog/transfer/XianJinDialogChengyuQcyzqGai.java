/*
 * Builds a full-screen cash-withdrawal dialog from a layout. It fills in the balance, the nickname
 * and a requirement hint, and wires each button to other dialogs or an H5 page. The transfer
 * button either takes the TransferDialog helper path or, with a WeChat openid and a selected item
 * whose subtitle matches the adapter's ratio, submits the transfer off the main thread. It then
 * shows success, failure or blocked-user handling from the JSON reply. A single static Dialog is
 * shared by show and every click handler, so only one instance is live at a time.
 */
package com.my.app.ui.dialog.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.WXLoginS2DialogTTXS;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuTtxs;
import com.my.app.ui.dialog.myChengyu.MyChengyuDialogGai;
import com.my.app.ui.dialog.transfer_record.TransferRecordDialogChengyuTtxs;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BaseApplication;
import unnamed.Box;
import unnamed.ToastUtil;

public class XianJinDialogChengyuQcyzqGai {
    public static final String TAG = XianJinDialogChengyuQcyzqGai.class.getSimpleName();
    /**
     * Holds the one live instance; show refuses to build a second while it is showing, and the
     * click handlers dismiss it through this field.
     */
    public static Dialog dialog;
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    public static String placeholder = "";
    public static String balanceText = "";

    /**
     * Writes the stored total money into the balance view and tells the adapter to redraw; show
     * calls it once, after the list and handlers are set up.
     */
    public static void refreshData(Context act, View v, List<AdapterXianjinQcyzqGai.Item> datalist, AdapterXianjinQcyzqGai adapter) {
        final TextView currentLevelView = v.findViewById(R.id._TextViewCurrentLevel);
        final TextView rView = v.findViewById(R.id._TextViewR);
        TextView amountView = v.findViewById(R.id._TextViewTA);
        TextView ruleProgressView = v.findViewById(R.id._TextViewRuleProgress);
        TextView ruleContentView = (TextView) v.findViewById(R.id._TextViewRuleContent);
        ProgressBar ruleProgressBar = (ProgressBar) v.findViewById(R.id._ProgressBarRule);
        final RelativeLayout ruleLayout = v.findViewById(R.id._RelativeLayoutRule);
        final TextView descView = v.findViewById(R.id._TextViewDesc);

        double balance = AppConfig.getInstance().getTotalMoney();
        // The double is joined to the text as Java prints it, not through decimalFormat, so a
        // balance of 3 shows as "3.0元" and 12.5 as "12.5元".
        rView.setText(balance + "元");
        adapter.notifyDataSetChanged();
    }

    public interface Helper {
        double getAmount();

        double getBalance();

        void setAmount(double amountNew);

        void setBalance(double balanceNew);
    }

    public interface Listener {
        /**
         * Fired only by the back button, after the dialog has been dismissed.
         */
        void onCLose();
    }

    /**
     * Does nothing while a dialog is already showing; otherwise it inflates the layout, shows it
     * and then binds views, so every handler below captures this call's views and list.
     */
    public static void show(Context act, final Listener listener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final View v = View.inflate(act, R.layout.activity_xianjin_chengyu_qcyzq_gai, null);
        dialog = new Dialog(act, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        // The window size is set after setContentView and before show, making the dialog fill the
        // whole screen in both directions.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ((ImageView) v.findViewById(R.id._ImageViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onCLose();
                }
            }
        });
        ((ImageView) v.findViewById(R.id.qushengjiImageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog before opening the level-reward dialog, whose onClose does
                // nothing, so this screen does not reappear on its own.
                dialog.dismiss();
                LevelRewardDialogChengyuTtxs.showDialog(act, new LevelRewardDialogChengyuTtxs.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });
        ((TextView) v.findViewById(R.id.settingTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyChengyuDialogGai.showDialog(act, new MyChengyuDialogGai.Listener() {
                    @Override
                    public void onRefresh() {

                    }
                });
            }
        });
        ((ImageView) v.findViewById(R.id._ImageViewTransferRecord)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferRecordDialogChengyuTtxs.show(act);
            }
        });
        final TextView descView = v.findViewById(R.id._TextViewDesc);

        final List<AdapterXianjinQcyzqGai.Item> datalist = new ArrayList<>();
        final RecyclerView recyclerView = v.findViewById(R.id._RecyclerView);
        final AdapterXianjinQcyzqGai adapter = new AdapterXianjinQcyzqGai(act, datalist);
        recyclerView.setAdapter(adapter);
        // One column, with scrolling off in both directions, so the list never scrolls by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(act, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        adapter.notifyDataSetChanged();

        final TextView nickNameView = v.findViewById(R.id.nickNameTextView);
        // A null nickname falls back to a fixed guest label; an empty string is shown as is.
        nickNameView.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());

        final TextView contentView = v.findViewById(R.id._ContentTextView);
        // Only the first unmet condition is shown, checked in order: level, total money,
        // qualifying login days, tier. For example, level 25 and 1200 money with three qualifying
        // days shows the login text with count 3. If all pass and the tier is 12 or more, the text
        // set in the layout stays.
        int level = AppConfig.getInstance().getRewardLevel();
        if (level < 21) {
            contentView.setText("累计闯关20关");
        } else if (AppConfig.getInstance().getTotalMoney() < 1000) {
            contentView.setText("金额满1000元");
        } else {
            // The stored dates are split on "-", and empty pieces from leading or doubled dashes
            // are skipped. A date counts only if that day's correct answers are 5 or more; other
            // days are just logged.
            String[] split = AppConfig.getInstance().getLoginDatesString().split("-");
            int count = 0;
            for (String item : split) {
                if (item.length() > 0) {
                    int dateItemTrueTimes = AppConfig.getInstance().getTodayAnswerTrueNumForDate(item);
                    if (dateItemTrueTimes >= 5) {
                        count += 1;
                    } else {
                        LogUtil.logDefault("此天未通过5关" + "--item===" + item + "---dateItemTrueTimes==" + dateItemTrueTimes);
                    }
                }
            }
            if(count < 5){
                contentView.setText("累计登录5天，每天通过5关\n当前登录天数：" + count + "；今日通关数：" + AppConfig.getInstance().getTodayTongGuanNum());
            } else{
                // The tier is looked up with level - 1, and level is at least 21 on this path, so
                // the index is at least 20.
                if(AppConfig.getInstance().getRewardTier(level - 1) < 12){
                    contentView.setText("等级达到12级");
                }
            }
        }
        final TextView currentLevelView = v.findViewById(R.id._TextViewCurrentLevel);
        final TextView rView = v.findViewById(R.id._TextViewR);
        final TextView amountView = v.findViewById(R.id._TextViewTA);
        TextView ruleProgressView = v.findViewById(R.id._TextViewRuleProgress);
        TextView ruleContentView = (TextView) v.findViewById(R.id._TextViewRuleContent);
        ProgressBar ruleProgressBar = (ProgressBar) v.findViewById(R.id._ProgressBarRule);
        final RelativeLayout ruleLayout = v.findViewById(R.id._RelativeLayoutRule);
        final TextView goUpgradeView = (TextView) v.findViewById(R.id._TextViewGoUpgrade);
        TextView zhuanyinghuabtn = v.findViewById(R.id._TextViewTransferDescsDestail);
        zhuanyinghuabtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the transfer description in H5Activity, passing the title and URL as the
                // "_TITLE" and "_URL" extras.
                Intent intent = new Intent(act, H5Activity.class);
                intent.putExtra("_TITLE", "提现说明");
                intent.putExtra("_URL", AppConfig.getInstance().getTransferDesc());
                act.startActivity(intent);
            }
        });
        goUpgradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the other upgrade button, this dialog closes first and is not restored
                // when the level reward dialog closes.
                dialog.dismiss();
                LevelRewardDialog.showLevelReward(act, new LevelRewardDialog.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });
        // Runs after every view is bound, so the balance text and adapter redraw apply to this
        // call's views.
        refreshData(act, v, datalist, adapter);
        ((RelativeLayout) v.findViewById(R.id.transferButtonLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When TransferDialog exposes a helper, no request is sent. The button shows
                // success with the current amount text and broadcasts "com.my.app.wx" with the
                // package name and amount. It then sets both amount views to "0元" and the helper
                // amount to zero.
                TransferDialog.Helper helper = TransferDialog.getHelper();
                if (helper != null) {
                    TransferSuccessDialogTTXS.showTransferSuccess(act, amountView.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", act.getPackageName());
                    intent.putExtra("amount", amountView.getText().toString());
                    act.sendBroadcast(intent);
                    rView.setText("0元");
                    amountView.setText("0元");
                    helper.setAmount(0D);
                } else {
                    // Without an openid the WeChat login dialog is shown instead and nothing else
                    // happens on this click.
                    if (AppConfig.getInstance().getOpenid() == null) {
                        WXLoginS2DialogTTXS.showWxLoginDialog(act);
                    } else {
                        // If several items are selected, the last one in list order wins; with
                        // none selected the click is ignored.
                        AdapterXianjinQcyzqGai.Item selectedItem = null;
                        for (AdapterXianjinQcyzqGai.Item item : datalist) {
                            if (item.selected) {
                                selectedItem = item;
                            }
                        }
                        if (selectedItem == null) {
                            return;
                        }
                        // The selected item's subtitle must equal the adapter's current ratio
                        // exactly, or a toast is shown and no request is made.
                        if (!selectedItem.subtitle.equals(adapter.getRatio())) {
                            ToastUtil.showToast("满足条件才可以解锁该比例哦~");
                            return;
                        }
                        // submitTransfer runs on the io scheduler with openid, nickname and the
                        // fixed "wid". The reply is handled on the main thread, so views and
                        // dialogs can be touched in the consumers.
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                Map<String, Object> params = new HashMap<String, Object>();
                                params.put("wid", 31);
                                params.put("openid", AppConfig.getInstance().getOpenid());
                                params.put("user_name", AppConfig.getInstance().getNickname());
                                emitter.onNext(ApiClient.getInstance().submitTransfer(params));
                            }
                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> result) throws Throwable {
                                        LoadingUtils.getInstance().dismissLoading();
                                        // A non-null item in the Box is treated as a request
                                        // failure; only otherwise is the value parsed as JSON.
                                        if (result.getItem() != null) {
                                            ToastUtil.showToast("网络请求失败");
                                        } else {
                                            String value = result.getValue();
                                            JSONObject robj = new JSONObject(value);
                                            // The server flags a blocked user with "Unwelcome" = 1
                                            if (!robj.isNull("Unwelcome") && robj.getInt("Unwelcome") == 1) {
                                                AppConfig.getInstance().setUserState(1);
                                                dialog.dismiss();
                                                BaseApplication.getInstance().handleUnwelcomeUser();
                                                return;
                                            }
                                            // Read only after the blocked-user check, so a blocked
                                            // reply never reaches this. Code 0 shows the success
                                            // dialog with the amount text; any other code shows
                                            // the server's "Msg" in the failure dialog.
                                            if (robj.getInt("Code") == 0) {

                                                TransferSuccessDialogTTXS.showTransferSuccess(act, amountView.getText().toString());
                                            } else {
                                                String msg = robj.getString("Msg");
                                                TransferFailureDialogTTXS.show(act, msg);
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Throwable {
                                        // Besides request errors, RxJava's lambda subscriber
                                        // routes exceptions thrown in the success consumer here. A
                                        // reply that is not valid JSON, or lacks "Code", therefore
                                        // ends in this toast.
                                        LoadingUtils.getInstance().dismissLoading();
                                        ToastUtil.showToast("网络请求失败");
                                    }
                                });
                    }
                }
            }
        });
        ((ImageView) v.findViewById(R.id._ImageViewTransfer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no openid, the login dialog is shown and the nickname view re-read at once;
                // with one, the current requirement text is shown as a toast.
                if (AppConfig.getInstance().getOpenid() == null) {
                    WXLoginS2DialogTTXS.showWxLoginDialog(act);
                    nickNameView.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
                } else {
                    ToastUtil.showToast(contentView.getText());
                }
            }
        });
    }
}
