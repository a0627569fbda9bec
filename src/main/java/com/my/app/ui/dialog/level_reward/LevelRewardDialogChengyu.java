/*
 * Builds and shows a full-screen level-reward dialog with level and balance labels, a description
 * line, and a list of reward tiers whose unlocked flags are set before the list reaches its
 * adapter. show wires the buttons, stores the level and balance views in static fields, fills the
 * tier list, then calls markUnlockedItems, which ends by calling refreshLabels, so the labels are
 * rewritten from AppConfig right after being bound. Much of the text depends on whether
 * TransferDialog.getHelper() returns non-null: then the level reads 50 and the transfer button
 * takes the success path, otherwise it only shows a toast.
 */
package com.my.app.ui.dialog.level_reward;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
import com.my.sdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ToastUtil;

public class LevelRewardDialogChengyu {
    public interface Listener{
        void onClose();
    }
    /**
     * Point at the views of the most recently shown dialog; null until show runs and replaced by
     * each later call, so refreshLabels only updates the last dialog.
     */
    public static TextView amountText;
    public static TextView levelText;
    /**
     * The "0.00" pattern always prints two decimal places, so 12.5 becomes "12.50".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Walks the tier table in list order and returns the gap between the answer-success count and
     * the first target above it, or 0 once the count has reached every target; for a count of 12
     * whose first higher target is T, the result is T − 12.
     */
    public static int getPointsToNextLevel() {

        List<Adapter.Item> chengyuItems = new ArrayList<>();
        chengyuItems.add(new Adapter.Item(1,10,10000,0));
        chengyuItems.add(new Adapter.Item(5,55,15000,0));
        chengyuItems.add(new Adapter.Item(8,105,20000,0));
        chengyuItems.add(new Adapter.Item(15,280,20000,0));
        chengyuItems.add(new Adapter.Item(20,430,20000,0));
        chengyuItems.add(new Adapter.Item(30,730,20000,0));
        chengyuItems.add(new Adapter.Item(40,1520,30000,0));
        chengyuItems.add(new Adapter.Item(45,2020,30000,0));
        chengyuItems.add(new Adapter.Item(48,3520,30000,0));
        chengyuItems.add(new Adapter.Item(49,5420,30000,0));
        chengyuItems.add(new Adapter.Item(50,1000000,30000,0));
        int currentAnswer = AppConfig.getInstance().getAnswerSuccessNum();
        int nextAnswerNum = 0;
        for (Adapter.Item item : chengyuItems) {
            if (currentAnswer < item.target){
                nextAnswerNum = item.target;
                return nextAnswerNum - currentAnswer;
            }
        }
        return 0;
    }

    /**
     * Can be called before show has run, because each label is skipped while its static field is
     * still null.
     */
    public static void refreshLabels(){
        if(levelText!=null){
            if(TransferDialog.getHelper()!=null){
                levelText.setText("当前等级: 50级");
            } else {
                levelText.setText("当前等级: " + AppConfig.getInstance().getRewardLevelByAnswers() + "级");
            }
        }
        if(amountText!=null){
            // The stored amount is divided by 100 before formatting, so a stored 150000 is shown
            // as "1500.00元".
            amountText.setText(amountFormat.format(AppConfig.getInstance().getLevelAmount()/ 100)+"元");
        }
    }

    /**
     * Counts tiers that are unlocked but whose target the answer-success count has not reached
     * yet; markUnlockedItems uses this to cap such pending tiers at three. AppConfig is read again
     * for every item.
     */
    public static int countUnclaimed(List<AdapterLevelChengyu.ChengyuItem> chengyuItems){
        int count = 0;
        for (AdapterLevelChengyu.ChengyuItem item : chengyuItems) {
            if (AppConfig.getInstance().getAnswerSuccessNum() < item.target && item.unlocked){
                count++;
            }
        }

        return count;
    }

    /**
     * Sets unlocked flags in three passes that only ever set true and never clear a flag, so each
     * pass can only add unlocks.
     */
    public static void markUnlockedItems(List<AdapterLevelChengyu.ChengyuItem> chengyuItems) {
        // 前3条始终标记为解锁
        int startIndex = 0;
        // The loop visits every index but only the first three pass the counter test, so a
        // two-item list gets two unlocks and an eleven-item list gets three.
        int shownClaimable = 0;
        for (int i = startIndex; i < chengyuItems.size(); i++) {
            if (shownClaimable < 3) {
                chengyuItems.get(i).unlocked = true;
                shownClaimable++;
            }
        }
        // This pass compares the reward level, not the answer count, against each target.
        for (AdapterLevelChengyu.ChengyuItem item : chengyuItems) {
            if (AppConfig.getInstance().getRewardLevelByAnswers() >= item.target){
                item.unlocked = true;
            }
        }
        // Item i opens only when item i−1 is open, so unlocks spread forward without gaps, and
        // countUnclaimed is recomputed at each step. If the answer count has passed the first two
        // targets, only one of the first three is pending, so the walk opens the fourth and fifth,
        // when their targets lie above the count, and then stops at three pending.
        for (int i = 1; i < chengyuItems.size(); i++){
            if (!chengyuItems.get(i).unlocked && chengyuItems.get(i-1).unlocked && countUnclaimed(chengyuItems) < 3){
                chengyuItems.get(i).unlocked = true;
            }
        }
        // levelText and amountText are assigned in show before this method is called, so this
        // refresh reaches the new dialog's labels.
        refreshLabels();
    }


