/*
 * Builds and drives a full-screen withdrawal dialog. show inflates the layout, wires the buttons
 * and a three-column grid of ratio tiers, then calls refreshLevelView. refreshLevelView fetches
 * the transfer config on an io thread and, on the main thread, fills the balance labels, the hint
 * text and the tier list. Static state (dialog, ratio, amountText, helper) is shared between these
 * paths and the click handlers, which is why a second show while the dialog is visible returns
 * early. When getHelper finds an implementation by reflection, amounts come from it and the
 * transfer button finishes locally; otherwise the button posts a transfer request and, on success,
 * may request a level upgrade before refreshing again.
 */
package com.my.app.ui.dialog.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.transfer_record.TransferRecordDialog;
import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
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
 * All members are static, so only one dialog's state exists at a time; a new show call overwrites
 * dialog but reuses ratio, amountText and helper.
 */
public class TransferDialog {

    /**
     * Tag passed to Logger6 for the debug lines in this class.
     */
    public static final String TAG = "TransferDialog";
    /**
     * Cached result of getHelper; it stays null when the class cannot be loaded, so each getHelper
     * call retries the lookup.
     */
    public static Helper helper;

    /**
     * Two fixed decimals, e.g. 12.5 is formatted as "12.50"; it is only used from main-thread
     * callbacks and click handlers.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * The current tier's ratio exactly as the server sent it, percent sign included (e.g. "30%");
     * getRatio reads it when an upgrade succeeds.
     */
    public static String ratio = "";
    /**
     * The server "amount" string saved when no helper exists, with "0" rewritten as "0.00"; item
     * clicks on the current tier show it unchanged.
     */
    public static String amountText = "";

    /**
     * Returns the last value stored by setAmountText, or an empty string before the first config
     * load.
     */
    public static String getAmountText() {
        return amountText;
    }

    /**
     * The dialog most recently built by show; the back button, the upgrade button and the
     * unwelcome-account branch dismiss it.
     */
    public static Dialog dialog;

