/*
 * Shows a full-screen level-reward dialog with fixed reward tiers and keeps static references to
 * its level and amount labels so refreshLabels can update them later. showLevelReward fills the
 * labels from AppConfig, assigns the static labels, builds the tier list, runs applyUnlocks (which
 * ends in refreshLabels) and attaches an Adapter. When TransferDialog.getHelper() is non-null, the
 * level reads 50. In that case a long press on close opens TestToolDialog, and the withdraw button
 * shows a success dialog and sends a broadcast instead of a toast. getRemainingProgress rebuilds
 * the same tier targets to find how many answers remain before the next one.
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
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
import com.my.sdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ToastUtil;

public class LevelRewardDialog {
    /**
     * Always prints two decimals, so 1234.5 becomes "1234.50".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * These point at the labels of the most recently shown dialog and stay null until
     * showLevelReward first runs.
     */
    public static TextView levelView;
    public static TextView amountView;

    /**
     * 计算距离下一个门槛还差的数量
     */
    public static int getRemainingProgress() {
        // This tier table repeats the one in showLevelReward, so the two must be edited together.
        List<Adapter.Item> items = new ArrayList<>();
        items.add(new Adapter.Item(1, 10, 10000, 0));
        items.add(new Adapter.Item(5, 55, 15000, 0));
        items.add(new Adapter.Item(8, 105, 20000, 0));
        items.add(new Adapter.Item(15, 280, 20000, 0));
        items.add(new Adapter.Item(20, 430, 20000, 0));
        items.add(new Adapter.Item(30, 730, 20000, 0));
        items.add(new Adapter.Item(40, 1520, 30000, 0));
        items.add(new Adapter.Item(45, 2020, 30000, 0));
        items.add(new Adapter.Item(48, 3520, 30000, 0));
        items.add(new Adapter.Item(49, 5420, 30000, 0));
        items.add(new Adapter.Item(50, 1000000, 30000, 0));
        // Targets ascend, so the first target above the answer count is the next one. With 60
        // answers, 10 and 55 are passed and 105 gives 45. The method returns 0 only from 1000000
        // answers up.
        int completed = AppConfig.getInstance().getAnswerSuccessNum();
        for (Adapter.Item item : items) {
            int threshold = item.target;
            if (completed < threshold) {
                return threshold - completed;
            }
        }
        return 0; // 所有门槛均已达到
    }

    /**
     * Each label is skipped while null, so this is harmless before any dialog has been shown.
     */
    public static void refreshLabels() {
        if (levelView != null) {
            if (TransferDialog.getHelper() != null) {
                levelView.setText("当前等级: 50级");
            } else {
                levelView.setText("当前等级: " + AppConfig.getInstance().getRewardLevelByAnswers() + "级");
            }
        }
        if (amountView != null) {
            // The level amount is divided by 100 before formatting, the same as in
            // showLevelReward.
            amountView.setText(amountFormat.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
        }
    }

    /**
     * Counts unlocked tiers whose target is still above the answer count; with 60 answers and
     * targets 10, 55 and 105 unlocked, only 105 counts, giving 1.
     */
    public static int countClaimable(List<Adapter.Item> items) {
        int count = 0;
        for (Adapter.Item item : items) {
            if (AppConfig.getInstance().getAnswerSuccessNum() < item.target && item.unlocked) {
                count++;
            }
        }
        return count;
    }

    public static void applyUnlocks(List<Adapter.Item> items) {
        // 默认解锁前三个
        for (int i = 0, unlocked = 0; i < items.size() && unlocked < 3; i++, unlocked++) {
            items.get(i).unlocked = true;
        }
        // 已经达到的等级解锁
        for (Adapter.Item it : items) {
            // This pass compares getRewardLevelByAnswers against the target, while countClaimable
            // compares getAnswerSuccessNum.
            if (AppConfig.getInstance().getRewardLevelByAnswers() >= it.target) {
                it.unlocked = true;
            }
        }
        // 若前一个已解锁，则当前解锁，并限制最多同时存在三个可领取
        for (int i = 1; i < items.size(); i++) {
            // Going in ascending order lets one newly unlocked tier open the next within the same
            // pass. With 60 answers and a reward level under 10, tiers 280 and 430 unlock, then
            // the claimable count hits 3 and the rest stay locked.
            if (!items.get(i).unlocked && items.get(i - 1).unlocked) {
                if (countClaimable(items) < 3) {
                    items.get(i).unlocked = true;
                }
            }
        }
        // Relies on levelView and amountView already being assigned.
        refreshLabels();
    }

    /**
     * 显示等级奖励弹窗
     */
    public static void showLevelReward(Context context, Listener listener) {
        View layout = View.inflate(context, R.layout.activity_level_reward, null);
        Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // The size is widened to MATCH_PARENT after setContentView so the dialog fills the screen.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        ImageView _ImageViewClose = layout.findViewById(R.id._ImageViewClose);
        _ImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close button records the cancel and calls onClose; back presses and
                // outside taps also dismiss, because the dialog is cancelable, but skip both.
                AppConfig.getInstance().recordCancelRedEnvelope();

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        _ImageViewClose.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (TransferDialog.getHelper() != null) {
                    TestToolDialog.show(context);
                }
                // Returning true consumes the long press so the close click does not also fire.
                return true;
            }
        });
        TextView _TextViewLevel = layout.findViewById(R.id._TextViewLevel);
        final TextView _TextViewAmount = layout.findViewById(R.id._TextViewAmount);
        final TextView _TextViewDesc = layout.findViewById(R.id._TextViewDesc);
        if (TransferDialog.getHelper() != null) {
            _TextViewLevel.setText("当前等级: 50级");
        } else {
            _TextViewLevel.setText("当前等级: " + AppConfig.getInstance().getRewardLevelByAnswers() + "级");
        }
        // Below 1000 after dividing by 100, the text shows the 1000 target; otherwise it asks for
        // a first ingot withdrawal.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
            _TextViewDesc.setText("满1000元可全部提现至微信");
        } else {
            _TextViewDesc.setText("请先完成1次元宝提现");
        }
        _TextViewAmount.setText(amountFormat.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
        View _ImageViewAllTransfer = layout.findViewById(R.id._ImageViewAllTransfer);

        List<Adapter.Item> datas = new ArrayList<>();

        _ImageViewAllTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TransferDialog.getHelper() != null) {
                    // The amount text is read for the dialog and the broadcast before it is reset
                    // to 0.00元, so both carry the old value.
                    TransferSuccessDialog.show(context, _TextViewAmount.getText().toString());
                    //发送提现广播
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", _TextViewAmount.getText().toString());
                    context.sendBroadcast(intent);

                    _TextViewAmount.setText("0.00元");
                } else {
                    // Without the helper, only a toast is shown, chosen by the same 1000 cutoff as
                    // the description.
                    if(AppConfig.getInstance().getLevelAmount() / 100 < 1000){
                        ToastUtil.showMessage("当前余额不足，快去升级赚钱吧～");
                    }else{
                        ToastUtil.showMessage("请先通过元宝提现30元档位");
                    }
                }
            }
        });
        // These must be set before applyUnlocks, whose final refreshLabels call writes to them.
        levelView = _TextViewLevel;
        amountView = _TextViewAmount;
        datas.add(new Adapter.Item(1, 10, 10000, 0));
        datas.add(new Adapter.Item(5, 55, 15000, 0));
        datas.add(new Adapter.Item(8, 105, 20000, 0));
        datas.add(new Adapter.Item(15, 280, 20000, 0));
        datas.add(new Adapter.Item(20, 430, 20000, 0));
        datas.add(new Adapter.Item(30, 730, 20000, 0));
        datas.add(new Adapter.Item(40, 1520, 30000, 0));
        datas.add(new Adapter.Item(45, 2020, 30000, 0));
        datas.add(new Adapter.Item(48, 3520, 30000, 0));
        datas.add(new Adapter.Item(49, 5420, 30000, 0));
        datas.add(new Adapter.Item(50, 1000000, 30000, 0));
        // Unlock flags are settled before the adapter is built, so the first bind already sees
        // them.
        applyUnlocks(datas);

        RecyclerView _RecyclerView = layout.findViewById(R.id._RecyclerView);
        Adapter _adapter = new Adapter(context, datas);
        _adapter.setListener(new Adapter.Listener() {
            @Override
            public void onRefresh() {
                // Repeats the initial description rule so the text follows any change in the level
                // amount.
                if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                    _TextViewDesc.setText("满1000元可全部提现至微信");
                } else {
                    _TextViewDesc.setText("请先完成1次元宝提现");
                }
            }
        });
        _adapter.setDialog(dialog);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(context));
        _RecyclerView.setAdapter(_adapter);
    }

    /**
     * 弹窗回调状态
     */
    public interface Listener {

        /**
         * 弹窗关闭
         */
        void onClose();
    }
}
