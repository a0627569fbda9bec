/*
 * Shows a full-screen withdrawal dialog. It lists ratio tiers in a three-column grid, previews the
 * payout for the tapped tier and submits a withdrawal. show() builds the dialog, wires its buttons
 * and the grid listener, then calls loadData(). loadData() fetches the transfer config on an io
 * thread and, back on the main thread, fills the labels, the static ratio and amount, the
 * adapter's selected tag and the shared item list. When TransferDialog.getHelper() returns a
 * helper, amounts come from it and a transfer only broadcasts and zeroes it. Otherwise a transfer
 * needs an openid and the tier matching the server ratio, is posted to the server, and on success
 * may submit a pending level upgrade before reloading.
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
import com.my.app.ui.dialog.WXLoginS2DialogCyzqb;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuCyzqb;
import com.my.app.ui.dialog.transfer_record.TransferRecordDialogChengyuCyzqb;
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
import unnamed.BaseApplication;
import unnamed.Box;
import unnamed.Logger6;
import unnamed.ToastUtil;

public class TransferDialogChengyuCyzqb {
    public static final String TAG = "TransferDialogChengyuCyzqb";

    /**
     * Holds the one shared dialog. show() returns early while it is showing, and the click and
     * response handlers dismiss through this field, not through a local.
     */
    public static Dialog dialog;

    /**
     * Declares balance, amount and limit accessors as doubles; the handlers in this class read
     * their helper through TransferDialog.getHelper() instead.
     */
    public static interface Helper {
        double getAmount();
        void setBalance(double balance);
        void setAmount(double amount);
        double getLimit();
    }

    /**
     * Formats amounts with exactly two decimals, e.g. 3.756 becomes "3.76" and 5 becomes "5.00".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Last ratio string from the server, percent sign included; loadData() sets it, and a
     * successful upgrade to certain levels saves it as the old ratio.
     */
    public static String ratio = "";
    /**
     * Withdrawable amount text from the server's "amount" field in non-helper mode, with "0"
     * normalized to "0.00"; the grid listener shows it when the current tier is tapped.
     */
    public static String amount = "";

    public static String getRatio() {
        return ratio;
    }

    /**
     * Returns the stored amount as text, not a number; it stays empty until loadData() runs
     * without a helper.
     */
    public static String getAmount10() {
        return amount;
    }

    /**
     * Stores the value and returns it unchanged, so the call can be used inline; setRatio below
     * works the same way.
     */
    public static String setAmount(String amount10) {
        amount = amount10;
        return amount10;
    }

    public static String setRatio(String ratio10) {
        ratio = ratio10;
        return ratio10;
    }

    public interface Listener {
        /**
         * Called only from the back image's click, after the dialog is dismissed; outside touches,
         * the back key and the buttons that open other dialogs close this one without calling it.
         */
        void onCLose();
    }

    /**
     * Returns without doing anything while the shared dialog is showing, so repeated taps can't
     * stack dialogs; otherwise the field is replaced by a new dialog.
     */
    public static void show(Context context, Listener listener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        View view = View.inflate(context, R.layout.activity_trasfer_chengyu_cyzqb, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Width and height are forced to MATCH_PARENT before show(), so the dialog covers the
        // whole screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

        ImageView _ImageViewBack = (ImageView) view.findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onCLose();
                }
            }
        });


        // Closes this dialog before opening the level reward dialog; that dialog's onClose does
        // nothing, so this one is not reopened afterwards.
        ImageView qushengjiImageView = (ImageView) view.findViewById(R.id.qushengjiImageView);
        qushengjiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LevelRewardDialogChengyuCyzqb.show(context, new LevelRewardDialogChengyuCyzqb.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });


        // Opens the transfer record dialog on top, without closing this one.
        ImageView _ImageViewTransferRecord = (ImageView) view.findViewById(R.id._ImageViewTransferRecord);
        _ImageViewTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferRecordDialogChengyuCyzqb.show(context);
            }
        });

        TextView _TextViewDesc = (TextView) view.findViewById(R.id._TextViewDesc);
        // This list is shared by the adapter, the selection listener, both transfer buttons and
        // loadData(), which clears and refills it in place, so it must stay the same instance.
        final List<AdapterRedbagCyzqb.Item> items = new ArrayList<>();
        RecyclerView _RecyclerView = (RecyclerView) view.findViewById(R.id._RecyclerView);
        AdapterRedbagCyzqb adapter = new AdapterRedbagCyzqb(context, items);
        _RecyclerView.setAdapter(adapter);
        // Three columns, with both scroll directions turned off, so the grid itself never scrolls.
        _RecyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // loadData() looks these same views up again from the root view it is given, so both must
        // use the same ids.
        TextView _TextViewCurrentLevel = (TextView) view.findViewById(R.id._TextViewCurrentLevel);
        TextView _TextViewR = (TextView) view.findViewById(R.id._TextViewR);
        TextView _TextViewTA = (TextView) view.findViewById(R.id._TextViewTA);
        TextView _TextViewRuleProgress = (TextView) view.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = (TextView) view.findViewById(R.id._TextViewRuleContent);

        ProgressBar _ProgressBarRule = (ProgressBar) view.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = (RelativeLayout) view.findViewById(R.id._RelativeLayoutRule);
        TextView _TextViewGoUpgrade = (TextView) view.findViewById(R.id._TextViewGoUpgrade);
        TextView _TextViewTransferDescsDestail = (TextView) view.findViewById(R.id._TextViewTransferDescsDestail);

        // Opens the web page whose address AppConfig supplies, titled as the withdrawal
        // description.
        _TextViewTransferDescsDestail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "提现说明");
                intent.putExtra("_URL", AppConfig.getInstance().getTransferDesc());
                context.startActivity(intent);
            }
        });

        // Uses the same dismiss-then-open pattern as the tier image above, but through
        // LevelRewardDialog.showLevelReward.
        _TextViewGoUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LevelRewardDialog.showLevelReward(context, new LevelRewardDialog.Listener() {
                    @Override
                    public void onClose() {

                    }
                });
            }
        });

        // Runs when a tier is tapped: it shows how far the user is from unlocking a higher ratio,
        // then previews the payout at that tier's ratio.
        adapter.setListener(new AdapterRedbagCyzqb.Listener() {
            @Override
            public void onItemSelected(AdapterRedbagCyzqb.Item item) {
                String text = item.levelText;
                String tag = adapter.getSelectedTag();
                String unlockRule = item.unlockRule;
                // The unlock rule's part before the first '-' is the level needed, e.g. "8-15"
                // gives 8.
                String unlockRule1 = unlockRule.split("-")[0];
                int unlockRule2 = Integer.valueOf(unlockRule1);


                // Compares the tapped ratio with the current one that loadData() set as the tag,
                // both with '%' stripped; e.g. "30%" against "20%" is 30.0 > 20.0, so the progress
                // panel appears.
                double ratio = Double.valueOf(text.replace("%", ""));
                double ratio1 = Double.valueOf(tag.replace("%", ""));
                if (ratio > ratio1) {
                    int numberOfAnswers = unlockRule2;
                    // The bar runs from the current level toward the level needed: at level 5 with
                    // rule "8-15" it reads 5 of 8, the label shows "5/8" and the text says 3 more
                    // levels.
                    _ProgressBarRule.setMax(numberOfAnswers);
                    _ProgressBarRule.setProgress(AppConfig.getInstance().getRewardLevelByAnswers());
                    _TextViewRuleProgress.setText(AppConfig.getInstance().getRewardLevelByAnswers() + "/" + numberOfAnswers);
                    _TextViewRuleContent.setText("      当前等级" + AppConfig.getInstance().getRewardLevelByAnswers() + "级,再升" + (Integer.valueOf(unlockRule1) - AppConfig.getInstance().getRewardLevelByAnswers()) + "级可提升" + item.levelText + "提现比例");

                    _RelativeLayoutRule.setVisibility(View.VISIBLE);

                } else {
                    // Tiers at or below the current ratio hide the panel.
                    _RelativeLayoutRule.setVisibility(View.GONE);
                }

                try {
                    // In helper mode the payout is the helper's amount times the tapped ratio over
                    // 100, e.g. 12.50 at "30%" shows 3.75元; the return skips the server-amount
                    // branch.
                    TransferDialog.Helper helper = TransferDialog.getHelper();
                    if (helper != null) {
                        double amount = helper.getAmount();
                        _TextViewR.setText(amountFormat.format(amount) + "元");
                        double yuan = (Double.valueOf(amount) / 100D) * Double.valueOf(item.levelText.replace("%", ""));
                        _TextViewTA.setText(amountFormat.format(yuan) + "元");
                        return;
                    } else {
                        try {
                            // For the current tier, shows the exact server amount stored by
                            // loadData() instead of recomputing it.
                            if (item.levelText.equals(tag)) {
                                _TextViewTA.setText(getAmount10() + "元");
                                return;
                            } else {
                                // For other tiers, estimates from the total red packet stored by
                                // loadData(): e.g. total "20" at "15%" gives 20 / 100 * 15 =
                                // 3.00元.
                                double yuan = (Double.valueOf(AppConfig.getInstance().getTotalRedPacket()) / 100D) * Double.valueOf(item.levelText.replace("%", ""));
                                _TextViewTA.setText(amountFormat.format(yuan) + "元");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger6.log(TAG, "" + e.getMessage());
                }

            }
        });


        // Fills the grid and labels asynchronously; the listeners above are already attached, so
        // taps after the data arrives see the loaded items and tag.
        loadData(context, view, items, adapter);


        // This layout and the image below run the same transfer steps.
        RelativeLayout _RelativeLayoutTransfer = (RelativeLayout) view.findViewById(R.id.transferButtonLayout);
        _RelativeLayoutTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Helper mode never calls the server: it shows success with the displayed amount,
                // broadcasts the package name and amount under the "com.my.app.wx" action, then
                // zeroes both labels and the helper's amount.
                TransferDialog.Helper helper = TransferDialog.getHelper();
                if (helper != null) {
                    TransferSuccessDialogTTXS.showTransferSuccess(context, _TextViewTA.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", _TextViewTA.getText().toString());
                    context.sendBroadcast(intent);
                    _TextViewR.setText("0元");
                    _TextViewTA.setText("0元");

                    helper.setAmount(0);
                    return;
                }

                // Without an openid, the WeChat login dialog opens instead and nothing is
                // submitted.
                if (AppConfig.getInstance().getOpenid() == null) {
                    WXLoginS2DialogCyzqb.showWxLoginDialog(context);
                    return;
                }

                // Takes the last item flagged selected; with none selected, the tap is ignored.
                AdapterRedbagCyzqb.Item selectedItem = null;
                for (AdapterRedbagCyzqb.Item item : items) {
                    if (item.selected) {
                        selectedItem = item;
                    }
                }
                if (selectedItem == null) {
                    return;
                }

                // Only the tier equal to the current ratio from loadData() can be withdrawn; any
                // other tier shows a toast instead.
                if (selectedItem.levelText.equals(adapter.getSelectedTag()) == false) {
                    ToastUtil.show("满足条件才可以解锁该比例哦~");
                    return;
                }

                LoadingUtils.getInstance().showLoading(context);
                // The request runs on an io thread and the result is handled on the main thread;
                // the body sends the fixed wid of 31 with the openid and the nickname.
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        Map<String,Object> pares = new HashMap<>();
                        pares.put("wid", 31);
                        pares.put("openid", AppConfig.getInstance().getOpenid());
                        pares.put("user_name", AppConfig.getInstance().getNickname());
                        emitter.onNext(ApiClient.getInstance().submitTransfer(pares));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        // A non-null item in the Box is treated as a failed call; only with a null
                        // item is the value parsed as response JSON.
                        if (box.getItem() != null) {
                            ToastUtil.show("网络请求失败");
                        } else {
                            String string = box.getValue();
                            JSONObject jsonObject = new JSONObject(string);
                            // An "Unwelcome" flag of 1 marks the user state, closes the dialog and
                            // exits the app, all before "Code" is read.
                            if (!jsonObject.isNull("Unwelcome") && jsonObject.getInt("Unwelcome") == 1) {
                                AppConfig.getInstance().setUserState(1);
                                dialog.dismiss();
                                BaseApplication.getInstance().exitApp();
                                return;
                            }

                            // This response uses "Code" and "Msg" with capitals, while the config
                            // response in loadData() uses lowercase "code".
                            int code = jsonObject.getInt("Code");
                            if (code == 0) {
                                TransferSuccessDialogTTXS.showTransferSuccess(context, _TextViewTA.getText().toString());
                                // A stored level above 0 is submitted as an upgrade after a
                                // successful withdrawal; the list is then reloaded only when that
                                // upgrade returns code 0, or right away when no upgrade is
                                // pending.
                                int updateLevel = AppConfig.getInstance().getUpdateLevel(); //获取提交的等级参数
                                if (updateLevel > 0) {
                                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                            emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                        }
                                    }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                        @Override
                                        public void accept(Box<String> box) throws Throwable {
                                            if (box.getItem() == null) {
                                                String string = box.getValue();
                                                JSONObject jsonObject = new JSONObject(string);
                                                int code = jsonObject.getInt("Code");
                                                // Code -100 writes the same level back so it stays
                                                // pending for the next withdrawal; other codes and
                                                // failed calls leave it as is and skip the reload.
                                                if (code == -100) {
                                                    AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                } else if (code == 0) {
                                                    // Levels 30, 40, 45 and 48 save the ratio from
                                                    // before the reload as the old ratio and turn the
                                                    // ratio UI flag on; every code-0 reply then clears
                                                    // the pending level to 0.
                                                    if (updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48) { //新增比例
                                                        AppConfig.getInstance().setOldRatio(getRatio());
                                                        AppConfig.getInstance().setShowRatioUi(true);
                                                    }
                                                    AppConfig.getInstance().setUpdateLevel(0);

                                                    loadData(context, view, items, adapter);
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Throwable {
                                            // Upgrade errors are only printed; the outer handler
                                            // has already hidden the loading indicator.
                                            throwable.printStackTrace();
                                        }
                                    });
                                } else {
                                    loadData(context, view, items, adapter);
                                }
                            } else {
                                // Any other code shows the server's message in the failure dialog.
                                String text = jsonObject.getString("Msg");
                                TransferFailureDialogCyzqb.show(context, text);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Transport errors, and exceptions thrown inside the consumer above such
                        // as malformed JSON, land here; the handler hides the loading indicator
                        // and shows a network failure toast.
                        LoadingUtils.getInstance().dismissLoading();
                        ToastUtil.show("网络请求失败");
                    }
                });
            }
        });

        ImageView _ImageViewTransfer = (ImageView) view.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same steps as the transfer layout's handler above, so any change must
                // be made in both.
                TransferDialog.Helper helper = TransferDialog.getHelper();
                if (helper != null) {
                    TransferSuccessDialogTTXS.showTransferSuccess(context, _TextViewTA.getText().toString());

                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", _TextViewTA.getText().toString());
                    context.sendBroadcast(intent);

                    _TextViewR.setText("0元");
                    _TextViewTA.setText("0元");

                    helper.setAmount(0);
                    return;
                }

                if (AppConfig.getInstance().getOpenid() == null) {
                    WXLoginS2DialogCyzqb.showWxLoginDialog(context);
                    return;
                }

                AdapterRedbagCyzqb.Item selectedItem = null;
                for (AdapterRedbagCyzqb.Item item : items) {
                    if (item.selected) {
                        selectedItem = item;
                    }
                }
                if (selectedItem == null) {
                    return;
                }

                if (selectedItem.levelText.equals(adapter.getSelectedTag()) == false) {
                    ToastUtil.show("满足条件才可以解锁该比例哦~");
                    return;
                }

                LoadingUtils.getInstance().showLoading(context);
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        Map<String,Object> pares = new HashMap<>();
                        pares.put("wid", 31);
                        pares.put("openid", AppConfig.getInstance().getOpenid());
                        pares.put("user_name", AppConfig.getInstance().getNickname());

                        emitter.onNext(ApiClient.getInstance().submitTransfer(pares));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        if (box.getItem() != null) {
                            ToastUtil.show("网络请求失败");
                        } else {
                            String string = box.getValue();
                            JSONObject jsonObject = new JSONObject(string);
                            if (!jsonObject.isNull("Unwelcome") && jsonObject.getInt("Unwelcome") == 1) {
                                AppConfig.getInstance().setUserState(1);
                                dialog.dismiss();
                                BaseApplication.getInstance().exitApp();
                                return;
                            }
                            int code = jsonObject.getInt("Code");
                            if (code == 0) {
                                TransferSuccessDialogTTXS.showTransferSuccess(context, _TextViewTA.getText().toString());
                                int updateLevel = AppConfig.getInstance().getUpdateLevel(); //获取提交的等级参数
                                if (updateLevel > 0) {
                                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                            emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                        }
                                    }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                        @Override
                                        public void accept(Box<String> box) throws Throwable {
                                            if (box.getItem() == null) {
                                                String string = box.getValue();
                                                JSONObject jsonObject = new JSONObject(string);
                                                int code2 = jsonObject.getInt("Code");
                                                if (code2 == -100) {
                                                    AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                } else if (code2 == 0) {
                                                    if (updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48) { //新增比例
                                                        AppConfig.getInstance().setOldRatio(getRatio());
                                                        AppConfig.getInstance().setShowRatioUi(true);
                                                    }
                                                    AppConfig.getInstance().setUpdateLevel(0);

                                                    loadData(context, view, items, adapter);
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Throwable {
                                            throwable.printStackTrace();
                                        }
                                    });
                                } else {
                                    loadData(context, view, items, adapter);
                                }
                            } else {
                                String text = jsonObject.getString("Msg");
                                TransferFailureDialogCyzqb.show(context, text);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        LoadingUtils.getInstance().dismissLoading();
                        ToastUtil.show("网络请求失败");
                    }
                });
            }
        });

    }


    /**
     * Shows the loading indicator, fetches the transfer config on an io thread and applies it on
     * the main thread. It can run again to refresh, since it finds views from the given root and
     * refills the given list in place.
     */
    public static void loadData(Context context, View view, List<AdapterRedbagCyzqb.Item> items, AdapterRedbagCyzqb adapter) {
        LoadingUtils.getInstance().showLoading(context);

        TextView _TextViewCurrentLevel = (TextView) view.findViewById(R.id._TextViewCurrentLevel);
        TextView _TextViewR = (TextView) view.findViewById(R.id._TextViewR);
        TextView _TextViewTA = (TextView) view.findViewById(R.id._TextViewTA);
        TextView _TextViewRuleProgress = (TextView) view.findViewById(R.id._TextViewRuleProgress);
        TextView _TextViewRuleContent = (TextView) view.findViewById(R.id._TextViewRuleContent);

        ProgressBar _ProgressBarRule = (ProgressBar) view.findViewById(R.id._ProgressBarRule);
        RelativeLayout _RelativeLayoutRule = (RelativeLayout) view.findViewById(R.id._RelativeLayoutRule);
        TextView _TextViewDesc = (TextView) view.findViewById(R.id._TextViewDesc);

        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getTransferConfig());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> box) throws Throwable {
                LoadingUtils.getInstance().dismissLoading();
                // A failed call or a nonzero code leaves every view and the list as they were;
                // only the loading indicator is hidden.
                if (box.getItem() == null) {
                    String string = box.getValue();
                    JSONObject object = new JSONObject(string);
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONObject data = object.getJSONObject("data");
                        String amount = data.getString("redPacket");
                        JSONArray levelConfigs = data.getJSONArray("levelConfigs");
                        // The total red packet is saved so the grid listener can estimate payouts
                        // for tiers other than the current one.
                        AppConfig.getInstance().setTotalRedPacket(amount);

                        int currentLevel = AppConfig.getInstance().getRewardLevelByAnswers();
                        // Reads the threshold keyed by the next level as a string, e.g. "6" when
                        // the current level is 5.
                        int total = AppConfig.getInstance().getAnswerThresholds().getInt(String.valueOf(AppConfig.getInstance().getRewardLevelByAnswers() + 1));

                        String ratio = data.getString("ratio");
                        try {
                            // The percent sign is stripped before parsing, e.g. "20%" becomes
                            // 20.0f; a parse failure is only printed, and the rest still runs.
                            String ratio100 = ratio.replace("%", "");
                            AppConfig.getInstance().setCurrentRatio(Float.valueOf(ratio100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The ratio becomes the selected tag that the grid listener and both
                        // transfer buttons compare tiers against.
                        setRatio(ratio);
                        adapter.setSelectedTag(ratio);

                        TransferDialog.Helper helper = TransferDialog.getHelper();
                        // Helper mode shows the helper's balance and its payout at the current
                        // ratio, e.g. 50.00 at "20%" shows 10.00元.
                        if (helper != null) {
                            double balance = helper.getAmount();
                            _TextViewR.setText(amountFormat.format(balance) + "元");

                            double yuan = (Double.valueOf(balance) / 100D) * Double.valueOf(ratio.replace("%", ""));
                            _TextViewTA.setText(amountFormat.format(yuan) + "元");
                        } else {
                            // Otherwise the server supplies both the balance and the withdrawable
                            // amount; the amount is also stored for when the current tier is
                            // tapped.
                            _TextViewR.setText(amount + "元");

                            String amount10 = data.getString("amount");
                            if (amount10.equals("0")) {
                                amount10 = "0.00";
                            }
                            _TextViewTA.setText(amount10 + "元");
                            TransferDialogChengyuCyzqb.setAmount(amount10);
                        }



                        int updateLevel = AppConfig.getInstance().getUpdateLevel(); //获取提交的等级参数
                        Logger6.log(TAG, "updateLevel1:" + updateLevel);


                        String textHtmml = "";

                        // With an upgrade pending, the header announces the ratio of the tier
                        // after the current one. The loop keeps the last tier whose ratio matches,
                        // or index 0 if none match; when that tier is the last, the header is set
                        // blank.
                        if (updateLevel > 0) {
                            int index = 0;
                            for (int i = 0; i < levelConfigs.length(); i++) {
                                JSONObject levelConfig = levelConfigs.getJSONObject(i);
                                String ratio10 = levelConfig.getString("ratio");
                                if (ratio.equals(ratio10)) {
                                    index = i;
                                }
                            }
                            int nextIndex = index+1;
                            if (nextIndex < levelConfigs.length()) {
                                JSONObject nextLevelConfig = levelConfigs.getJSONObject(nextIndex);
                                String nextRatio = nextLevelConfig.getString("ratio");
                                textHtmml = "<font color='#da5e20'>把当前余额提完之后,提现比例变为</font>" + "<font color='#ff241e'><b>" + nextRatio + "</b></font>";
                            }
                        } else {
                            // Without a pending upgrade, the header shows the current level and
                            // ratio.
                            textHtmml = "<font color='#fffffc'>当前解锁等级:</font><font color='#fbf98d'><b>" + currentLevel + "</b></font>级 <font color='#fffffc'>提现比例</font><font color='#fbf98d'><b>" + ratio + "</b></font>";
                        }



                        Logger6.log(TAG, ("text:\n" + textHtmml));
                        // Html.fromHtml applies the font colors and bold tags in the string.
                        _TextViewCurrentLevel.setText(Html.fromHtml(textHtmml));

                        AppConfig.getInstance().setNewRatio(ratio);



                        // The list is rebuilt in the server's order on every load.
                        items.clear();

                        // flag stays true for tiers before the one matching the current ratio and
                        // false from it on, while flag2 lets only that matching tier get true as
                        // the second argument. E.g. ratios 10%, 20%, 30% with current 20% give
                        // (true,false), (false,true), (false,false); with no match, every tier
                        // gets (true,false).
                        boolean flag = true;
                        boolean flag2 = false;
                        for (int i = 0; i < levelConfigs.length(); i++) {
                            JSONObject levelConfig = levelConfigs.getJSONObject(i);
                            int id = levelConfig.getInt("id");
                            String title = levelConfig.getString("title");
                            String ratio10 = levelConfig.getString("ratio");
                            // A "1-7级" title is shown as "0-7级".
                            if (title.equals("1-7级")) {
                                title = "0-7级";
                            }
                            if (ratio.equals(ratio10)) {
                                flag = false;
                            }
                            if (flag) {
                                AdapterRedbagCyzqb.Item item11 = new AdapterRedbagCyzqb.Item(flag, false, id, title, ratio10);
                                items.add(item11);
                            } else {
                                if (flag2 == false) {
                                    AdapterRedbagCyzqb.Item item12 = new AdapterRedbagCyzqb.Item(flag, true, id, title, ratio10);
                                    items.add(item12);
                                    flag2 = true;
                                } else {
                                    AdapterRedbagCyzqb.Item item13 = new AdapterRedbagCyzqb.Item(flag, false, id, title, ratio10);
                                    items.add(item13);
                                }
                            }
                        }
                        // A full refresh is needed because the list was changed in place.
                        adapter.notifyDataSetChanged();


                        // Each tip line is appended with a trailing newline, so the text ends with
                        // one; an empty array leaves the description blank.
                        JSONArray tipBarList = data.getJSONArray("tipBarList");
                        String tip = "";
                        for (int c = 0; c < tipBarList.length(); c++) {
                            String tipLine = tipBarList.getString(c);
                            tip += tipLine + "\n";
                        }
                        _TextViewDesc.setText(tip.toString());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // Errors, including exceptions thrown while applying the response above, only hide
                // the loading indicator and print; anything already set before the failure stays
                // as it is.
                LoadingUtils.getInstance().dismissLoading();
                throwable.printStackTrace();
            }
        });
    }
}