    /**
     * Shows the loading indicator, then fetches the config and rewrites the labels, the hint, the
     * tier list and the tip text from it; views are looked up by id on the given root.
     */
    public static void refreshLevelView(Context context, View view, List<Adapter.Item> data, Adapter adapter) {
        LoadingUtils.getInstance().showLoading(context);

        TextView _TextViewCurrentLevel = view.findViewById(R.id._TextViewCurrentLevel);//提示栏的文字
        TextView levelR = view.findViewById(R.id._TextViewR);
        TextView levelTA = view.findViewById(R.id._TextViewTA);
        TextView _TextViewRuleProgress = view.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = view.findViewById(R.id._TextViewRuleContent);
        ProgressBar _ProgressBarRule = view.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = view.findViewById(R.id._RelativeLayoutRule);
        TextView _TextViewDesc = view.findViewById(R.id._TextViewDesc);

        // Flowable.create wraps the blocking getTransferConfig call; subscribeOn moves it to an io
        // thread and observeOn brings the result back for view updates, while an exception thrown
        // inside subscribe reaches the error consumer.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().getTransferConfig());
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> _Box) throws Throwable {
                        // Dismissed before parsing so the indicator clears even when the response
                        // is not used.
                        LoadingUtils.getInstance().dismissLoading();
                        // As in the transfer handler, a non-null item means the request failed;
                        // here that case leaves the views unchanged.
                        if (_Box.getItem() == null) {

                            String text1 = _Box.getValue();
                            JSONObject object = new JSONObject(text1);
                            // Any code other than 0 also leaves every view unchanged.
                            if (object.getInt("code") == 0) {
                                JSONObject dataObject = object.getJSONObject("data");
                                String redPacket = dataObject.getString("redPacket");
                                JSONArray levelConfigs = dataObject.getJSONArray("levelConfigs");
                                // Stored so the item click handler can compute tier amounts when
                                // no helper exists.
                                AppConfig.getInstance().setTotalRedPacket(redPacket);
                                // Shown in the hint as the unlocked level when no upgrade is
                                // pending.
                                int levelUp = AppConfig.getInstance().getRewardLevelByAnswers();
                                AppConfig.getInstance().getAnswerThresholds().getInt(String.valueOf(AppConfig.getInstance().getRewardLevelByAnswers() + 1));

                                String ratio = dataObject.getString("ratio");
                                // Strips the percent sign, e.g. "30%" becomes 30.0; a parse
                                // failure is only printed, so setCurrentRatio keeps its earlier
                                // value.
                                try {
                                    float rate = Float.valueOf(ratio.replace("%", ""));
                                    AppConfig.getInstance().setCurrentRatio(rate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Both copies keep the percent sign; the adapter's copy is what
                                // item clicks and the transfer button compare tiers against.
                                TransferDialog.setRatio(ratio);
                                adapter.setWithdrawRate(ratio);

                                // With a helper, both labels come from its amount: receivable =
                                // amount / 100 * percent, e.g. 12.5 at "30%" gives 0.125 * 30 =
                                // 3.75, shown as "3.75元". This parse is unguarded, so a bad ratio
                                // goes to the error consumer.
                                Helper helper = TransferDialog.getHelper();
                                if (helper != null) {
                                    double balance = helper.getAmount();
                                    levelR.setText(amountFormat.format(balance) + "元");
                                    double rate = Double.valueOf(balance) / 100.0f;
                                    double ta = rate * Double.valueOf(ratio.replace("%", ""));
                                    levelTA.setText(amountFormat.format(ta) + "元");
                                } else {
                                    // Without a helper, the server strings are shown as sent.
                                    levelR.setText(redPacket + "元");
                                    String amount = dataObject.getString("amount");
                                    if (amount.equals("0")) {
                                        amount = "0.00";
                                    }

                                    levelTA.setText(amount + "元");
                                    TransferDialog.setAmountText(amount);
                                }

                                // A positive updateLevel marks a pending upgrade, which the
                                // transfer success path sends to upgradeLevel.
                                int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                Logger6.debug(TAG, "updateLevel1:" + updateLevel);
                                String text = "";

                                if (updateLevel > 0) {
                                    // Finds the last tier whose ratio equals the current one; with
                                    // no match, index stays 0. For tiers "10%","20%","30%" and
                                    // current "20%", index is 1 and the hint names "30%". On the
                                    // last tier the text stays empty.
                                    int index = 0;
                                    for (int i = 0; i < levelConfigs.length(); i++) {
                                        JSONObject item = levelConfigs.getJSONObject(i);
                                        if (ratio.equals(item.getString("ratio"))) {
                                            index = i;
                                        }
                                    }
                                    if (index + 1 < levelConfigs.length()) {
                                        String nextRatio = levelConfigs.getJSONObject(index + 1).getString("ratio");
                                        text = "<font color='#da5e20'>把当前余额提完之后,提现比例变为</font><font color='#ff241e'><b>" + nextRatio + "</b></font>";
                                    }


                                } else {
                                    // No pending upgrade: the hint shows the unlocked level and
                                    // the current ratio.
                                    text = "<font color='#da5e20'>当前解锁等级:</font><font color='#ff241e'><b>" + levelUp + "</b></font>级 <font color='#da5e20'>提现比例</font><font color='#ff241e'><b>" + ratio + "</b></font>";
                                }


                                Logger6.debug(TAG, "text:\n" + text);
                                // Html.fromHtml renders the font colours and bold tags built
                                // above.
                                _TextViewCurrentLevel.setText(Html.fromHtml(text));
                                AppConfig.getInstance().setNewRatio(ratio);

                                // The list is cleared and refilled in the same instance the
                                // adapter holds. Tiers before the first ratio match get
                                // after=true; the match and every later tier get after=false, and
                                // only the match is checked. For "10%","20%","30%" with current
                                // "20%": unchecked, checked, unchecked. With no match, nothing is
                                // checked.
                                data.clear();
                                boolean after = true;
                                boolean checkedAdded = false;
                                for (int i = 0; i < levelConfigs.length(); i++) {
                                    JSONObject _JSONObject = levelConfigs.getJSONObject(i);
                                    int id = _JSONObject.getInt("id");
                                    String title = _JSONObject.getString("title");
                                    String description = _JSONObject.getString("ratio");

                                    // Relabels the first tier's title for display; the item click
                                    // later parses the number before the dash.
                                    if (title.equals("1-7级")) {
                                        title = "0-7级";
                                    }

                                    if (ratio.equals(description))
                                        after = false;

                                    if (after) {
                                        data.add(new Adapter.Item(after, false, id, title, description));
                                        continue;
                                    }

                                    if (!after && !checkedAdded) {
                                        checkedAdded = true;
                                        data.add(new Adapter.Item(after, true, id, title, description));
                                    } else {
                                        data.add(new Adapter.Item(after, false, id, title, description));
                                    }

                                }
                                // A full notify is used because the whole list was replaced.
                                adapter.notifyDataSetChanged();


                                //提标栏
                                JSONArray tipBarList = dataObject.getJSONArray("tipBarList");
                                // Joins tipBarList with a newline after each entry; a missing
                                // tipBarList throws after the list has already been rebuilt.
                                String text2 = "";
                                for (int i = 0; i < tipBarList.length(); i++) {
                                    text2 += (tipBarList.getString(i) + "\n");
                                }
                                _TextViewDesc.setText(text2.toString());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors only clear the loading indicator and print, so the views keep
                        // their previous contents.
                        LoadingUtils.getInstance().dismissLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Supplies and resets a locally held amount; in this class only getAmount and setAmount are
     * called.
     */
    public interface Helper {
        double getBalance();

        double getAmount();

        void setBalance(double balance);

        void setAmount(double amount);
    }

    /**
     * Returns the ratio saved by the last successful refresh, or an empty string before one.
     */
    public static String getRatio() {
        return ratio;
    }

    /**
     * Stores the amount and returns the stored value.
     */
    public static String setAmountText(String amount) {
        TransferDialog.amountText = amount;
        return amountText;
    }

    /**
     * Stores the ratio and returns the argument.
     */
    public static String setRatio(String ratio) {
        TransferDialog.ratio = ratio;
        return ratio;
    }

    /**
     * Loads the implementation by class name and creates it with its no-arg constructor. Any
     * failure (class absent, wrong type, constructor error) is swallowed and null is returned, so
     * callers fall back to the server-driven paths.
     */
    public static Helper getHelper() {
        if (helper == null) {
            try {
                Class<?> aClass = Class.forName("com.my.sdk.transfer.helper.ToolImpl");
                helper = (Helper) aClass.newInstance();
            } catch (Exception e) {
            }

        }
        return helper;
    }

    /**
     * onCLose is called from the back button, after the dialog has been dismissed.
     */
    public interface Listener {
        void onCLose();
    }

    /**
     * Returns at once while the previous dialog is showing; otherwise it builds a new Dialog and
     * replaces the static reference.
     */
    public static void show(Context context, Listener listener) {

        if (dialog != null && dialog.isShowing())
            return;

        View view = View.inflate(context, R.layout.activity_trasfer, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog fills the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();


        ImageView _ImageViewBack = view.findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only when the dialog is still showing, then always notifies the
                // listener if one is set.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                if (listener != null)
                    listener.onCLose();

            }
        });

        //提现记录
        ImageView _ImageViewTransferRecord = view.findViewById(R.id._ImageViewTransferRecord);
        _ImageViewTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the record dialog on top; this dialog stays open.
                TransferRecordDialog.showDialog(context);
            }
        });


        TextView _TextViewDesc = view.findViewById(R.id._TextViewDesc);
        // This one list is shared by the adapter, refreshLevelView and the transfer click handler.
        List<Adapter.Item> data = new ArrayList<>();
        RecyclerView _RecyclerView = view.findViewById(R.id._RecyclerView);
        Adapter adapter = new Adapter(context, data);
        _RecyclerView.setAdapter(adapter);
        // Three tiers per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        _RecyclerView.setLayoutManager(layoutManager);

        TextView _TextViewCurrentLevel = view.findViewById(R.id._TextViewCurrentLevel);//提示栏的文字
        TextView _TextViewR = view.findViewById(R.id._TextViewR);
        TextView _TextViewTA = view.findViewById(R.id._TextViewTA);
        TextView _TextViewRuleProgress = view.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = view.findViewById(R.id._TextViewRuleContent);
        ProgressBar _ProgressBarRule = view.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = view.findViewById(R.id._RelativeLayoutRule);


        //去升级
        TextView _TextViewGoUpgrade = view.findViewById(R.id._TextViewGoUpgrade);
        TextView _TextViewTransferDescsDestail = view.findViewById(R.id._TextViewTransferDescsDestail);
        _TextViewTransferDescsDestail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the explanation page in H5Activity with a fixed title and the URL held by
                // AppConfig.
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "提现说明");
                intent.putExtra("_URL", AppConfig.getInstance().getTransferDesc());
                context.startActivity(intent);
            }
        });

        _TextViewGoUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog before opening the level reward dialog; its empty onClose
                // means nothing reopens this one.
                dialog.dismiss();
                LevelRewardDialog.showLevelReward(context, new LevelRewardDialog.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });


        // Compares the tapped tier's percent with the adapter's current rate numerically. For a
        // higher tier, the number before the dash in its title is the target level: for "20-29级"
        // at level 12, the bar max is 20, progress shows "12/20" and the text says 8 more levels
        // are needed.
        adapter.setListener(new Adapter.Listener() {
            @Override
            public void onItemClick(Adapter.Item item) {
                String description = item.description;
                String withdrawRate = adapter.getWithdrawRate();
                String[] split = item.title.split("-");
                int maxLevel = Integer.valueOf(split[0]);

                if (Double.valueOf(description.replace("%", "")) > Double.valueOf(withdrawRate.replace("%", ""))) {
                    _ProgressBarRule.setMax(maxLevel);
                    _ProgressBarRule.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                    _TextViewRuleProgress.setText(AppConfig.getInstance().getRewardLevelByAnswers() + "/" + maxLevel);
                    _TextViewRuleContent.setText("当前等级" + AppConfig.getInstance().getRewardLevelByAnswers() + "级," + "再升" + (Integer.valueOf(split[0]) - AppConfig.getInstance().getRewardLevelByAnswers()) + "级可提升" + item.description + "提现比例");
                    _RelativeLayoutRule.setVisibility(View.VISIBLE);
                } else {
                    _RelativeLayoutRule.setVisibility(View.GONE);
                }


                // Recomputes the receivable for the tapped tier. With a helper: amount / 100 *
                // percent. Without one, the current tier shows the saved server amount, and other
                // tiers use the total red packet, e.g. "50" at "40%" gives 20.00.
                try {
                    Helper helper = TransferDialog.getHelper();
                    if (helper != null) {
                        double amount = helper.getAmount();
                        _TextViewR.setText(amountFormat.format(amount) + "元");
                        double rate = Double.valueOf(amount) / 100.0f;
                        double ta = rate * Double.valueOf(item.description.replace("%", ""));
                        _TextViewTA.setText(amountFormat.format(ta) + "元");
                    } else {
                        try {
                            if (item.description.equals(withdrawRate)) {
                                _TextViewTA.setText(getAmountText() + "元");
                                // Returning here ends the whole click handler, so the computation
                                // below is skipped.
                                return;
                            }


                            double rate = Double.valueOf(AppConfig.getInstance().getTotalRedPacket()) / 100.0f;
                            double ta = rate * Double.valueOf(item.description.replace("%", ""));
                            _TextViewTA.setText(amountFormat.format(ta) + "元");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger6.debug(TAG, "" + e.getMessage());
                }
            }
        });


        // The first fetch runs only after every listener is attached, so clicks made during
        // loading still have handlers.
        refreshLevelView(context, view, data, adapter);

        //开始提现
        ImageView _ImageViewTransfer = view.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a helper, the transfer completes locally: it shows the success dialog,
                // broadcasts the package name and the label text (including 元), then zeroes both
                // labels and the helper amount, with no server request.
                Helper helper = TransferDialog.getHelper();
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

                // Without an openid, the login dialog is shown instead of a request.
                if (AppConfig.getInstance().getOpenid() == null) {
                    WXLoginDialog.showLoginDialog(context);
                    return;
                }

                // The loop keeps the last checked item; refreshLevelView checks at most one.
                Adapter.Item choose = null;
                for (Adapter.Item item : data) {
                    if (item.checked)
                        choose = item;
                }

                // Nothing is checked when the current ratio matched no tier, so the button does
                // nothing.
                if (choose == null)
                    return;

                //当前选中的比例不满足提现等级条件无法提现
                if (!choose.description.equals(adapter.getWithdrawRate())) {
                    // Only the tier that matches the server's current rate can be withdrawn; any
                    // other checked tier only shows this toast.
                    ToastUtil.show("满足条件才可以解锁该比例哦~");
                    return;
                }

                // Dismissed in both the result and the error consumers.
                LoadingUtils.getInstance().showLoading(context);

                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                // Sends a fixed wid of 31 with the openid and nickname; this
                                // response uses capitalised keys ("Code", "Msg"), unlike the
                                // config's "code".
                                Map<String, Object> map = new HashMap<>();
                                map.put("wid", 31);
                                map.put("openid", AppConfig.getInstance().getOpenid());
                                map.put("user_name", AppConfig.getInstance().getNickname());
                                emitter.onNext(ApiClient.getInstance().submitTransfer(map));
                            }
                        }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> _Box) throws Throwable {
                                LoadingUtils.getInstance().dismissLoading();
                                // A non-null item is shown as a network failure.
                                if (_Box.getItem() != null) {
                                    ToastUtil.show("网络请求失败");

                                } else {

                                    String text = _Box.getValue();
                                    JSONObject object = new JSONObject(text);
                                    //如果账户处于不受欢迎则退出当前账号返回客户端界面
                                    if (!object.isNull("Unwelcome") && object.getInt("Unwelcome") == 1) {
                                        // isNull guards the getInt, so a response without
                                        // Unwelcome goes on to the code check. With Unwelcome 1,
                                        // the user state is set to 1, the dialog closes and the
                                        // app logs out.
                                        AppConfig.getInstance().setUserState(1);
                                        dialog.dismiss();
                                        BaseApplication.getInstance().logout();
                                        return;
                                    }

                                    // Code 0 is success; any other code shows the server's Msg in
                                    // the failure dialog.
                                    int code = object.getInt("Code");
                                    if (code == 0) {
                                        //显示提现成功弹窗
                                        TransferSuccessDialog.show(context, _TextViewTA.getText().toString());

                                        // Read after success; 0 or less means no upgrade is
                                        // pending, so only the view is refreshed.
                                        int updateLevel = AppConfig.getInstance().getUpdateLevel();

                                        //不需要升级,刷新提现界面
                                        if (updateLevel <= 0) {
                                            refreshLevelView(context, view, data, adapter);
                                            return;
                                        }

                                        //刷新升级等级详情信息
                                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                        // Sends the pending level, captured when the success
                                                        // branch ran; no loading indicator is shown for this
                                                        // call.
                                                        emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                                    }
                                                }, BackpressureStrategy.DROP)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Box<String>>() {
                                                    @Override
                                                    public void accept(Box<String> _Box) throws Throwable {
                                                        // Only responses with a null item are handled;
                                                        // failures leave the pending level as it is.
                                                        if (_Box.getItem() == null) {
                                                            String text1 = _Box.getValue();
                                                            JSONObject object = new JSONObject(text1);
                                                            int code = object.getInt("Code");

                                                            // -100 writes the same level back, so the upgrade
                                                            // stays pending and the view is not refreshed.
                                                            if (code == -100) {
                                                                AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                            }
                                                            //升级成功刷新界面,且不触发升级
                                                            else if (code == 0) {
                                                                // For these four levels the old ratio is saved and
                                                                // the ratio UI flagged. This must run before
                                                                // refreshLevelView, because the refresh overwrites
                                                                // ratio with the new value.
                                                                if (updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48) {
                                                                    AppConfig.getInstance().setOldRatio(getRatio());
                                                                    AppConfig.getInstance().setShowRatioUi(true);
                                                                }

                                                                // Clearing the pending level first makes the refresh
                                                                // show the level hint instead of the next-ratio
                                                                // hint.
                                                                AppConfig.getInstance().setUpdateLevel(0);
                                                                refreshLevelView(context, view, data, adapter);
                                                            }
                                                        }

                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Throwable {
                                                        // Errors are only printed; the pending level is kept
                                                        // for the next successful transfer.
                                                        throwable.printStackTrace();
                                                    }
                                                });


                                    } else {
                                        // A missing Msg throws here and goes to the error
                                        // consumer, which shows the network toast.
                                        String msg = object.getString("Msg");
                                        TransferFailureDialog.show(context, msg);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                // Clears the indicator and shows the same toast as a failed
                                // request.
                                LoadingUtils.getInstance().dismissLoading();
                                throwable.printStackTrace();
                                ToastUtil.show("网络请求失败");
                            }
                        });
            }
        });
    }
}
