/*
 * Builds and shows a full-screen level-reward dialog listing eleven fixed tiers, each with a
 * rewarded-video target and a cash amount, and decides which tiers are open. markUnlockedItems
 * sets the open flags that Adapter draws, and Adapter calls it again after each claim. The static
 * text-view fields keep the header of the most recently shown dialog, so that updateTexts can
 * refresh its level and balance when it is called from the unlock rule or from RewardDialog. When
 * TransferDialog reports a helper, the header shows level 50 and the withdraw button shows a
 * success dialog and broadcasts the amount; otherwise the button only shows a toast.
 */
package com.my.app.ui.dialog.level_reward_s1;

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
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ToastUtil;

public class LevelRewardS1Dialog {

    /**
     * Formats balances with two decimals, so 150 becomes 150.00.
     */
    public final static DecimalFormat df = new DecimalFormat("0.00");
    /**
     * These point to the last shown dialog's views and stay null until show runs; updateTexts
     * skips whichever one is null.
     */
    public static TextView mTextViewLevel;
    public static TextView mTextViewAmount;

    public static void updateTexts() {
        if (mTextViewLevel != null) {
            if (TransferDialog.getHelper() != null) {
                mTextViewLevel.setText("当前等级: 50级");
            } else {
                mTextViewLevel.setText("当前等级: " + AppConfig.getInstance().getTransferLevel() + "级");
            }
        }
        if (mTextViewAmount != null) {
            // The stored hundredths are divided by 100 before formatting, so a stored 25000 shows
            // as 250.00元.
            mTextViewAmount.setText(df.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
        }
    }

    /**
     * Counts the open tiers whose target the current rewarded-video count has not reached, that
     * is, the tiers still in progress. For example, with 20 watched and tiers 3, 15, 24 and 55
     * open, only 24 and 55 count, giving 2.
     */
    public static int getRemain(List<Adapter.Item> items) {
        int count = 0;
        for (Adapter.Item i : items) {
            if (AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO) < i.requiredVideos) {
                if (i.unlocked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Opens tiers in three passes: the first three in list order, then every tier whose target is
     * already reached, then each closed tier that follows an open one, while fewer than three open
     * tiers are still in progress. Flags are only ever set to true, so a later call can open more
     * tiers but never closes one.
     */
    public static void markUnlockedItems(List<Adapter.Item> items) {
        // c advances together with i, so only indexes 0 to 2 are opened; a list shorter than three
        // is opened completely.
        for (int i = 0, c = 0; i < items.size(); c++) {
            if (c < 3) {
                items.get(i).unlocked = true;
            }
            i++;
        }
        for (Adapter.Item i : items) {
            // With 60 videos watched, for example, this pass opens the tiers at 3, 15, 24 and 55.
            if (AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO) >= i.requiredVideos) {
                i.unlocked = true;
            }
        }
        // The pass walks left to right and recomputes getRemain at each step, so a tier opened
        // here makes the next one eligible. With 60 watched, the tiers at 80, 180 and 380 open,
        // bringing the in-progress count to three, and the tier at 580 stays closed.
        for (int index = 1; index < items.size(); index++) {
            Adapter.Item i = items.get(index);
            Adapter.Item p = items.get(index - 1);
            if (!i.unlocked && p.unlocked) {
                if (getRemain(items) < 3) {
                    items.get(index).unlocked = true;
                }
            }
        }
        // Refreshes the header of the currently held dialog, if there is one.
        updateTexts();
    }

    /**
     * Uses the same targets as the dialog list but compares them with the stored answer-success
     * count. It returns the gap to the first target above that count, e.g. 30 gives 55 - 30 = 25,
     * and returns 0 only once the count reaches the last target.
     */
    public static int getRemainingToNextLevel() {
        List<Adapter.Item> levels = new ArrayList<>();
        levels.add(new Adapter.Item(1, 3, 10000, 0));
        levels.add(new Adapter.Item(5, 15, 15000, 0));
        levels.add(new Adapter.Item(8, 24, 20000, 0));
        levels.add(new Adapter.Item(15, 55, 20000, 0));
        levels.add(new Adapter.Item(20, 80, 20000, 0));
        levels.add(new Adapter.Item(30, 180, 20000, 0));
        levels.add(new Adapter.Item(40, 380, 30000, 0));
        levels.add(new Adapter.Item(45, 580, 30000, 0));
        levels.add(new Adapter.Item(48, 700, 30000, 0));
        levels.add(new Adapter.Item(49, 740, 30000, 0));
        levels.add(new Adapter.Item(50, 1000000, 30000, 0));
        final int answerSuccessNum = AppConfig.getInstance().getAnswerSuccessNum();
        for (int index = 0; index < levels.size(); index++) {
            Adapter.Item i = levels.get(index);
            if (answerSuccessNum < i.requiredVideos) {
                return i.requiredVideos - answerSuccessNum;
            }
        }
        return 0;
    }

    /**
     * Reads the header and balance from AppConfig, builds a fresh tier list, applies the unlock
     * rule and hands the list to Adapter; listener may be null and is only called from the close
     * button.
     */
    public static void show(final Context context, final Listener listener) {
        View view = View.inflate(context,  R.layout.activity_level_reward_s1, null);
        final Dialog dialog = new Dialog(context,  R.style.AppDiaLogTheme); // 对话框默认样式
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);    // 设置布局
        dialog.setCancelable(true);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes(); // 获取Diaog布局属性
        // The dialog fills the window.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        wl.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置高度
        dialog.getWindow().setAttributes(wl);
        dialog.show();
        // 圆圈X
        ImageView close = view.findViewById( R.id._ImageViewClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel is recorded in AppConfig before dismissing, whether or not the dialog
                // is still showing.
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // A long press opens the test tool only when a TransferDialog helper exists; returning
        // true keeps the ordinary close click from also firing.
        close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TransferDialog.getHelper() != null) {
                    TestToolDialog.show(context);
                }
                return true;
            }
        });
        // 等级
        final TextView levelView = view.findViewById( R.id._TextViewLevel);
        // 金额
        final TextView amountView = view.findViewById( R.id._TextViewAmount);
        // 提示
        final TextView hintView = view.findViewById( R.id._TextViewDesc);

