/*
 * Builds the same full-screen level-reward dialog as LevelRewardDialogChengyu, but with its own
 * layout, tiers of type AdapterLevelChengyuCyzqb.ChengyuItem compared through requiredCount, no
 * link to an H5 page, and TransferSuccessDialogTTXS on the success path. show binds the level and
 * balance views to static fields, fills eleven tiers, and runs markUnlockedItems, whose last step,
 * refreshLabels, rewrites both labels from AppConfig. Whether TransferDialog.getHelper() returns
 * non-null decides the level text and what the transfer button does.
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

import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferSuccessDialogTTXS;
import com.my.sdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ToastUtil;

public class LevelRewardDialogChengyuCyzqb {
    public interface Listener{
        void onClose();
    }
    /**
     * Hold the views of the latest dialog only; they stay null until show runs, and each new call
     * overwrites them.
     */
    public static TextView amountText;
    public static TextView levelText;
    /**
     * Formats with exactly two decimals, so 3 prints as "3.00".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Returns how many more successful answers reach the first target, in list order, that lies
     * above the current count, or 0 once every target is reached; with a count of 40 and a first
     * higher target T, the result is T − 40.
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
     * Each label is skipped while its field is null, so calling this before any dialog has been
     * shown does nothing.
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
            // The stored amount is divided by 100 and then formatted; a stored 100000 prints as
            // "1000.00元".
            amountText.setText(amountFormat.format(AppConfig.getInstance().getLevelAmount()/ 100)+"元");
        }
    }

    /**
     * Counts tiers already unlocked whose requiredCount is still above the answer-success count;
     * markUnlockedItems keeps this at most three while opening further tiers.
     */
    public static int countUnclaimed(List<AdapterLevelChengyuCyzqb.ChengyuItem> chengyuItems){
        int count = 0;
        for (AdapterLevelChengyuCyzqb.ChengyuItem item : chengyuItems) {
            if (AppConfig.getInstance().getAnswerSuccessNum() < item.requiredCount && item.unlocked){
                count++;
            }
        }

        return count;
    }

    /**
     * Three passes that only ever set unlocked to true: the first three items, then every item
     * whose requiredCount the reward level has reached, then a forward walk that opens the next
     * items while fewer than three remain pending.
     */
    public static void markUnlockedItems(List<AdapterLevelChengyuCyzqb.ChengyuItem> chengyuItems) {
        // 前3条始终标记为解锁
        int startIndex = 0;
        // Every index is visited but the counter lets only the first three through, so shorter
        // lists unlock all their items.
        int shownClaimable = 0;
        for (int i = startIndex; i < chengyuItems.size(); i++) {
            if (shownClaimable < 3) {
                chengyuItems.get(i).unlocked = true;
                shownClaimable++;
            }
        }
        for (AdapterLevelChengyuCyzqb.ChengyuItem item : chengyuItems) {
            // Compares the reward level from AppConfig, not the answer count used by
            // countUnclaimed.
            if (AppConfig.getInstance().getRewardLevelByAnswers() >= item.requiredCount){
                item.unlocked = true;
            }
        }
        // Opens item i only when i−1 is open, so unlocked tiers stay contiguous; with one pending
        // tier among the first three, the walk opens two more tiers whose requiredCount lies above
        // the count and stops at three.
        for (int i = 1; i < chengyuItems.size(); i++){
            if (!chengyuItems.get(i).unlocked && chengyuItems.get(i-1).unlocked && countUnclaimed(chengyuItems) < 3){
                chengyuItems.get(i).unlocked = true;
            }
        }
        // Runs after show has assigned the static views, so the new dialog's labels get the
        // current level and amount.
        refreshLabels();
    }


    public static void show(Context context, Listener closeListener) {
        View view = View.inflate(context, R.layout.activity_level_reward_chengyu_cyzqb, null);
        Dialog levelDialog = new Dialog(context, R.style.AppDiaLogTheme);
        levelDialog.setCanceledOnTouchOutside(true);
        levelDialog.setContentView(view);
        levelDialog.setCancelable(true);
        // MATCH_PARENT on both sides makes the dialog fill the window.
        WindowManager.LayoutParams layoutParams = levelDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        levelDialog.getWindow().setAttributes(layoutParams);
        levelDialog.show();

        ImageView closeBtn = view.findViewById(R.id._ImageViewClose);
        // Records the cancel, dismisses the dialog if it is still showing, then calls
        // closeListener when one was given.
        closeBtn.setOnClickListener(v -> {
            AppConfig.getInstance().recordCancelRedEnvelope();
            if (levelDialog != null && levelDialog.isShowing()){
                levelDialog.dismiss();
            }
            if (closeListener != null){
                closeListener.onClose();
            }

        });

        // Consumes the long press in all cases; the test tool opens only while a helper is
        // present.
        closeBtn.setOnLongClickListener(v -> {
            if (TransferDialog.getHelper()!=null){
                TestToolDialog.show(context);
            }
            return true;
        });



        TextView levelTextView = view.findViewById(R.id._TextViewLevel);
        TextView amountTextView = view.findViewById(R.id._TextViewAmount);
        TextView textViewDesc = view.findViewById(R.id._TextViewDesc);

        // A non-null helper fixes the displayed level at 50.
        if(TransferDialog.getHelper()!=null){
            levelTextView.setText("当前等级: 50级");
        } else {
            levelTextView.setText("当前等级: " + AppConfig.getInstance().getRewardLevelByAnswers() + "级");
        }

        // The amount divided by 100 is compared with 1000; onRefresh below repeats this check.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000){
            textViewDesc.setText("满1000元可全部提现至微信");
        } else {
            textViewDesc.setText("请先完成1次金币提现");
        }

        amountTextView.setText(amountFormat.format(AppConfig.getInstance().getLevelAmount()/ 100)+"元");
        ImageView transferBtn = view.findViewById(R.id._ImageViewAllTransfer);
        // Declared before the transfer listener, which never reads it, and filled after the static
        // fields are set.
        List<AdapterLevelChengyuCyzqb.ChengyuItem> chengyuItems = new ArrayList<>();
        // With a helper: shows the success dialog, broadcasts the package name and the label text,
        // then clears only the label, leaving the AppConfig amount as it was. Without one: a toast
        // whose text depends on the 1000 threshold.
        transferBtn.setOnClickListener(v -> {
            if(TransferDialog.getHelper()!=null){
                TransferSuccessDialogTTXS.showTransferSuccess(context, amountTextView.getText().toString());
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

        // Set before markUnlockedItems so its refreshLabels call updates these views.
        levelText = levelTextView;
        amountText = amountTextView;
        // Eleven tiers matching the table in getPointsToNextLevel, in the adapter's own item type.
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(1,10,10000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(5,55,15000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(8,105,20000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(15,280,20000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(20,430,20000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(30,730,20000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(40,1520,30000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(45,2020,30000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(48,3520,30000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(49,5420,30000,0));
        chengyuItems.add(new AdapterLevelChengyuCyzqb.ChengyuItem(50,1000000,30000,0));
        markUnlockedItems(chengyuItems);
        RecyclerView recyclerView = view.findViewById(R.id._RecyclerView);
        AdapterLevelChengyuCyzqb adapter = new AdapterLevelChengyuCyzqb(context, chengyuItems);
        // onRefresh recomputes the description from AppConfig into the captured textViewDesc.
        adapter.setListener(new AdapterLevelChengyuCyzqb.Listener() {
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
