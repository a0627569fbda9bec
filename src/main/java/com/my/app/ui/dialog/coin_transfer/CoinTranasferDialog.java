/*
 * Shows a cancellable full-screen transfer dialog with the current balance, a three-column grid of
 * six fixed amounts with the first preselected, and a progress row for the next withdrawal
 * requirement. The balance comes from TransferDialog's helper when there is one, otherwise from
 * AppConfig's ingots. With a helper, the transfer button checks the balance, broadcasts, shows
 * TransferSuccessDialog and lowers the helper balance. Without one, it only shows toasts. The
 * close button records a cancellation, dismisses the dialog and notifies the Listenner. The static
 * dialog field keeps a second copy from stacking.
 */
package com.my.app.ui.dialog.coin_transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.dialog.coin_transfer.Adapter.Item;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ToastUtil;

public class CoinTranasferDialog
{
    /**
     * Latest dialog. It is read by the guard, the QWC handler and the close handler.
     */
    public static Dialog dialog;

    public static void show(final Context context, final Listenner listenner)
    {
        if (dialog != null && dialog.isShowing())
        {
            return;
        }
        final View rootView = View.inflate(context, R.layout.coin_tranasfer, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // Unlike the other dialogs here, this one can be closed by Back or an outside tap. That
        // path dismisses without recording a cancellation or calling listenner.
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

        ImageView _ImageViewWeChatTransfer = (ImageView) rootView.findViewById(R.id._ImageViewWeChatTransfer);
        RelativeLayout _RelativeLayoutTransferRule = (RelativeLayout) rootView.findViewById(R.id._RelativeLayoutTransferRule);
        TextView _TextViewIngots = (TextView) rootView.findViewById(R.id._TextViewIngots);
        // The helper is read once when the dialog opens. Both the balance label and the transfer
        // handler use this captured reference.
        final TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null)
        {
            // Formatted to two decimals, for example 12.5 becomes "12.50元".
            _TextViewIngots.setText(decimalFormat.format(helper.getBalance()) + "元");
        }
        else
        {
            _TextViewIngots.setText(decimalFormat.format(AppConfig.getInstance().getIngots()) + "元");
        }

        ImageView _ImageViewClose = (ImageView) rootView.findViewById(R.id._ImageViewClose);

        _TextViewIngots.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v)
            {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        TextView _TextViewRule = (TextView) rootView.findViewById(R.id._TextViewRule);
        TextView _TextViewProgress = (TextView) rootView.findViewById(R.id._TextViewProgress);

        ProgressBar _ProgressBar = (ProgressBar) rootView.findViewById(R.id._ProgressBar);

        RecyclerView _RecyclerView = (RecyclerView) rootView.findViewById(R.id._RecyclerView);

        ImageView _ImageViewQWC = (ImageView) rootView.findViewById(R.id._ImageViewQWC);
        _ImageViewQWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Closes directly, without recordCancelRedEnvelope or the listener, unlike the
                // close button.
                dialog.dismiss();
            }
        });

        // The amounts and their order are fixed. Position 0 gets its own handling in the transfer
        // handler below.
        final List<Item> items = new ArrayList<>();
        items.add(new Item(30));
        items.add(new Item(50));
        items.add(new Item(100));
        items.add(new Item(200));
        items.add(new Item(300));
        items.add(new Item(500));

        // 默认选中第一项
        items.get(0).selected = true;

        final Adapter adapter = new Adapter(context, items);
        // Three columns give two rows for the six items. With scrolling turned off, the grid never
        // scrolls inside the dialog.
        _RecyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
            public boolean canScrollHorizontally(){
                return false;
            }
            public boolean canScrollVertically(){
                return false;
            }
        });
        _RecyclerView.setAdapter(adapter);

        final RelativeLayout _RelativeLayoutContent = (RelativeLayout) rootView.findViewById(R.id._RelativeLayoutContent);

        // Picks which requirement the row shows. Below 30 ingots it is hidden. Otherwise it shows
        // the video count until 580, then transfer level until 50, then the answers-based level
        // out of 40. For example, 45 ingots and 200 videos show a bar at 200/580.
        if (AppConfig.getInstance().getIngots() < 30)
        {
            _RelativeLayoutTransferRule.setVisibility(View.GONE);
        }
        else
        {
            int num = AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO);
            if (num < 580)
            {

                _RelativeLayoutTransferRule.setVisibility(View.VISIBLE);
                _TextViewRule.setText("观看580个视频");

                // Max is set before progress because ProgressBar clamps progress to the current
                // max. With the default max of 100, a count of 200 would be clamped.
                _ProgressBar.setMax(580);
                _ProgressBar.setProgress(num);
                _TextViewProgress.setText(num + "/580");

            }
            else if (AppConfig.getInstance().getTransferLevel() < 50)
            {
                _RelativeLayoutTransferRule.setVisibility(View.VISIBLE);
                _TextViewRule.setText("等级达到50级");

                _ProgressBar.setMax(50);
                _ProgressBar.setProgress(AppConfig.getInstance().getTransferLevel());
                _TextViewProgress.setText(AppConfig.getInstance().getTransferLevel() +
                        "/50");
            }
            else
            {
                _RelativeLayoutTransferRule.setVisibility(View.VISIBLE);

                _TextViewRule.setText("等级达到40级");

                _ProgressBar.setMax(40);
                _ProgressBar.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                _TextViewProgress.setText(AppConfig.getInstance().getRewardLevelByAnswers() + "/40");

            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Both buttons share this listener, which branches on the view id.
                int id = view.getId();
                if (id == R.id._ImageViewWeChatTransfer)
                {
                    // Stays 0 if nothing is selected. Otherwise the loop keeps the last selected
                    // index, and the adapter leaves only one.
                    int selectedPosition = 0;
                    for (int i = 0; i < items.size(); i++)
                    {
                        if (items.get(i).selected)
                        {
                            selectedPosition = i;
                        }
                    }

                    // With a helper and enough balance, the code broadcasts action com.my.app.wx with the package
                    // name and amount text, then shows the success dialog. It then subtracts the
                    // amount, e.g. 100 minus 30 leaves "70.00元", and refreshes the label.
                    if (helper != null)
                    {
                        Item item = items.get(selectedPosition);
                        // For example, a balance of 29.5 with 30 selected shows the low-balance
                        // toast and returns, changing nothing.
                        if (helper.getBalance() < item.amount)
                        {
                            ToastUtil.showToast("当前余额不足，快去攒元宝吧～");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("com.my.app.wx");
                        intent.putExtra("package_name", context.getPackageName());
                        intent.putExtra("amount", item.amount + "元");
                        context.sendBroadcast(intent);
                        //打开成功页
                        TransferSuccessDialog.show(context, item.amount + "元");
                        helper.setBalance(helper.getBalance() - item.amount);
                        _TextViewIngots.setText(decimalFormat.format(helper.getBalance()) + "元");
                        return;
                    }


                    // Without a helper, only toasts appear. These checks read the rewarded video
                    // count and the transfer level shown in the progress row.
                    // When all three pass, this branch does nothing further.
                    if (selectedPosition == 0)
                    {
                        // The same 30 threshold that hides the progress row above. Each
                        // requirement is checked in the order the row displays them.
                        if (AppConfig.getInstance().getIngots() < 30f)
                        {
                            ToastUtil.showToast("当前余额不足，快去攒元宝吧～");
                        }
                        else if (AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO) < 580)
                        {
                            ToastUtil.showToast("累计视频数不足，快去观看视频吧～");
                        }
                        else
                        {
                            if (AppConfig.getInstance().getTransferLevel() < 50)
                            {
                                ToastUtil.showToast("账号等级满50级即可提现");
                            }
                        }
                    }
                    else
                    {
                        // Any selection other than the first amount only shows this toast.
                        ToastUtil.showToast("请先提现第一项");
                    }
                }
                else if (id == R.id._ImageViewClose)
                {
                    // Recorded before dismissing and before the listener runs.
                    AppConfig.getInstance().recordCancelRedEnvelope();
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }

                    if (listenner != null)
                    {
                        listenner.onCLose();
                    }
                }
            }
        };

        _ImageViewWeChatTransfer.setOnClickListener(onClickListener);
        _ImageViewClose.setOnClickListener(onClickListener);
    }

    /**
     * Shared by every dialog and by getDecimalFormat. Two decimal places always, for example 70
     * becomes "70.00".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }


    /**
     * onCLose is called only from the close button, after the dialog has been dismissed.
     */
    public interface Listenner
    {

        void onCLose();

    }

}
