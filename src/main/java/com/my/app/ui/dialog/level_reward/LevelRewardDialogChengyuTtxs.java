/*
 * Builds and shows a full-screen level-reward dialog with a level label, a balance label, a
 * description, an all-transfer button and a list of reward entries whose unlock states are set
 * before the list is handed to its adapter. The label views of the most recently shown dialog are
 * kept in static fields so refreshLevelAndAmount can update them from other code; before any
 * dialog is shown those fields are null and a refresh does nothing. Levels, answer counts and the
 * balance all come from the AppConfig singleton. A non-null TransferDialog.getHelper() switches
 * the dialog to a fixed level-50 label, a test tool on long press and a broadcast-based transfer.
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

public class LevelRewardDialogChengyuTtxs {
    /**
     * Static references to the labels of the last dialog shown; a new showDialog call replaces
     * them, and they stay null until the first call.
     */
    public static TextView amountView;
    public static TextView levelView;
    /**
     * Always renders two decimal places, so a stored value of 12345 divided by 100 prints as
     * 123.45 when the division keeps the fraction.
     */
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public interface Listener {
        void onClose();
    }

    /**
     * Returns how many more successful answers are needed to reach the first entry in list order
     * whose target is above the current count. For example, if that entry's target is 10 and the
     * count is 4, the result is 6.
     */
    public static int remainingToNextLevel() {
        // This table repeats the one built in showDialog; editing one does not change the other.
        List<Adapter.Item> configs = new ArrayList<>();
        configs.add(new Adapter.Item(1, 10, 10000, 0));
        configs.add(new Adapter.Item(5, 55, 15000, 0));
        configs.add(new Adapter.Item(8, 105, 20000, 0));
        configs.add(new Adapter.Item(15, 280, 20000, 0));
        configs.add(new Adapter.Item(20, 430, 20000, 0));
        configs.add(new Adapter.Item(30, 730, 20000, 0));
        configs.add(new Adapter.Item(40, 1520, 30000, 0));
        configs.add(new Adapter.Item(45, 2020, 30000, 0));
        configs.add(new Adapter.Item(48, 3520, 30000, 0));
        configs.add(new Adapter.Item(49, 5420, 30000, 0));
        configs.add(new Adapter.Item(50, 1000000, 30000, 0));
        int current = AppConfig.getInstance().getAnswerSuccessNum();
        for (Adapter.Item c : configs) {
            // The first match in list order wins, so the entries must stay in ascending target
            // order for the result to mean the next threshold.
            if (current < c.target)
                return c.target - current;
        }
        // Reached only when the count is at or above every target.
        return 0;
    }

    public static void refreshLevelAndAmount() {
        if (levelView != null) {
            // While a helper exists the label is pinned to level 50 whatever the stored level is.
            if (TransferDialog.getHelper() != null) {
                levelView.setText("当前等级: 50级");
            } else {
                levelView.setText("当前等级: " + AppConfig.getInstance().getRewardLevelByAnswers() + "级");
            }
        }
        if (amountView != null) {
            amountView.setText(moneyFormat.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
        }
    }

    /**
     * Counts entries that are unlocked but whose required count is still above the current number
     * of successful answers. The answer count is read again on every iteration.
     */
    public static int countClaimable(List<AdapterLevelChengyuTtxs.ChengyuItem> list) {
        int count = 0;
        for (AdapterLevelChengyuTtxs.ChengyuItem c : list) {
            if (AppConfig.getInstance().getAnswerSuccessNum() < c.requiredCount
                    && c.unlocked) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sets unlock flags in three passes and then refreshes the static labels; an empty list passes
     * through all three loops untouched.
     */
    public static void initItemStates(List<AdapterLevelChengyuTtxs.ChengyuItem> list) {
        int index = 0;
        // index advances in step with i, so this pass unlocks exactly the first three entries, or
        // fewer if the list is shorter.
        for (int i = 0; i < list.size(); index++) {
            if (index < 3) {
                list.get(i).unlocked = true;
            }
            i++;
        }
        for (AdapterLevelChengyuTtxs.ChengyuItem c : list) {
            // Here the reward level, not the answer count, is compared with each entry's required
            // count.
            if (AppConfig.getInstance().getRewardLevelByAnswers() >= c.requiredCount) {
                c.unlocked = true;
            }
        }
        for (int i = 1; i < list.size(); i++) {
            // countClaimable is recomputed on each step, so each unlock raises the count and the
            // forward chain stops once three unlocked entries are still above the answer count.
            if (!list.get(i).unlocked && list.get(i - 1).unlocked && countClaimable(list) < 3) {
                list.get(i).unlocked = true;
            }
        }
        // Runs after the views were stored by showDialog, so the labels of the dialog being built
        // are updated.
        refreshLevelAndAmount();
    }

    public static void showDialog(final Context context, final Listener listener) {
        View view = View.inflate(context, R.layout.activity_level_reward_chengyu_ttxs, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        // setCancelable(true) below keeps the back key and outside touches able to close the
        // dialog without calling the listener; only the close icon notifies it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The window is stretched to fill the screen in both directions.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        ImageView iv_close = (ImageView) view.findViewById(R.id._ImageViewClose);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel is recorded before dismissing and before the listener runs.
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // A long press opens the test tool only when a helper is present; returning true stops a
        // normal click from also firing.
        iv_close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TransferDialog.getHelper() != null) {
                    TestToolDialog.show(context);
                }
                return true;
            }
        });
        TextView tv_level = (TextView) view.findViewById(R.id._TextViewLevel);
        TextView tv_amount = (TextView) view.findViewById(R.id._TextViewAmount);
        TextView tv_desc = (TextView) view.findViewById(R.id._TextViewDesc);

        if (TransferDialog.getHelper() != null) {
            tv_level.setText("当前等级: 50级");
        } else {
            tv_level.setText("当前等级: " + AppConfig.getInstance().getRewardLevelByAnswers() + "级");
        }
        // The description switches at 1000 of the displayed unit: below it the text asks to reach
        // that amount, otherwise it asks for a prior coin transfer first.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
            tv_desc.setText("满1000元可全部提现至微信");
        } else {
            tv_desc.setText("请先完成1次金币提现");
        }
        tv_amount.setText(moneyFormat.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
        ImageView iv_all_transfer = (ImageView) view.findViewById(R.id._ImageViewAllTransfer);
        // Declared before the click handler but only filled after it, at the end of setup.
        final List<AdapterLevelChengyuTtxs.ChengyuItem> list = new ArrayList<>();
        iv_all_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a helper, the amount currently shown is passed to the success dialog and
                // sent in a broadcast together with this app's package name.
                if (TransferDialog.getHelper() != null) {
                    TransferSuccessDialogTTXS.showTransferSuccess(context, tv_amount.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", tv_amount.getText().toString());
                    context.sendBroadcast(intent);
                    // Only the label is cleared; the stored level amount in AppConfig is not
                    // changed here.
                    tv_amount.setText("0.00元");
                } else {
                    if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                        ToastUtil.show("当前余额不足，快去升级赚钱吧～");
                    } else {
                        ToastUtil.show("请先通过金币提现30元档位");
                    }
                }
            }
        });
        // Stored before initItemStates runs so its label refresh reaches this dialog's views.
        levelView = tv_level;
        amountView = tv_amount;

        // Same table as remainingToNextLevel; the adapter reads requiredCount and unlocked from
        // these entries.
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(1, 10, 10000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(5, 55, 15000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(8, 105, 20000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(15, 280, 20000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(20, 430, 20000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(30, 730, 20000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(40, 1520, 30000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(45, 2020, 30000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(48, 3520, 30000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(49, 5420, 30000, 0));
        list.add(new AdapterLevelChengyuTtxs.ChengyuItem(50, 1000000, 30000, 0));

        initItemStates(list);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id._RecyclerView);
        AdapterLevelChengyuTtxs adapter = new AdapterLevelChengyuTtxs(context, list);
        // When the adapter asks for a refresh, only the description is recomputed from the current
        // balance; the level and amount labels are not.
        adapter.setListener(new AdapterLevelChengyuTtxs.Listener() {
            @Override
            public void onRefresh() {
                if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                    tv_desc.setText("满1000元可全部提现至微信");
                } else {
                    tv_desc.setText("请先完成1次金币提现");
                }
            }
        });
        adapter.setDialog(dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }
}
