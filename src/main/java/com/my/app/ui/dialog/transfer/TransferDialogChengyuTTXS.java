/*
 * Shows a full-screen withdrawal dialog that loads a ratio configuration from the server, lists
 * the level tiers in a three-column grid and submits a withdrawal. showTransferDialog inflates the
 * layout, wires the click handlers and then calls loadData, which fetches the config on an io
 * thread and fills the labels, the tier list and the tips on the main thread. The tier list and
 * its adapter are created once per dialog and shared by loadData, the tier-click handler and both
 * transfer handlers, so a reload after a successful withdrawal rewrites the same list in place.
 * The static ratio and amount fields carry the last loaded values from loadData to the tier-click
 * handler. Whenever TransferDialog.getHelper() returns non-null, amounts come from that helper's
 * balance and the transfer buttons make no server call.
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
import com.my.app.ui.dialog.WXLoginS2DialogTTXS;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuTtxs;
import com.my.app.ui.dialog.transfer_record.TransferRecordDialogChengyuTtxs;
import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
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
 * All members are static, so the open dialog, the loaded ratio and the loaded amount are shared
 * across every call.
 */
public class TransferDialogChengyuTTXS {

    public static final String TAG = "TransferDialogChengyuTTXS";
    /**
     * Holds the most recently created dialog; showTransferDialog uses it to refuse a second open
     * while one is showing, and the blocked-user path dismisses it.
     */
    public static Dialog dialog;
    /**
     * Always two decimals: a balance of 12.5 formats as 12.50 and 3 as 3.00.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Ratio string as the server sends it, percent sign included (for example 30%). loadData sets
     * it, and getRatio reads it back when an upgrade at level 30, 40, 45 or 48 records the old
     * ratio.
     */
    public static String ratio = "";
    /**
     * Server-side amount, stored by loadData only when no TransferDialog helper exists; a value of
     * 0 is stored as 0.00.
     */
    public static String amount = "";

