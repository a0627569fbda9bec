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

/**
 * 成语答题等级奖励弹窗
 * 默认解锁前三个，未达成的已解锁项不足三个时自动补足，并刷新等级和余额
 */
public class LevelRewardDialogChengyuHldtb {

    public static final DecimalFormat format = new DecimalFormat("0.00");
    /**
     * These hold the views of the most recently shown dialog. refreshLabels keeps writing to them
     * after that dialog is dismissed, until the next showDialog replaces them.
     */
    public static TextView levelView;
    public static TextView amountView;

    /**
     * 距离下一档还需答对的题数
     */
    public static int amountToNextLevel() {
        // These thresholds repeat the ones built in showDialog, so a change to one list should be
        // mirrored in the other.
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
        int currentAnswer = AppConfig.getInstance().getAnswerSuccessNum();
        // Returns the gap to the first requiredCount above getAnswerSuccessNum(). With 60 answers
        // that is 105 - 60 = 45, and with 0 answers it is 10. At 1000000 or more it returns 0.
        for (Adapter.Item item : items) {
            if (currentAnswer < item.target)
                return item.target - currentAnswer;
        }
        return 0;
    }

    public static void refreshLabels() {
        // The else pairs with the helper check, so neither branch runs while levelView is null.
        // The level label here is getRewardLevelByAnswers() itself, with no tier lookup.
        if (levelView != null)
            if (TransferDialog.getHelper() != null)
                levelView.setText(50 + "级");
            else {
                levelView.setText(AppConfig.getInstance().getRewardLevelByAnswers() + "级");
            }
        if (amountView != null)
            amountView.setText(format.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
    }

    /**
     * Counts items already unlocked whose requiredCount is still above getAnswerSuccessNum(). An
     * empty list gives 0.
     */
    public static int countPendingItems(List<AdapterLevelChengyuHldtb.ChengyuItem> items) {
        int index = 0;
        for (AdapterLevelChengyuHldtb.ChengyuItem item : items) {
            if (AppConfig.getInstance().getAnswerSuccessNum() < item.requiredCount && item.unlocked)
                index++;
        }
        return index;
    }

    /**
     * Opens the first three items, then those with requiredCount at or below
     * getRewardLevelByAnswers(), then extends the open run until three open items are unreached.
     */
    public static void unlockItems(List<AdapterLevelChengyuHldtb.ChengyuItem> items) {
        int sum = 0;
        for (AdapterLevelChengyuHldtb.ChengyuItem item : items) {
            if (sum++ < 3)
                item.unlocked = true;
        }
        for (AdapterLevelChengyuHldtb.ChengyuItem item : items) {
            if (AppConfig.getInstance().getRewardLevelByAnswers() >= item.requiredCount)
                item.unlocked = true;
        }
        // Only an item right after an open one can open, and the pending count is recomputed each
        // step. With 20 answers, items 1–3 (10, 55, 105) open with two pending, so item 4 (280)
        // opens and item 5 stays locked.
        for (int i = 1; i < items.size(); i++) {
            if (!items.get(i).unlocked && items.get(i - 1).unlocked)
                if (countPendingItems(items) < 3)
                    items.get(i).unlocked = true;
        }
        refreshLabels();
    }

    public interface Listener {
        void onClose();
    }

    public static void showDialog(final Context context, final Listener listener) {
        int theme = R.style.AppDiaLogTheme;
        final View dialogView = View.inflate(context, R.layout.activity_level_reward_chengyu_hldtb, null);
        final Dialog dialog = new Dialog(context, theme);
        // A back press or an outside tap skips the close handler, so recordCancelRedEnvelope and
        // onClose run only from the close icon.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        ImageView ImageViewClose = (ImageView) dialogView.findViewById(R.id._ImageViewClose);
        ImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (listener != null)
                    listener.onClose();
            }
        });
        ImageViewClose.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TransferDialog.getHelper() != null)
                    TestToolDialog.show(context);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        final TextView _TextViewLevel = (TextView) dialogView.findViewById(R.id._TextViewLevel);
        final TextView _TextViewAmount = (TextView) dialogView.findViewById(R.id._TextViewAmount);
        final TextView _TextViewDesc = (TextView) dialogView.findViewById(R.id._TextViewDesc);

        if (TransferDialog.getHelper() != null)
            _TextViewLevel.setText(50 + "级");
        else {
            _TextViewLevel.setText(AppConfig.getInstance().getRewardLevelByAnswers() + "级");
        }
        // The threshold applies after dividing by 100. A raw amount of 99999 shows the first
        // message and 100000 shows the second.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
            _TextViewDesc.setText("满1000元可全部提现至微信");
        } else {
            _TextViewDesc.setText("请先完成1次金币提现");
        }
        _TextViewAmount.setText(format.format(AppConfig.getInstance().getLevelAmount()
            / 100) + "元");

        ImageView _ImageViewAllTransfer = (ImageView) dialogView.findViewById(R.id._ImageViewAllTransfer);

        List<AdapterLevelChengyuHldtb.ChengyuItem> items = new ArrayList<>();

        _ImageViewAllTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TransferDialog.getHelper() != null) {
                    // The displayed text, with 元, is sent before the label is reset.
                    // getLevelAmount() itself is not changed here.
                    TransferSuccessDialogTTXS.showTransferSuccess(context, _TextViewAmount.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", _TextViewAmount.getText().toString());
                    context.sendBroadcast(intent);
                    _TextViewAmount.setText("0.00元");
                } else {
                    if (AppConfig.getInstance().getLevelAmount() / 100 < 1000)
                        ToastUtil.show("当前余额不足，快去升级赚钱吧～");
                    else
                        ToastUtil.show("请先通过金币提现30元档位");
                }
            }
        });

        // Assigned before unlockItems, so its refreshLabels call reaches this dialog's views.
        levelView = _TextViewLevel;
        amountView = _TextViewAmount;
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(1, 10, 10000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(5, 55, 15000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(8, 105, 20000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(15, 280, 20000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(20, 430, 20000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(30, 730, 20000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(40, 1520, 30000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(45, 2020, 30000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(48, 3520, 30000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(49, 5420, 30000, 0));
        items.add(new AdapterLevelChengyuHldtb.ChengyuItem(50, 1000000, 30000, 0));

        unlockItems(items);

        RecyclerView _RecyclerView = (RecyclerView) dialogView.findViewById(R.id._RecyclerView);
        AdapterLevelChengyuHldtb adapter = new AdapterLevelChengyuHldtb(context, items);
        adapter.setListener(new AdapterLevelChengyuHldtb.Listener() {
            @Override
            public void onRefresh() {
                // This listener updates only the description; the amount label is not touched.
                if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                    _TextViewDesc.setText("满1000元可全部提现至微信");
                } else {
                    _TextViewDesc.setText("请先完成1次金币提现");
                }

            }
        });
        adapter.setDialog(dialog);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(context));
        _RecyclerView.setAdapter(adapter);
    }

}
