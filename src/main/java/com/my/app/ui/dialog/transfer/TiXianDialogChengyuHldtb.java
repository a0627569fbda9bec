/*
 * Builds and shows a full-screen withdrawal dialog, driven by shared static state (the one dialog,
 * the last fetched ratio and amount) and by AppConfig. show() inflates the layout and sets up two
 * three-column grids: a fixed list of six amounts, and a list of ratio tiers that loadRedbagInfo
 * fills from the server. It also attaches the click handlers. When TransferDialog.getHelper()
 * returns non-null, balances and payouts are computed from the helper and announced by broadcast,
 * with no server call. Otherwise a transfer goes to ApiClient.submitTransfer; on success an
 * optional upgradeLevel call runs, then loadRedbagInfo fetches the config on the io scheduler and
 * rewrites labels, tiers and tips on the main thread.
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
import com.my.app.ui.dialog.WXLoginS2DialogHldtb;
import com.my.app.ui.dialog.ingots_transfer.AdapterHldtb;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuHldtb;
import com.my.app.ui.dialog.transfer_record.TransferRecordDialogChengyuHldtb;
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
import unnamed.Box;
import unnamed.BaseApplication;
import unnamed.Logger;
import unnamed.ToastUtil;

/**
 * Holds no instance state: every member is static, so at most one of these dialogs is tracked at a
 * time, and all handlers reach it through the static field.
 */
public class TiXianDialogChengyuHldtb {
    /**
     * The dialog shown last. show() returns early while it is still showing, so repeated calls
     * cannot stack duplicates. Handlers dismiss through this field rather than through a captured
     * reference.
     */
    public static Dialog dialog;
    public static final String TAG = "TiXianDialogChengyuHldtb";
    /**
     * Withdrawable amount text from the last successful config fetch without a helper, with "0"
     * already turned into "0.00". The tier listener reads it back when the chosen tier is the
     * server's current ratio. It stays empty until such a fetch completes.
     */
    public static String amount="";
    /**
     * Current ratio exactly as the server sends it, percent sign included. loadRedbagInfo stores
     * it, and the upgrade handlers copy it into AppConfig as the old ratio.
     */
    public static String ratio="";