    /**
     * Read by the tier-click handler to restore the loaded amount when the tapped tier matches the
     * current ratio.
     */
    public static String getAmount11() {
        return amount;
    }
    /**
     * Fetches the transfer configuration and fills the layout's labels, the tier list and the
     * tips; it runs once when the dialog opens and again after each successful withdrawal. It
     * shows the loading indicator first, and both the result handler and the error handler dismiss
     * it. The list passed in is cleared and refilled, so the adapter must wrap that same list for
     * notifyDataSetChanged to show the change.
     */
    public static void loadData(Context context,View layout,List<AdapterRedbagTTXS.Item> list,AdapterRedbagTTXS adapter){
        LoadingUtils.getInstance().showLoading(context);
        TextView _TextViewCurrentLevel = layout.findViewById(R.id._TextViewCurrentLevel);
        TextView _TextViewR = layout.findViewById(R.id._TextViewR);
        TextView _TextViewTA = layout.findViewById(R.id._TextViewTA);
        TextView _TextViewRuleProgress = layout.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = layout.findViewById(R.id._TextViewRuleContent);
        ProgressBar _ProgressBarRule = layout.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = layout.findViewById(R.id._RelativeLayoutRule);
        TextView _TextViewDesc = layout.findViewById(R.id._TextViewDesc);

        // The request runs on an io thread and its result is handled on the main thread, where the
        // views are touched.
        Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> {
            emitter.onNext(ApiClient.getInstance().getTransferConfig());
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> response) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        String text = "";
                        // A non-null item marks a failed request; only then is the body in
                        // getValue() read. A body that isn't JSON or lacks a key throws out of
                        // accept to the error handler below.
                        if (response.getItem() == null) {
                            String value = response.getValue();
                            JSONObject jsonObject = new JSONObject(value);
                            // A code other than 0 leaves every view and the list unchanged.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject propsJsonObject = jsonObject.getJSONObject("data");
                                String redPacket = propsJsonObject.getString("redPacket");
                                JSONArray levelArrays = propsJsonObject.getJSONArray("levelConfigs");
                                // Stored so the tier-click handler can later recompute amounts
                                // from the total red packet.
                                AppConfig.getInstance().setTotalRedPacket(redPacket);
                                // This level appears in the current-level headline built below.
                                int level = AppConfig.getInstance().getRewardLevelByAnswers();
                                AppConfig.getInstance().getAnswerThresholds().getInt(String.valueOf(AppConfig.getInstance().getRewardLevelByAnswers() + 1));
                                String rstr = propsJsonObject.getString("ratio");
                                float r = 0;
                                // A ratio like 30% becomes 30.0f. If parsing fails, the stored
                                // current ratio keeps its old value, but the same parse on the
                                // helper path below would then throw out to the error handler.
                                try {
                                    String _rstr = rstr.replace("%", "");
                                    r = Float.valueOf(_rstr);
                                    AppConfig.getInstance().setCurrentRatio(r);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Both the static copy and the adapter's copy are set; the
                                // transfer buttons compare the selected tier with the adapter's
                                // copy.
                                setRatio(rstr);
                                adapter.setRatio(rstr);
                                TransferDialog.Helper transferDialogHelper = TransferDialog.getHelper();
                                if (transferDialogHelper != null){
                                    // Example: a balance of 12.5 with ratio 30% shows 12.50元 and
                                    // 12.5 / 100 * 30 = 3.75元.
                                    double balance = transferDialogHelper.getAmount();
                                    _TextViewR.setText(decimalFormat.format(balance) + "元");
                                    double ret = (Double.valueOf(balance) / 100) * Double.valueOf(rstr.replace("%", ""));
                                    _TextViewTA.setText(decimalFormat.format(ret) + "元");
                                }else {
                                    // Without a helper, both figures come from the server: the
                                    // total red packet and the amount the server has already
                                    // computed.
                                    _TextViewR.setText(redPacket + "元");
                                    String amountx = propsJsonObject.getString("amount");
                                    if (amountx.equals("0")) amountx = "0.00";
                                    _TextViewTA.setText(amountx + "元");
                                    setAmount(amountx);
                                }

                                // A positive pending upgrade level switches the headline to the
                                // ratio that applies after the balance is withdrawn; otherwise the
                                // headline shows the current level and ratio.
                                int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                Logger6.log(TAG,"updateLevel1:" + updateLevel);
                                if (updateLevel>0){
                                    // Show the ratio of the level after the current one, if any
                                    int index = 0;
                                    // Keeps the last tier whose ratio equals the current one. With
                                    // ratios 10%, 20%, 30% and current ratio 20%, index becomes 1
                                    // and the text names 30%. If nothing matches, index stays 0
                                    // and the second tier is named; if the current tier is the
                                    // last one, text stays empty.
                                    for (int i = 0;i<levelArrays.length();i++){
                                        JSONObject item = levelArrays.getJSONObject(i);
                                        String ratio = item.getString("ratio");
                                        if (rstr.equals(ratio)){
                                            index = i;
                                        }
                                    }
                                    if ((index+1) < levelArrays.length()){
                                        JSONObject item = levelArrays.getJSONObject((index+1));
                                        text = "<font color='#da5e20'>把当前余额提完之后,提现比例变为</font>"+"<font color='#ff241e'><b>"+item.getString("ratio")+"</b></font>";
                                    }
                                }else {
                                    text = "<font color='#fffffc'>当前解锁等级:</font>"+"<font color='#fbf98d'><b>"+level+"</b></font>"+"级 <font color='#fffffc'>提现比例</font>"+"<font color='#fbf98d'><b>"+rstr+"</b></font>";
                                }
                                Logger6.log(TAG,"text:\n" + text);
                                // Html.fromHtml renders the font colour and bold tags; an empty
                                // text clears the headline.
                                _TextViewCurrentLevel.setText(Html.fromHtml(text));
                                AppConfig.getInstance().setNewRatio(rstr);

                                // Tiers before the first one at the current ratio are built with
                                // the flag true; that tier and every later one get false. If no
                                // tier matches, every tier keeps true and none is selected, so the
                                // transfer buttons then return without doing anything.
                                list.clear();
                                boolean flag = true;
                                boolean selected = false;
                                for (int i = 0;i<levelArrays.length();i++){
                                    JSONObject item = levelArrays.getJSONObject(i);
                                    int id = item.getInt("id");
                                    String title = item.getString("title");
                                    String rt = item.getString("ratio");
                                    // Only this exact title is rewritten, so the tier-click
                                    // handler reads its lower bound as 0 instead of 1.
                                    if (title.equals("1-7级")){
                                        title = "0-7级";
                                    }
                                    if (rstr.equals(rt)){
                                        flag = false;
                                    }
                                    if (flag){
                                        list.add(new AdapterRedbagTTXS.Item(flag,false,id,title,rt));
                                    }else {
                                        // Only the first item at the current ratio is selected
                                        if (!selected){
                                            list.add(new AdapterRedbagTTXS.Item(flag,true,id,title,rt));
                                        }else {
                                            list.add(new AdapterRedbagTTXS.Item(flag,false,id,title,rt));
                                        }
                                        selected = true;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Each tip is followed by a newline; an empty array leaves the
                                // description blank.
                                JSONArray notices = propsJsonObject.getJSONArray("tipBarList");
                                String tips = "";
                                for (int i = 0;i<notices.length();i++){
                                    String item = notices.getString(i);
                                    tips += item + "\n";
                                }
                                _TextViewDesc.setText(tips.toString());
                            }
                        }
                    }
                }, throwable -> LoadingUtils.getInstance().dismissLoading());
    }
    public static String getRatio() {
        return ratio;
    }
    /**
     * Stores and returns its argument, so it can be used inline.
     */
    public static String setAmount(String amount) {
        TransferDialogChengyuTTXS.amount = amount;
        return amount;
    }

    /**
     * Stores and returns its argument; loadData calls it before handing the same string to the
     * adapter.
     */
    public static String setRatio(String ratio) {
        TransferDialogChengyuTTXS.ratio = ratio;
        return ratio;
    }

    /**
     * Called only by the back button, not when the dialog closes through an outside touch, the
     * upgrade buttons or the blocked-user path.
     */
    public interface Listener {
         void onCLose();
    }
    /**
     * Declares a getter and a setter for a rate and for an amount; the handlers in this class call
     * TransferDialog.Helper instead.
     */
    public interface Helper{

        double getRate();
        double getAmount();
        void setRate(double rate);
        void setAmount(double amount);


    }
    /**
     * Builds and shows the dialog, wires its buttons and the tier grid, then starts loadData.
     * Returns at once if the tracked dialog is still showing, so repeated taps don't stack
     * dialogs.
     */
    public static void showTransferDialog(final Context context, final Listener closeListener) {
        if (dialog != null && dialog.isShowing()) return;

        View layout = View.inflate(context, R.layout.activity_trasfer_chengyu_ttxs,null);
        // The static field is set here, before any handler reads it.
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // Window attributes are applied after setContentView so the dialog fills the screen in
        // both directions.
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        ImageView _ImageViewBack = layout.findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then notifies the caller.
                if (dialog !=null && dialog.isShowing()) dialog.dismiss();
                if (closeListener != null) closeListener.onCLose();
            }
        });

        ImageView qushengjiImageView = layout.findViewById(R.id.qushengjiImageView);
        qushengjiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes before the level reward dialog opens, and the empty onClose
                // means nothing reopens it.
                dialog.dismiss();
                LevelRewardDialogChengyuTtxs.showDialog(context, new LevelRewardDialogChengyuTtxs.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });

        ImageView _ImageViewTransferRecord = layout.findViewById(R.id._ImageViewTransferRecord);
        _ImageViewTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on top of this dialog without closing it.
                TransferRecordDialogChengyuTtxs.show(context);
            }
        });

        TextView _TextViewDesc = layout.findViewById(R.id._TextViewDesc);
        // This list is the adapter's backing data and is shared with loadData and both transfer
        // handlers, which look up the selected tier in it.
        List<AdapterRedbagTTXS.Item> list = new ArrayList<>();
        RecyclerView _RecyclerView = layout.findViewById(R.id._RecyclerView);
        AdapterRedbagTTXS adapter = new AdapterRedbagTTXS(context,list);
        _RecyclerView.setAdapter(adapter);
        // Three tiers per row; scrolling is disabled in both directions, so touches inside the
        // grid never scroll it.
        _RecyclerView.setLayoutManager(new GridLayoutManager(context,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });


        TextView _TextViewCurrentLevel = layout.findViewById(R.id._TextViewCurrentLevel);
        TextView _TextViewR = layout.findViewById(R.id._TextViewR);
        TextView _TextViewTA = layout.findViewById(R.id._TextViewTA);
        TextView _TextViewRuleProgress = layout.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = layout.findViewById(R.id._TextViewRuleContent);
        ProgressBar _ProgressBarRule = layout.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = layout.findViewById(R.id._RelativeLayoutRule);


        TextView _TextViewGoUpgrade = layout.findViewById(R.id._TextViewGoUpgrade);

        TextView _TextViewTransferDescsDestail = layout.findViewById(R.id._TextViewTransferDescsDestail);
        _TextViewTransferDescsDestail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the description page, passing the title and the URL from AppConfig as the
                // _TITLE and _URL extras.
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "提现说明");
                intent.putExtra("_URL", AppConfig.getInstance().getTransferDesc());
                context.startActivity(intent);
            }
        });

        _TextViewGoUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other upgrade button, this closes the dialog first, but it opens
                // LevelRewardDialog instead.
                dialog.dismiss();
                LevelRewardDialog.showLevelReward(context, new LevelRewardDialog.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });
        // Runs when a tier is tapped: it shows how far the user is from that tier and previews the
        // amount that tier's ratio would give.
        adapter.setListener(new AdapterRedbagTTXS.Listener() {
            @Override
            public void onItemClick(AdapterRedbagTTXS.Item item) {
                String itemRatio = item.subtitle;
                String ratio = adapter.getRatio();
                // The part of the title before the dash is the target level: 8-15级 gives 8, and
                // the rewritten 0-7级 gives 0.
                String ll = item.title.split("-")[0];
                int target = Integer.valueOf(ll);
                // The progress panel appears only for a tier whose ratio is numerically higher
                // than the current one. Example: target 8 at level 5 shows 5/8 and asks for 3 more
                // levels.
                if (Double.valueOf(itemRatio.replace("%","")) > Double.valueOf(ratio.replace("%",""))){
                    _ProgressBarRule.setMax(target);
                    _ProgressBarRule.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                    _TextViewRuleProgress.setText(AppConfig.getInstance().getRewardLevelByAnswers()+"/"+target);
                    _TextViewRuleContent.setText("当前等级" + AppConfig.getInstance().getRewardLevelByAnswers()+"级" +",再升"+(Integer.valueOf(ll) - AppConfig.getInstance().getRewardLevelByAnswers()) + "级可提升" + item.subtitle+"提现比例");
                    _RelativeLayoutRule.setVisibility(View.VISIBLE);
                }else {
                    _RelativeLayoutRule.setVisibility(View.GONE);
                }
                try {
                    // With a helper, the preview uses its balance and then returns; a balance of
                    // 20 and a tier at 40% show 8.00元. Any exception in this block also returns.
                    TransferDialog.Helper transferDialogHelper = TransferDialog.getHelper();
                    if (transferDialogHelper != null){
                        double balance = transferDialogHelper.getAmount();
                        _TextViewR.setText(decimalFormat.format(balance) + "元");
                        double ret = (Double.valueOf(balance) / 100) * Double.valueOf(item.subtitle.replace("%", ""));
                        _TextViewTA.setText(decimalFormat.format(ret) + "元");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger6.log(TAG,""+e.getMessage());
                    return;
                }
                // Without a helper, the current tier shows the amount loadData stored, and any
                // other tier shows the total red packet times its ratio; for example 50 and 20%
                // give 10.00元.
                try {
                    if (item.subtitle.equals(ratio)){
                        _TextViewTA.setText(getAmount11() + "元");
                    }else {
                        String tr = AppConfig.getInstance().getTotalRedPacket();
                        double r = (Double.valueOf(tr) / 100) * Double.valueOf(item.subtitle.replace("%", ""));
                        _TextViewTA.setText(decimalFormat.format(r) + "元");
                    }
                }catch (Exception e){
                    try {
                        e.printStackTrace();
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Logger6.log(TAG,""+ex.getMessage()); 
                    }
                }
            }
        });

        // Starts the first load; the same call repeats after each successful withdrawal.
        loadData(context,layout,list,adapter);
        RelativeLayout transferButtonLayout = layout.findViewById(R.id.transferButtonLayout);
        ImageView _ImageViewTransfer = layout.findViewById(R.id._ImageViewTransfer);
        // With a helper, the transfer stays local: it shows success with the displayed amount,
        // broadcasts action com.my.app.wx with the package name and that amount, and zeroes the
        // labels and the helper's balance. Otherwise it needs an openid and a selected tier whose
        // ratio equals the adapter's current ratio before it submits.
        transferButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferDialog.Helper transferDialogHelper = TransferDialog.getHelper();
                if (transferDialogHelper != null){
                    TransferSuccessDialogTTXS.showTransferSuccess(context,_TextViewTA.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    // The amount extra is the label text itself, suffix included, such as 3.75元.
                    intent.putExtra("amount",_TextViewTA.getText().toString());
                    context.sendBroadcast(intent);
                    _TextViewR.setText("0元");
                    _TextViewTA.setText("0元");
                    transferDialogHelper.setAmount(0);
                    return;
                }
                if (AppConfig.getInstance().getOpenid() == null) {
                    // Without an openid, the login dialog is shown and no request is sent.
                    WXLoginS2DialogTTXS.showWxLoginDialog(context);
                }else {
                    AdapterRedbagTTXS.Item selectItem = null;
                    // The loop keeps the last selected item it meets.
                    for (AdapterRedbagTTXS.Item item:list){
                        if (item.selected) {
                            selectItem = item;
                        }
                    }
                    if (selectItem == null) return;
                    // A withdrawal is allowed only at the ratio loadData last set on the adapter.
                    if (!selectItem.subtitle.equals(adapter.getRatio())) {
                        ToastUtil.show("满足条件才可以解锁该比例哦~");
                        return;
                    }
                    LoadingUtils.getInstance().showLoading(context);
                    Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> {
                        Map<String, Object> map = new HashMap<>();
                        // wid is sent as the fixed value 31, together with the openid and the
                        // nickname.
                        map.put("wid", 31);
                        map.put("openid", AppConfig.getInstance().getOpenid());
                        map.put("user_name", AppConfig.getInstance().getNickname());
                        Box<String> ret = ApiClient.getInstance().submitTransfer(map);
                        emitter.onNext(ret);
                    }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                LoadingUtils.getInstance().dismissLoading();
                                // A non-null item means the request failed, so only a toast is
                                // shown.
                                if (response.getItem() != null) {
                                    ToastUtil.show("网络请求失败");
                                } else {
                                    String result = response.getValue();
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A blocked user is marked and the app exits
                                    if (!jsonObject.isNull("Unwelcome")) {
                                        int userState = jsonObject.getInt("Unwelcome");
                                        if (userState == 1) {
                                            AppConfig.getInstance().setUserState(1);
                                            TransferDialogChengyuTTXS.dialog.dismiss();
                                            BaseApplication.getInstance().exitApp();
                                            return;
                                        }
                                    }
                                    // This response uses the capitalized keys Code and Msg, unlike
                                    // the lowercase code read by loadData. A missing key throws to
                                    // the error handler, which only hides the loading indicator.
                                    int code = jsonObject.getInt("Code");
                                    if (code == 0) {
                                        TransferSuccessDialogTTXS.showTransferSuccess(context,_TextViewTA.getText().toString());
                                        // A pending upgrade is sent before the reload. Code -100
                                        // keeps the pending level, so the next successful
                                        // withdrawal sends it again, and code 0 clears it and
                                        // reloads. Any other code, or a failed request, keeps the
                                        // pending level and skips the reload.
                                        int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                        if (updateLevel>0){
                                            Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> {
                                                Box<String> ret = ApiClient.getInstance().upgradeLevel(updateLevel);
                                                emitter.onNext(ret);
                                            }, BackpressureStrategy.DROP)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getItem() == null) {
                                                            String result1 = response1.getValue();
                                                            JSONObject json = new JSONObject(result1);
                                                            int upgradeCode = json.getInt("Code");
                                                            if (upgradeCode==-100){
                                                                AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                            }else if (upgradeCode==0){
                                                                // At these four levels the ratio from before the
                                                                // upgrade is saved and the showRatioUi flag is set.
                                                                if (updateLevel==30||updateLevel==40||updateLevel==45||updateLevel==48){
                                                                    AppConfig.getInstance().setOldRatio(getRatio());
                                                                    AppConfig.getInstance().setShowRatioUi(true);
                                                                }
                                                                AppConfig.getInstance().setUpdateLevel(0);
                                                                // The reload runs after the pending level is reset
                                                                // to 0, so the headline switches to the
                                                                // current-level text.
                                                                loadData(context,layout,list,adapter);
                                                            }
                                                        }}, Throwable::printStackTrace
                                                    );
                                        }else {
                                            loadData(context,layout,list,adapter);
                                        }

                                    } else {
                                        String msg = jsonObject.getString("Msg");
                                        // Any nonzero code shows the failure dialog with the
                                        // server's Msg text.
                                        TransferFailureDialogTTXS.show(context,msg);
                                    }


                                }
                            }, throwable -> LoadingUtils.getInstance().dismissLoading());
                }

            }
        });
        // Runs the same steps as transferButtonLayout's handler, so tapping either view starts a
        // withdrawal.
        _ImageViewTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferDialog.Helper transferDialogHelper = TransferDialog.getHelper();
                // The helper path zeroes the labels locally and makes no request.
                if (transferDialogHelper != null){
                    TransferSuccessDialogTTXS.showTransferSuccess(context,_TextViewTA.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount",_TextViewTA.getText().toString());
                    context.sendBroadcast(intent);
                    _TextViewR.setText("0元");
                    _TextViewTA.setText("0元");
                    transferDialogHelper.setAmount(0);
                    return;
                }
                if (AppConfig.getInstance().getOpenid() == null) {
                    WXLoginS2DialogTTXS.showWxLoginDialog(context);
                }else {
                    AdapterRedbagTTXS.Item selectItem = null;
                    for (AdapterRedbagTTXS.Item item:list){
                        if (item.selected) {
                            selectItem = item;
                        }
                    }
                    if (selectItem == null) return;
                    // A tier that differs from the adapter's ratio gets a toast instead of a
                    // request.
                    if (!selectItem.subtitle.equals(adapter.getRatio())) {
                        ToastUtil.show("满足条件才可以解锁该比例哦~");
                        return;
                    }
                    LoadingUtils.getInstance().showLoading(context);
                    Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> {
                        Map<String, Object> map = new HashMap<>();
                        // Same request body as the other handler: fixed wid 31, openid and
                        // nickname.
                        map.put("wid", 31);
                        map.put("openid", AppConfig.getInstance().getOpenid());
                        map.put("user_name", AppConfig.getInstance().getNickname());
                        Box<String> ret = ApiClient.getInstance().submitTransfer(map);
                        emitter.onNext(ret);
                    }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                LoadingUtils.getInstance().dismissLoading();
                                if (response.getItem() != null) {
                                    ToastUtil.show("网络请求失败");
                                } else {
                                    String result = response.getValue();
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A blocked user is marked and the app exits
                                    if (!jsonObject.isNull("Unwelcome")) {
                                        int userState = jsonObject.getInt("Unwelcome");
                                        if (userState == 1) {
                                            AppConfig.getInstance().setUserState(1);
                                            TransferDialogChengyuTTXS.dialog.dismiss();
                                            BaseApplication.getInstance().exitApp();
                                            return;
                                        }
                                    }
                                    int code = jsonObject.getInt("Code");
                                    if (code == 0) {
                                        TransferSuccessDialogTTXS.showTransferSuccess(context,_TextViewTA.getText().toString());
                                        // Same upgrade sequence as the other handler: code -100
                                        // keeps the pending level, and code 0 clears it and
                                        // reloads.
                                        int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                        if (updateLevel>0){
                                            Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> {
                                                Box<String> ret = ApiClient.getInstance().upgradeLevel(updateLevel);
                                                emitter.onNext(ret);
                                            }, BackpressureStrategy.DROP)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getItem() == null) {
                                                            String result1 = response1.getValue();
                                                            JSONObject json = new JSONObject(result1);
                                                            int upgradeCode = json.getInt("Code");
                                                            if (upgradeCode==-100){
                                                                AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                            }else if (upgradeCode==0){
                                                                // At these four levels the pre-upgrade ratio is
                                                                // saved and the showRatioUi flag is set before the
                                                                // pending level is cleared.
                                                                if (updateLevel==30||updateLevel==40||updateLevel==45||updateLevel==48){
                                                                    AppConfig.getInstance().setOldRatio(getRatio());
                                                                    AppConfig.getInstance().setShowRatioUi(true);
                                                                }
                                                                AppConfig.getInstance().setUpdateLevel(0);
                                                                loadData(context,layout,list,adapter);
                                                            }
                                                        }}, Throwable::printStackTrace
                                                    );
                                        }else {
                                            // With no pending upgrade, the dialog reloads right
                                            // away to show the new balance and ratio.
                                            loadData(context,layout,list,adapter);
                                        }

                                    } else {
                                        String msg = jsonObject.getString("Msg");
                                        TransferFailureDialogTTXS.show(context,msg);
                                    }


                                }
                            }, throwable -> LoadingUtils.getInstance().dismissLoading());

                }



            }
        });



    }
}
