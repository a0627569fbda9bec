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
public class LevelRewardDialogChengyuGai {

    public static final DecimalFormat format = new DecimalFormat("0.00");
    /**
     * These hold the views of the most recently shown dialog. refreshLabels keeps writing to them
     * after that dialog is dismissed, until the next showDialog replaces them.
     */
    public static TextView levelView;
    public static TextView amountView;

    /**
     * Counts items already unlocked whose requiredCount is still above getAnswerSuccessNum(), i.e.
     * open but not yet reached. An empty list gives 0.
     */
    public static int countPendingItems(List<AdapterLevelChengyuGai.ChengyuItem> items) {
        int index = 0;
        for (AdapterLevelChengyuGai.ChengyuItem item : items) {
            if (AppConfig.getInstance().getAnswerSuccessNum() < item.requiredCount && item.unlocked)
                index++;
        }
        return index;
    }

    /**
     * Applies three rules in order. The first three items always open, or fewer if the list is
     * shorter. Items with requiredCount at or below getRewardLevelByAnswers() open. Then the open
     * run is extended until three open items are unreached. It ends by refreshing the static
     * labels.
     */
    public static void unlockItems(List<AdapterLevelChengyuGai.ChengyuItem> items) {
        int sum = 0;
        for (AdapterLevelChengyuGai.ChengyuItem item : items) {
            if (sum++ < 3)
                item.unlocked = true;
        }
        for (AdapterLevelChengyuGai.ChengyuItem item : items) {
            if (AppConfig.getInstance().getRewardLevelByAnswers() >= item.requiredCount)
                item.unlocked = true;
        }
        // Only an item directly after an open one can open, so a locked item stops the extension.
        // The pending count is recomputed on every step. Example with 150 answers and nothing
        // opened by the second loop: items 0–2 are open and only item 2 (200) is pending, so items
        // 3 and 4 open, pending reaches 3, and item 5 stays locked.
        for (int i = 1; i < items.size(); i++) {
            if (!items.get(i).unlocked && items.get(i - 1).unlocked)
                if (countPendingItems(items) < 3)
                    items.get(i).unlocked = true;
        }
        refreshLabels();
    }

    public static void refreshLabels() {
        // The else pairs with the helper check, so neither branch runs while levelView is null,
        // e.g. before the first showDialog.
        if (levelView != null)
            if (TransferDialog.getHelper() != null)
                levelView.setText("当前等级: " + 11 + "级");
            else {
                int level0 = AppConfig.getInstance().getRewardLevel();
                // getRewardTier receives the stored level minus one, and the label shows its
                // result rather than the raw level.
                level0 = AppConfig.getInstance().getRewardTier(level0 - 1);
                levelView.setText("当前等级: " + level0 + "级");
            }
        if (amountView != null)
            amountView.setText(format.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
    }

    public interface Listener {
        void onClose();
    }

    public static void showDialog(final Context context, final Listener listener) {
        int theme = R.style.AppDiaLogTheme;
        final View dialogView = View.inflate(context, R.layout.activity_level_reward_chengyu_gai, null);
        final Dialog dialog = new Dialog(context, theme);
        // A back press or an outside tap dismisses the dialog without the close handler, so
        // recordCancelRedEnvelope and onClose run only from the close icon.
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
                // Returning true consumes the long press, so the click handler does not also fire.
                return true;
            }
        });

        final TextView _TextViewLevel = (TextView) dialogView.findViewById(R.id._TextViewLevel);
        final TextView _TextViewAmount = (TextView) dialogView.findViewById(R.id._TextViewAmount);
        final TextView _TextViewDesc = (TextView) dialogView.findViewById(R.id._TextViewDesc);

        if (TransferDialog.getHelper() != null)
            _TextViewLevel.setText("当前等级: " + 11 + "级");
        else {
            int level0 = AppConfig.getInstance().getRewardLevel();
            _TextViewLevel.setText("当前等级: " + AppConfig.getInstance().getRewardTier(level0 - 1) + "级");
        }
        // The 1000 threshold applies after dividing by 100. A raw amount of 99999 shows the first
        // message and 100000 shows the second.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
            _TextViewDesc.setText("满1000元可全部提现至微信");
        } else {
            _TextViewDesc.setText("请先完成一笔现金提现");
        }
        _TextViewAmount.setText(format.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");

        ImageView _ImageViewAllTransfer = (ImageView) dialogView.findViewById(R.id._ImageViewAllTransfer);

        List<AdapterLevelChengyuGai.ChengyuItem> items = new ArrayList<>();

        _ImageViewAllTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TransferDialog.getHelper() != null) {
                    // The amount text, including its 元 suffix, is read for the success dialog and
                    // the broadcast before the label is reset. Only the label becomes 0.00元;
                    // getLevelAmount() is not changed here.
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
                        ToastUtil.show("请先完成一笔现金提现");
                }
            }
        });

        // Assigned before unlockItems, so its refreshLabels call updates this dialog's views.
        levelView = _TextViewLevel;
        amountView = _TextViewAmount;
        items.add(new AdapterLevelChengyuGai.ChengyuItem(0, 0, 10000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(1, 100, 10000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(2, 200, 15000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(3, 300, 20000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(4, 400, 20000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(5, 500, 20000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(6, 600, 20000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(7, 700, 30000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(8, 800, 30000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(9, 900, 30000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(10, 1000, 30000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(11, 10000, 30000, 0));
        items.add(new AdapterLevelChengyuGai.ChengyuItem(12, 100000, 30000, 0));

        unlockItems(items);


        RecyclerView _RecyclerView = (RecyclerView) dialogView.findViewById(R.id._RecyclerView);
        // The adapter receives the list after unlockItems has set the unlocked flags.
        AdapterLevelChengyuGai adapter = new AdapterLevelChengyuGai(context, items);
        adapter.setListener(new AdapterLevelChengyuGai.Listener() {
            @Override
            public void onRefresh() {
                _TextViewAmount.setText(format.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
                if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                    _TextViewDesc.setText("满1000元可全部提现至微信");
                } else {
                    _TextViewDesc.setText("请先完成一笔现金提现");
                }

            }
        });
        adapter.setDialog(dialog);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(context));
        _RecyclerView.setAdapter(adapter);
    }

}