        if (TransferDialog.getHelper() != null) {
            levelView.setText("当前等级: 50级");
        } else {
            levelView.setText("当前等级: " + AppConfig.getInstance().getTransferLevel() + "级");
        }

        // Picks the hint by whether the balance in yuan is under 1000; e.g. a stored 99999 counts
        // as under.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
            hintView.setText("满1000元可全部提现至微信");
        } else {
            hintView.setText("请先完成1次元宝提现");
        }
        amountView.setText(df.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
        // 全部提现
        ImageView allTransfer = view.findViewById( R.id._ImageViewAllTransfer);
        final List<Adapter.Item> items = new ArrayList<>();
        allTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TransferDialog.getHelper() != null) {
                    // 提现成功
                    TransferSuccessDialog.show(context, amountView.getText().toString());
                    // 广播通知提现金额
                    Intent intent = new Intent();
                    // The amount extra carries the displayed text, including its 元 suffix.
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", amountView.getText().toString());
                    context.sendBroadcast(intent);
                    amountView.setText("0.00元");
                } else {
                    // Uses the same 1000 threshold as the hint to choose between the two toasts.
                    if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                        ToastUtil.show("当前余额不足，快去升级赚钱吧～");
                    } else {
                        ToastUtil.show("请先通过元宝提现30元档位");
                    }
                }
            }
        });
        // Stored statically so that later updateTexts calls write to this dialog's header.
        mTextViewLevel = levelView;
        mTextViewAmount = amountView;
        // These are the same tiers as in getRemainingToNextLevel; amounts are in hundredths, so
        // 10000 shows as 100元.
        items.add(new Adapter.Item(1, 3, 10000, 0));
        items.add(new Adapter.Item(5, 15, 15000, 0));
        items.add(new Adapter.Item(8, 24, 20000, 0));
        items.add(new Adapter.Item(15, 55, 20000, 0));
        items.add(new Adapter.Item(20, 80, 20000, 0));
        items.add(new Adapter.Item(30, 180, 20000, 0));
        items.add(new Adapter.Item(40, 380, 30000, 0));
        items.add(new Adapter.Item(45, 580, 30000, 0));
        items.add(new Adapter.Item(48, 700, 30000, 0));
        items.add(new Adapter.Item(49, 740, 30000, 0));
        items.add(new Adapter.Item(50, 1000000, 30000, 0));
        // This has to run before the adapter binds so the rows are drawn with their open flags.
        markUnlockedItems(items);
        RecyclerView recyclerView =view.findViewById( R.id._RecyclerView);
        Adapter adapter = new Adapter(context, items);
        adapter.setListener(new Adapter.Listener() {
            @Override
            public void onRefresh() {
                // Applies the hint rule again after a claim, because the added amount may push the
                // balance past 1000.
                if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                    hintView.setText("满1000元可全部提现至微信");
                } else {
                    hintView.setText("请先完成1次元宝提现");
                }
            }
        });
        // Lets a tap on an unfinished tier close this dialog.
        adapter.setDialog(dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public interface Listener {
        void onClose();
    }
}