    public static String getRatio() {
        return ratio;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static String setRatio(String ratio) {
        TiXianDialogChengyuHldtb.ratio = ratio;
        return ratio;
    }



    public static String getAmount8() {
        return amount;
    }

    /**
     * Written only by loadRedbagInfo in the no-helper branch; returns the stored value like
     * setRatio does.
     */
    public static String setAmount(String amount) {
        TiXianDialogChengyuHldtb.amount = amount;
        return amount;
    }
    /**
     * Shared two-decimal formatter using DecimalFormat's default HALF_EVEN rounding, e.g. 12.5
     * prints "12.50" and 0.125 prints "0.12". Every use in this file runs on the main thread,
     * which matters because DecimalFormat keeps mutable state.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * The context must be able to host a dialog and start activities. The listener is told only
     * when the back image is tapped; an outside touch or the back key cancels the dialog without
     * calling it, because no cancel listener is set.
     */
    public static void show(Context context,Listener listener){
        Dialog currentDialog = dialog;
        // Re-entry guard: a second call while the dialog is visible does nothing, so the visible
        // dialog keeps its own views and handlers.
        if(currentDialog != null && currentDialog.isShowing()){
            return;
        }
        View contentView = View.inflate(context, R.layout.activity_tixian_chengyu_hldtb, null);

        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);

        // Window attributes are changed after setContentView so the dialog fills the screen in
        // both directions. getWindow() is assumed non-null here.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        // The dialog is shown before any view is bound. The later setText calls still appear
        // because they write to the same contentView the dialog already holds.
        dialog.show();


        contentView.findViewById(R.id._ImageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks isShowing so a second tap, or a tap after the dialog was dismissed
                // elsewhere, skips dismiss but still notifies the listener.
                Dialog currentDialog = dialog;
                if(currentDialog != null && currentDialog.isShowing()){
                    dialog.dismiss();
                }
                if(listener != null)
                    listener.onCLose();
            }
        });

        TextView ingotsTextView = contentView.findViewById(R.id._TextViewIngots);
        // The helper is read once here, and the fixed-amount button handler reuses this captured
        // value. The ratio and transfer handlers call TransferDialog.getHelper() again on each
        // use, so they can see a different helper than this one.
        TransferDialog.Helper helper1 = TransferDialog.getHelper();
        if(helper1 != null)
            ingotsTextView.setText(decimalFormat.format(helper1.getBalance()) +"元");
        else
            ingotsTextView.setText(decimalFormat.format(AppConfig.getInstance().getIngots()) +"元");

        // Dismisses this dialog before opening the level reward dialog. Its onClose is empty, so
        // nothing reopens this dialog afterwards.
        contentView.findViewById(R.id.qushengjiImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LevelRewardDialogChengyuHldtb.showDialog(context, new LevelRewardDialogChengyuHldtb.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });
        contentView.findViewById(R.id._ImageViewTransferRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferRecordDialogChengyuHldtb.show(context);
            }
        });

        TextView descTextView=contentView.findViewById(R.id._TextViewDesc);



        // Starts empty. loadRedbagInfo clears and refills this same list and notifies the adapter.
        // The transfer handlers scan this list to find the selected tier, so before the first
        // response arrives they find nothing and return.
        List<AdapterRedbagHldtb.Item> items=new ArrayList<>();
        RecyclerView recyclerView=contentView.findViewById(R.id._RecyclerView);
        AdapterRedbagHldtb adapterRedbag = new AdapterRedbagHldtb(context,items);
        recyclerView.setAdapter(adapterRedbag);
        // Three columns with scrolling turned off in both directions, so the grid never scrolls on
        // its own.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });


        // Fixed withdrawal amounts in yuan, shown in the same non-scrolling three-column layout as
        // the tier grid.
        RecyclerView recyclerView3=contentView.findViewById(R.id._RecyclerViewYuanBao);
        List<AdapterHldtb.Item> items2 = new ArrayList<>();
        items2.add(new AdapterHldtb.Item(30));
        items2.add(new AdapterHldtb.Item(50));
        items2.add(new AdapterHldtb.Item(100));
        items2.add(new AdapterHldtb.Item(200));

        items2.add(new AdapterHldtb.Item(300));
        items2.add(new AdapterHldtb.Item(500));
        // Preselecting the first amount means the scan in the WeChat handler always has a valid
        // index, even if nothing else is marked.
        items2.get(0).selected = true;
        AdapterHldtb adapter2 = new AdapterHldtb(context,items2);
        recyclerView3.setLayoutManager(new GridLayoutManager(context,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView3.setAdapter(adapter2);
        contentView.findViewById(R.id._ImageViewWeChatTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If several items are marked selected, the last one wins; if none are marked,
                // index 0 is used.
                int selectIndex=0;
                for (int i = 0; i < items2.size(); i++) {
                    if(items2.get(i).selected){
                        selectIndex = i;
                    }
                }
                // Helper mode: the balance is checked against the chosen amount. With a balance of
                // 45 and a choice of 50, only the toast appears. With a balance of 60 and a choice
                // of 50, the handler broadcasts "50元", shows the success dialog, sets the balance
                // to 10 and the label to "10.00元".
                if(helper1 != null){
                    AdapterHldtb.Item item = items2.get(selectIndex);
                    if(helper1.getBalance()<item.amount){
                        ToastUtil.showToast("当前余额不足，快去攒元宝吧～");
                        return;
                    }
                    // The broadcast carries this app's package name and the amount as text with
                    // the yuan suffix. Whatever handles the action lives outside this file.
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name",context.getPackageName());
                    intent.putExtra("amount",item.amount+"元");
                    context.sendBroadcast(intent);
                    TransferSuccessDialogHldtb.showTransferSuccess(context,item.amount+"元");
                    helper1.setBalance(helper1.getBalance()-item.amount);
                    ingotsTextView.setText(decimalFormat.format(helper1.getBalance()) +"元");
                    return;
                }
                // Without a helper, only the first amount gets checks, in this order: ingots below
                // 30, correct answers below 2000, level below 50. The first one that fails shows
                // its toast. Any other index shows a toast asking for the first item first.
                if(selectIndex==0){

                    if(AppConfig.getInstance().getIngots()<30){
                        ToastUtil.showToast("当前余额不足，快去攒元宝吧～");
                    }else if(AppConfig.getInstance().getAnswerSuccessNum()<2000){
                        ToastUtil.showToast("累计答对数不足，快去答题吧～");
                    }else if(AppConfig.getInstance().getRewardLevelByAnswers()<50){
                        ToastUtil.showToast("账号等级满50级即可提现");
                    }
                }else {
                    ToastUtil.showToast("请先提现第一项");
                }
            }
        });



        RelativeLayout transferRuleLayout = contentView.findViewById(R.id._RelativeLayoutTransferRule);
        TextView transferRuleTextView=contentView.findViewById(R.id._TextViewRule);


        TextView transferRuleProgressTextView = contentView.findViewById(R.id._TextViewProgress);
        ProgressBar progressBar = contentView.findViewById(R.id._ProgressBar);
        // The rule banner shows the first unmet threshold, in the same order as the button checks.
        // For example, ingots 35 and answers 1500 give max 2000, progress 1500 and "1500/2000".
        // ProgressBar takes an int, so 29.9 ingots fill to 29 while the text reads "29.90/30".
        float ingots = AppConfig.getInstance().getIngots();
        if(ingots < 30){
            transferRuleLayout.setVisibility(View.VISIBLE);
            transferRuleTextView.setText("余额满30元即可提现");
            progressBar.setMax(30);
            progressBar.setProgress((int)ingots);
            transferRuleProgressTextView.setText(decimalFormat.format(ingots)+"/30");
        }else {
            if(AppConfig.getInstance().getAnswerSuccessNum() < 2000){
                transferRuleLayout.setVisibility(View.VISIBLE);
                transferRuleTextView.setText("答对数达到2000");
                progressBar.setMax(2000);
                progressBar.setProgress(AppConfig.getInstance().getAnswerSuccessNum());
                transferRuleProgressTextView.setText(AppConfig.getInstance().getAnswerSuccessNum()+"/2000");
            }else if(AppConfig.getInstance().getRewardLevelByAnswers()<50){
                transferRuleLayout.setVisibility(View.VISIBLE);
                transferRuleTextView.setText("等级达到50级");
                progressBar.setMax(50);
                progressBar.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                transferRuleProgressTextView.setText(AppConfig.getInstance().getRewardLevelByAnswers()+"/50");
            }else {

                // When all three thresholds are met, the banner stays visible and shows the reward
                // level measured against 40.
                transferRuleLayout.setVisibility(View.VISIBLE);


                transferRuleTextView.setText("等级达到40级");
                progressBar.setMax(40);
                progressBar.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                transferRuleProgressTextView.setText(AppConfig.getInstance().getRewardLevelByAnswers()+"/40");


            }
        }

        TextView currentLvTextView=contentView.findViewById(R.id._TextViewCurrentLevel);


        // The same views are looked up again inside loadRedbagInfo. Both lookups return the same
        // objects from contentView, so text written by either code path is what the user sees.
        TextView balanceTextView = contentView.findViewById(R.id._TextViewR);
        TextView ableTransferMoneyTextView = contentView.findViewById(R.id._TextViewTA);
        TextView tixianTextView=contentView.findViewById(R.id._TextViewTixian);


        TextView ruleProgressTextView=contentView.findViewById(R.id._TextViewRuleProgress);
        TextView ruleControlTextView=contentView.findViewById(R.id._TextViewRuleContent);
        ProgressBar progressBarRule=contentView.findViewById(R.id._ProgressBarRule);
        RelativeLayout relativeLayout=contentView.findViewById(R.id._RelativeLayoutRule);
        TextView gotoUpgradeTextView=contentView.findViewById(R.id._TextViewGoUpgrade);


        // Opens H5Activity with a fixed title and the URL stored in AppConfig, passed under the
        // "_TITLE" and "_URL" extras.
        contentView.findViewById(R.id._TextViewTransferDescsDestail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE","提现说明");
                intent.putExtra("_URL",AppConfig.getInstance().getTransferDesc());
                context.startActivity(intent);
            }
        });

        gotoUpgradeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LevelRewardDialogChengyuHldtb.showDialog(context, new LevelRewardDialogChengyuHldtb.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });

        // Runs when a tier is picked in the adapter. It compares the tier's ratio with the
        // server's current ratio held by the adapter, shows or hides the upgrade hint, then
        // recomputes the payout labels.
        adapterRedbag.setListener(new AdapterRedbagHldtb.Listener() {
            @Override
            public void onItemSelected(AdapterRedbagHldtb.Item item1) {
                String levelText = item1.levelText;
                String selectedTag = adapterRedbag.getSelectedTag();
                // unlockRule is split on "-", and only the part before the dash is used as the
                // required level, e.g. "30-39" gives 30. A non-numeric first part throws
                // NumberFormatException out of this listener, because the try block starts further
                // down.
                String[] split1 = item1.unlockRule.split("-");
                String s1=split1[0];
                int requiredLevel = Integer.valueOf(s1);

                // Ratios are compared as numbers after removing "%", e.g. "12%" against "10%" is
                // 12.0 > 10.0, which shows the hint. A string comparison would have put "9%" above
                // "10%".
                Double itemRatio = Double.valueOf(levelText.replace("%", ""));

                Double selectedRatio = Double.valueOf(selectedTag.replace("%", ""));


                if(itemRatio > selectedRatio){

                    progressBarRule.setMax(requiredLevel);
                    progressBarRule.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                    ruleProgressTextView.setText(AppConfig.getInstance().getRewardLevelByAnswers()+"/"+requiredLevel);

                    // Example with level 25, required level 30 and tier "12%": the text reads
                    // 当前等级25级,再升5级可提升12%提现比例.
                    ruleControlTextView.setText("当前等级"+AppConfig.getInstance().getRewardLevelByAnswers()+"级"+",再升"+(Integer.valueOf(s1)-AppConfig.getInstance().getRewardLevelByAnswers())+"级可提升"+item1.levelText+"提现比例");
                    relativeLayout.setVisibility(View.VISIBLE);

                }else {
                    relativeLayout.setVisibility(View.GONE);
                }

                // Helper mode payout is amount / 100 × ratio, e.g. amount 80 with "12%" gives
                // 9.60. The early return skips the server-based estimate below.
                try {
                    TransferDialog.Helper helper1 = TransferDialog.getHelper();
                    if(helper1 != null){
                        double amount1=helper1.getAmount();
                        balanceTextView.setText(decimalFormat.format(amount1)+"元");
                        double abc = Double.valueOf(amount1) / 100 * Double.valueOf(item1.levelText.replace("%", ""));
                        ableTransferMoneyTextView.setText(decimalFormat.format(abc)+"元");
                        tixianTextView.setText(ableTransferMoneyTextView.getText());
                        return;
                    }
                    // Without a helper, the current tier shows the server-computed amount as is.
                    // Any other tier is an estimate of total red packet × ratio / 100, e.g. "50"
                    // with "15%" gives 7.50. An unparsable total throws, and the inner catch only
                    // prints it.
                    try {
                        if(item1.levelText.equals(selectedTag)){
                            ableTransferMoneyTextView.setText(getAmount8()+"元");
                            tixianTextView.setText(ableTransferMoneyTextView.getText());
                        }else {
                            String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
                            double abc = Double.valueOf(totalRedPacket) / 100 * Double.valueOf(item1.levelText.replace("%", ""));
                            ableTransferMoneyTextView.setText(decimalFormat.format(abc)+"元");
                            tixianTextView.setText(ableTransferMoneyTextView.getText());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }catch (Exception e){
                    e.printStackTrace();
                    Logger.log(TAG,""+e.getMessage());
                }
            }
        });

        // First fill of the tier grid and labels. Until the response reaches the main thread, the
        // grid is empty and the labels keep their layout text.
        loadRedbagInfo(context,contentView,items,adapterRedbag);

        RelativeLayout transferRelativeLayout=contentView.findViewById(R.id.transferButtonLayout);

        // Helper mode shows success and broadcasts the withdrawable label text, then zeroes the
        // labels and the helper amount, with no server call. Server mode requires an openid
        // (otherwise the login dialog opens) and a selected tier equal to the current ratio, then
        // submits.
        transferRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferDialog.Helper helper1 = TransferDialog.getHelper();
                if(helper1 != null){
                    TransferSuccessDialogHldtb.showTransferSuccess(context,ableTransferMoneyTextView.getText().toString());

                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name",context.getPackageName());
                    intent.putExtra("amount",ableTransferMoneyTextView.getText().toString());
                    context.sendBroadcast(intent);

                    balanceTextView.setText("0元");
                    ableTransferMoneyTextView.setText("0元");
                    tixianTextView.setText(ableTransferMoneyTextView.getText());
                    helper1.setAmount(0);
                    return;
                }
                if(AppConfig.getInstance().getOpenid() == null){
                    WXLoginS2DialogHldtb.showWxLoginDialog(context);
                    return;
                }

                // The last selected tier wins. With an empty list, the item stays null and the
                // click does nothing.
                AdapterRedbagHldtb.Item item = null;
                for (AdapterRedbagHldtb.Item item1 : items) {
                    if(item1.selected){
                        item = item1;
                    }
                }

                if(item == null){
                    return;
                }else {
                    String levelText = item.levelText;
                    String selectedTag = adapterRedbag.getSelectedTag();
                    // Only the tier matching the server's current ratio can be withdrawn. The
                    // request carries no ratio or amount at all.
                    if(!levelText.equals(selectedTag)){
                        ToastUtil.showMessage("满足条件才可以解锁该比例哦~");
                        return;
                    }
                }


                // The loading overlay is dismissed in both the result consumer and the error
                // consumer, so it cannot stay up after the request ends.
                LoadingUtils.getInstance().showLoading(context);

                // One onNext and never onComplete. submitTransfer runs on the io scheduler, and
                // its result is handled on the main thread where views can be touched.
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        Map<String,Object> map = new HashMap<>();
                        map.put("wid",31);
                        map.put("openid",AppConfig.getInstance().getOpenid());
                        map.put("user_name",AppConfig.getInstance().getNickname());
                        emitter.onNext(ApiClient.getInstance().submitTransfer(map));
                    }
                },BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        // A non-null item in the Box is treated as a failed request. Otherwise
                        // getValue holds the JSON body.
                        if(stringBox.getItem()==null){
                            String value = stringBox.getValue();


                            JSONObject jsonObject = new JSONObject(value);

                            // The Unwelcome flag is checked before Code. When it is 1, the user
                            // state is set, the dialog closes and the app logs out. isNull covers
                            // both a missing key and a JSON null.
                            if(!jsonObject.isNull("Unwelcome")&& jsonObject.getInt("Unwelcome")==1){
                                AppConfig.getInstance().setUserState(1);
                                dialog.dismiss();
                                BaseApplication.getInstance().logout();
                                return;
                            }

                            // This response uses "Code" and "Msg", while the config response uses
                            // lowercase "code". A missing key makes getInt throw, and RxJava
                            // routes an exception thrown in onNext to the error consumer, which
                            // shows the network failure toast.
                            int code = jsonObject.getInt("Code");
                            if(code == 0){

                                TransferSuccessDialogHldtb.showTransferSuccess(context,ableTransferMoneyTextView.getText().toString());

                                // A positive stored update level triggers upgradeLevel after a
                                // successful transfer. Only that call's code 0 reloads the tiers.
                                // -100 writes the same level back, and any other code changes
                                // nothing and skips the reload.
                                int updateLevel = AppConfig.getInstance().getUpdateLevel();

                                if(updateLevel>0){
                                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                            emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                        }
                                    },BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                        @Override
                                        public void accept(Box<String> stringBox) throws Throwable {
                                            if(stringBox.getItem() == null){
                                                String value = stringBox.getValue();
                                                JSONObject jsonObject = new JSONObject(value);
                                                int code = jsonObject.getInt("Code");
                                                if(code == -100){//不可领取
                                                    AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                }else if(code == 0){//领取成功
                                                    // For levels 30, 40, 45 and 48, the old ratio saved
                                                    // is the one from the previous loadRedbagInfo,
                                                    // because the reload runs only after this point.
                                                    if(updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48){
                                                        AppConfig.getInstance().setOldRatio(TiXianDialogChengyuHldtb.getRatio());
                                                        AppConfig.getInstance().setShowRatioUi(true);
                                                    }

                                                    // Reset to 0 so the next successful transfer goes
                                                    // straight to the reload branch.
                                                    AppConfig.getInstance().setUpdateLevel(0);

                                                    loadRedbagInfo(context,contentView,items,adapterRedbag);
                                                }
                                            }

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Throwable {
                                            throwable.printStackTrace();
                                        }
                                    });
                                }else {
                                    loadRedbagInfo(context,contentView,items,adapterRedbag);
                                }
                            }else {
                                // The server message is shown in the failure dialog. A missing
                                // "Msg" throws and ends in the error consumer's toast instead.
                                String string = jsonObject.getString("Msg");
                                TransferFailureDialogHldtb.show(context,string);
                            }
                        }else {
                            ToastUtil.showMessage("网络请求失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        ToastUtil.showMessage("网络请求失败");
                    }
                });



            }
        });



        // Same flow as the transfer layout handler above, line for line, so any change to one must
        // be made to both.
        ImageView transferImageView=contentView.findViewById(R.id._ImageViewTransfer);

        transferImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferDialog.Helper helper1 = TransferDialog.getHelper();
                if(helper1 != null){
                    TransferSuccessDialogHldtb.showTransferSuccess(context,ableTransferMoneyTextView.getText().toString());

                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name",context.getPackageName());
                    intent.putExtra("amount",ableTransferMoneyTextView.getText().toString());
                    context.sendBroadcast(intent);

                    balanceTextView.setText("0元");
                    ableTransferMoneyTextView.setText("0元");
                    tixianTextView.setText(ableTransferMoneyTextView.getText());
                    helper1.setAmount(0);
                    return;
                }

                if(AppConfig.getInstance().getOpenid() == null){
                    WXLoginS2DialogHldtb.showWxLoginDialog(context);
                    return;
                }

                AdapterRedbagHldtb.Item item = null;
                for (AdapterRedbagHldtb.Item item1 : items) {
                    if(item1.selected){
                        item = item1;
                    }
                }

                if(item == null){
                    return;
                }else {
                    String levelText = item.levelText;
                    String selectedTag = adapterRedbag.getSelectedTag();
                    if(!levelText.equals(selectedTag)){
                        ToastUtil.showMessage("满足条件才可以解锁该比例哦~");
                        return;
                    }
                }

                LoadingUtils.getInstance().showLoading(context);

                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        Map<String,Object> map = new HashMap<>();
                        map.put("wid",31);
                        map.put("openid",AppConfig.getInstance().getOpenid());
                        map.put("user_name",AppConfig.getInstance().getNickname());
                        emitter.onNext(ApiClient.getInstance().submitTransfer(map));
                    }
                },BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        if(stringBox.getItem()==null){
                            String value = stringBox.getValue();


                            JSONObject jsonObject = new JSONObject(value);

                            if(!jsonObject.isNull("Unwelcome")&& jsonObject.getInt("Unwelcome")==1){
                                AppConfig.getInstance().setUserState(1);
                                dialog.dismiss();
                                BaseApplication.getInstance().logout();
                                return;
                            }

                            int code = jsonObject.getInt("Code");
                            if(code == 0){

                                TransferSuccessDialogHldtb.showTransferSuccess(context,ableTransferMoneyTextView.getText().toString());

                                int updateLevel = AppConfig.getInstance().getUpdateLevel();

                                if(updateLevel>0){
                                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                            emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                        }
                                    },BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                        @Override
                                        public void accept(Box<String> stringBox) throws Throwable {
                                            if(stringBox.getItem() == null){
                                                String value = stringBox.getValue();
                                                JSONObject jsonObject = new JSONObject(value);
                                                int code = jsonObject.getInt("Code");
                                                if(code == -100){//不可领取
                                                    AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                }else if(code == 0){//领取成功
                                                    if(updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48){
                                                        AppConfig.getInstance().setOldRatio(TiXianDialogChengyuHldtb.getRatio());
                                                        AppConfig.getInstance().setShowRatioUi(true);
                                                    }

                                                    AppConfig.getInstance().setUpdateLevel(0);

                                                    loadRedbagInfo(context,contentView,items,adapterRedbag);
                                                }
                                            }

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Throwable {
                                            throwable.printStackTrace();
                                        }
                                    });
                                }else {
                                    loadRedbagInfo(context,contentView,items,adapterRedbag);
                                }
                            }else {
                                String string = jsonObject.getString("Msg");
                                TransferFailureDialogHldtb.show(context,string);
                            }
                        }else {
                            ToastUtil.showMessage("网络请求失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        ToastUtil.showMessage("网络请求失败");
                    }
                });
            }
        });
    }

    /**
     * Can be called again on the same contentView, list and adapter, as happens after a successful
     * transfer, so the grid updates in place. The overlay opens immediately and closes when either
     * consumer runs.
     */
    public static void loadRedbagInfo(Context context,View contentView,List<AdapterRedbagHldtb.Item> items,AdapterRedbagHldtb adapterRedbag){
        LoadingUtils.getInstance().showLoading(context);

        TextView currentLvTextView=contentView.findViewById(R.id._TextViewCurrentLevel);

        TextView balanceTextView = contentView.findViewById(R.id._TextViewR);
        TextView ableTransferMoneyTextView = contentView.findViewById(R.id._TextViewTA);
        TextView tixianTextView=contentView.findViewById(R.id._TextViewTixian);

        TextView ruleProgressTextView=contentView.findViewById(R.id._TextViewRuleProgress);
        TextView ruleControlTextView=contentView.findViewById(R.id._TextViewRuleContent);
        ProgressBar progressBarRule=contentView.findViewById(R.id._ProgressBarRule);
        RelativeLayout relativeLayout=contentView.findViewById(R.id._RelativeLayoutRule);

        TextView descTextView=contentView.findViewById(R.id._TextViewDesc);


        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getTransferConfig());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> stringBox) throws Throwable {
                LoadingUtils.getInstance().dismissLoading();
                if(stringBox.getItem() == null){
                    String value = stringBox.getValue();
                    JSONObject jsonObject = new JSONObject(value);
                    // A non-zero code, or a non-null Box item, leaves every label and the grid
                    // unchanged; only the overlay is dismissed.
                    int code = jsonObject.getInt("code");
                    if(code == 0){
                        JSONObject data = jsonObject.getJSONObject("data");
                        String redPacket=data.getString("redPacket");
                        JSONArray levelConfigs = data.getJSONArray("levelConfigs");

                        AppConfig.getInstance().setTotalRedPacket(redPacket);
                        int rewardLevelByAnswers = AppConfig.getInstance().getRewardLevelByAnswers();
                        // Looks up the threshold for the next level (current level + 1). If that
                        // key is missing, getInt throws, and the rest of this update is skipped
                        // through the error consumer. The total red packet has already been stored
                        // by then.
                        JSONObject answerThresholds = AppConfig.getInstance().getAnswerThresholds();
                        int i = AppConfig.getInstance().getRewardLevelByAnswers() + 1;
                        int anInt = answerThresholds.getInt(String.valueOf(i));
                        // The ratio keeps its percent sign everywhere else; it is stripped only
                        // here for the float. A parse failure is printed and the update continues.
                        String ratio = data.getString("ratio");
                        try {
                            AppConfig.getInstance().setCurrentRatio(Float.valueOf(ratio.replace("%","")));
                        }catch (Exception u){
                            u.printStackTrace();
                        }
                        TiXianDialogChengyuHldtb.setRatio(ratio);
                        // The adapter's selected tag becomes the server's current ratio. The tier
                        // listener and both transfer handlers compare against this value.
                        adapterRedbag.setSelectedTag(ratio);


                        TransferDialog.Helper helper1 = TransferDialog.getHelper();
                        if(helper1 != null){
                            double amount1 = helper1.getAmount();
                            balanceTextView.setText(decimalFormat.format(amount1)+"元");
                            // Helper mode payout, e.g. amount 200 with "8%" gives 16.00, computed
                            // the same way as in the tier listener.
                            double abc = Double.valueOf(amount1) / 100 * Double.valueOf(ratio.replace("%", ""));
                            ableTransferMoneyTextView.setText(decimalFormat.format(abc)+"元");
                            tixianTextView.setText(ableTransferMoneyTextView.getText());
                        }else {
                            balanceTextView.setText(redPacket+"元");
                            String amount1 = data.getString("amount");
                            // "0" becomes "0.00" to match the two-decimal labels; any other server
                            // value is shown verbatim.
                            if(amount1.equals("0")){
                                amount1="0.00";
                            }
                            ableTransferMoneyTextView.setText(amount1+"元");
                            TiXianDialogChengyuHldtb.setAmount(amount1);
                            tixianTextView.setText(ableTransferMoneyTextView.getText());
                        }



                        int updateLevel = AppConfig.getInstance().getUpdateLevel();
                        Logger.log(TAG,"updateLevel1:"+updateLevel);


                        String text;
                        // With a positive update level, finds the current ratio's index in
                        // levelConfigs (last match wins, 0 if none) and shows the next tier's
                        // ratio. With ratios 5%, 8%, 10% and a current 8%, it shows 10%; when the
                        // current ratio is last, the text is empty.
                        if(updateLevel > 0){
                            int newIndex=0;
                            for (int index = 0; index < levelConfigs.length(); index++) {
                                JSONObject object = levelConfigs.getJSONObject(index);
                                if(ratio.equals(object.getString("ratio"))){
                                    newIndex = index;
                                }
                            }
                            int nextIndex = newIndex + 1;

                            if(nextIndex < levelConfigs.length()){
                                JSONObject object = levelConfigs.getJSONObject(nextIndex);
                                text = "<font color='#da5e20'>把当前余额提完之后,提现比例变为</font><font color='#ff241e'><b>" +object.getString("ratio")+ "</b></font>";
                            }else {
                                text = "";
                            }

                        }else {
                            text = "<font color='#fffffc'>当前解锁等级:</font><font color='#b6352d'><b>"+rewardLevelByAnswers+"</b></font>级 <font color='#fffffc'>提现比例</font><font color='#b6352d'><b>" +ratio+ "</b></font>";
                        }
                        Logger.log(TAG,"text:\n"+text);
                        // Html.fromHtml renders the font and bold tags so the parts of the line
                        // get their own colors.
                        currentLvTextView.setText(Html.fromHtml(text));

                        AppConfig.getInstance().setNewRatio(ratio);


                        // Rebuilt from scratch: tiers before the current ratio get the first flag
                        // true. The current one gets the first flag false and the second flag
                        // true, and later ones get both false. For 5%, 8%, 10% with current 8%,
                        // that is (true,false), (false,true), (false,false). If the current ratio
                        // is absent, every tier keeps the first flag true.
                        items.clear();

                        boolean less = true;
                        boolean executed = false;
                        for (int index = 0; index < levelConfigs.length(); index++) {
                            JSONObject object = levelConfigs.getJSONObject(index);
                            int id = object.getInt("id");
                            String title = object.getString("title");
                            String ratio1 = object.getString("ratio");
                            // Only the exact title "1-7级" is relabelled; other titles pass through
                            // unchanged.
                            if("1-7级".equals(title)){
                                title = "0-7级";
                            }
                            if(ratio.equals(ratio1)){
                                less = false;
                            }
                            if(less){
                                AdapterRedbagHldtb.Item item = new AdapterRedbagHldtb.Item(less,false,id,title, ratio1);
                                items.add(item);
                                continue;
                            }
                            if(!executed) {
                                AdapterRedbagHldtb.Item item = new AdapterRedbagHldtb.Item(less,true,id,title, ratio1);
                                items.add(item);
                                executed = true;
                            }else {
                                AdapterRedbagHldtb.Item item = new AdapterRedbagHldtb.Item(less,false,id,title, ratio1);
                                items.add(item);
                            }
                        }
                        adapterRedbag.notifyDataSetChanged();

                        // Tip lines are joined with a newline after each one, including the last.
                        JSONArray tipBarList = data.getJSONArray("tipBarList");
                        String text2="";
                        for (int index = 0; index < tipBarList.length(); index++) {
                            text2+=tipBarList.getString(index)+"\n";
                        }
                        descTextView.setText(text2.toString());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // On error the labels and grid keep their previous contents; the throwable is only
                // printed.
                LoadingUtils.getInstance().dismissLoading();
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Four accessors of the same shape the handlers call on TransferDialog.Helper: the balance
     * pair backs the fixed-amount grid, and the amount pair backs the ratio tiers.
     */
    public interface Helper{
        double getBalance();

        double getAmount();

        void setBalance(double balance);
        void setAmount(double amount);
    }

    /**
     * Called only from the back image, after the dialog has been dismissed.
     */
    public interface Listener{
        void onCLose();
    }

}