    public static void show(Context context, Listener closeListener) {
        View view = View.inflate(context, R.layout.activity_level_reward_chengyu, null);
        Dialog levelDialog = new Dialog(context, R.style.AppDiaLogTheme);
        levelDialog.setCanceledOnTouchOutside(true);
        levelDialog.setContentView(view);
        levelDialog.setCancelable(true);
        // Setting width and height to MATCH_PARENT makes the dialog cover the whole window.
        WindowManager.LayoutParams layoutParams = levelDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        levelDialog.getWindow().setAttributes(layoutParams);
        levelDialog.show();

        ImageView closeBtn = view.findViewById(R.id._ImageViewClose);
        // Records the cancel in AppConfig, dismisses only if still showing, then notifies the
        // caller; closeListener may be null.
        closeBtn.setOnClickListener(v -> {
            AppConfig.getInstance().recordCancelRedEnvelope();
            if (levelDialog != null && levelDialog.isShowing()){
                levelDialog.dismiss();
            }
            if (closeListener != null){
                closeListener.onClose();
            }

        });

        // Returning true consumes the long press, so the click handler does not also fire; without
        // a helper the long press does nothing.
        closeBtn.setOnLongClickListener(v -> {
            if (TransferDialog.getHelper()!=null){
                TestToolDialog.show(context);
            }
            return true;
        });

        TextView detailTextView = view.findViewById(R.id._TextViewTransferDescsDestail);
        // Opens H5Activity with a fixed title and the URL held in AppConfig.
        detailTextView.setOnClickListener(v -> {
            Intent intent = new Intent(context, H5Activity.class);
            intent.putExtra("_TITLE","提现说明");
            intent.putExtra("_URL", AppConfig.getInstance().getTransferDesc());
            context.startActivity(intent);
        });

        TextView levelTextView = view.findViewById(R.id._TextViewLevel);
        TextView amountTextView = view.findViewById(R.id._TextViewAmount);
        TextView textViewDesc = view.findViewById(R.id._TextViewDesc);

        // With a helper present the level is fixed at 50 instead of the level derived from
        // answers.
        if(TransferDialog.getHelper()!=null){
            levelTextView.setText("当前等级: 50级");
        } else {
            levelTextView.setText("当前等级: " + AppConfig.getInstance().getRewardLevelByAnswers() + "级");
        }

        // The threshold applies after dividing the stored amount by 100; the adapter's onRefresh
        // reruns the same check.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000){
            textViewDesc.setText("满1000元可全部提现至微信");
        } else {
            textViewDesc.setText("请先完成1次金币提现");
        }

        amountTextView.setText(amountFormat.format(AppConfig.getInstance().getLevelAmount()/ 100)+"元");
        ImageView transferBtn = view.findViewById(R.id._ImageViewAllTransfer);
        // Created before the transfer listener but filled only after the static fields are
        // assigned; the listener never reads it.
        List<AdapterLevelChengyu.ChengyuItem> chengyuItems = new ArrayList<>();
        // On the helper path, shows the success dialog, broadcasts the package name and the amount
        // label's text, then resets only that label; the AppConfig amount is untouched here, so a
        // later refreshLabels writes it back. Without a helper the toast depends on the same 1000
        // threshold.
        transferBtn.setOnClickListener(v -> {
            if(TransferDialog.getHelper()!=null){
                TransferSuccessDialog.show(context, amountTextView.getText().toString());
                Intent intent = new Intent();
                intent.setAction("com.my.app.wx");
                intent.putExtra("package_name",context.getPackageName());
                intent.putExtra("amount", amountTextView.getText().toString());
                context.sendBroadcast(intent);
                amountTextView.setText("0.00元");
            } else {
                if (AppConfig.getInstance().getLevelAmount() / 100 < 1000){
                    ToastUtil.show("当前余额不足，快去升级赚钱吧～");
                } else {
                    ToastUtil.show("请先通过金币提现30元档位");
                }
            }
        });

        // Assigned before markUnlockedItems so that its closing refreshLabels call writes to these
        // views.
        levelText = levelTextView;
        amountText = amountTextView;
        // The same eleven rows as the table in getPointsToNextLevel, built with the adapter's own
        // item type.
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(1,10,10000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(5,55,15000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(8,105,20000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(15,280,20000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(20,430,20000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(30,730,20000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(40,1520,30000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(45,2020,30000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(48,3520,30000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(49,5420,30000,0));
        chengyuItems.add(new AdapterLevelChengyu.ChengyuItem(50,1000000,30000,0));
        markUnlockedItems(chengyuItems);
        RecyclerView recyclerView = view.findViewById(R.id._RecyclerView);
        AdapterLevelChengyu adapter = new AdapterLevelChengyu(context, chengyuItems);
        // Lets the adapter rerun the description check through onRefresh, using the textViewDesc
        // captured here.
        adapter.setListener(new AdapterLevelChengyu.Listener() {
            @Override
            public void onRefresh() {
                if (AppConfig.getInstance().getLevelAmount() /100 < 1000){
                    textViewDesc.setText("满1000元可全部提现至微信");
                } else {
                    textViewDesc.setText("请先完成1次金币提现");
                }
            }
        });
        adapter.setDialog(levelDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }
}
