/*
 * Shows a full-screen cash-task dialog and keeps its task list in step with the set of task IDs
 * already claimed. Those IDs come first from a string cached in AppConfig and then from a
 * background request in loadTaskList, whose result is cached, parsed into doneTaskIds and used by
 * buildTaskItems to rebuild taskItems and push them into the adapter. The adapter, context,
 * listener, task list and label views are all static, so they refer to the most recently shown
 * dialog, and loadTaskList relies on showDialog having created the adapter. A reward reported by
 * the adapter goes through showRewardResult, which shows the result and reloads the list.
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

import com.my.app.ui.dialog.RewardResuleDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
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
import java.util.Arrays;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.ToastUtil;

public class MoneyTaskRewardDialog {
    /**
     * Labels of the last dialog shown; null until showDialog runs.
     */
    public static TextView levelView;
    public static TextView amountView;
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Starts as a 100-slot array of nulls; a comma-separated result replaces it with the split
     * array, while a single ID only overwrites slot 0 of whatever array is current.
     */
    public static String[] doneTaskIds = new String[100];
    public static List<AdapterXianjinTask.Item> taskItems = new ArrayList<>();
    public static AdapterXianjinTask adapter;
    /**
     * Set by showDialog and used later by showRewardResult to open the result dialog.
     */
    public static Context appContext;
    public static Listener listener;
    public static Listener getListener() {
        return listener;
    }
    public interface Listener {
        void onClose();
        void onReward();
    }

    public static void initItemStates(List<AdapterXianjinTask.Item> list) {
        refresh();
    }

    public static void refresh() {
    }

    /**
     * Counts entries that are unlocked but whose threshold is still above the current number of
     * successful answers.
     */
    public static int countClaimable(List<AdapterXianjinTask.Item> list) {
        int count = 0;
        for (AdapterXianjinTask.Item c : list) {
            if (AppConfig.getInstance().getAnswerSuccessNum() < c.threshold
                    && c.unlocked) {
                count++;
            }
        }
        return count;
    }

    public static List getTaskItems() {
        return taskItems;
    }

    /**
     * Replaces the shared list and hands back the same reference.
     */
    public static List setTaskItems(List taskItems1) {
        taskItems=taskItems1;
        return taskItems1;
    }

    public static AdapterXianjinTask getAdapter() {
        return adapter;
    }

    public static String[] getDoneTaskIds() {
        return doneTaskIds;
    }

    /**
     * Replaces the shared ID array and returns the argument, so callers read the new array through
     * getDoneTaskIds.
     */
    public static String[] setDoneTaskIds(String[] doneTaskIds1) {
        doneTaskIds=doneTaskIds1;
        return doneTaskIds1;
    }

    /**
     * Fetches the claimed-task list on an IO thread and handles the single emitted result on the
     * main thread.
     */
    public static void loadTaskList(){
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestTaskDoneList());
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> response) throws Throwable {
                        // The value is processed only when getItem() returns null; any other
                        // response is ignored.
                        if(response.getItem()==null) {
                            try {
                                String data = response.getValue();
                                LogUtil.wxz("获取已领取的任务列表---回调----data===" + data);
                                // The raw string is cached before parsing, so the next showDialog
                                // can rebuild the list from it before the request returns.
                                AppConfig.getInstance().setTaskDoneListString(data);
                                // The first and last characters are dropped as brackets, so
                                // "[3,7]" becomes "3,7" and "[5]" becomes "5"; "[]" leaves an
                                // empty string and changes nothing.
                                if (data.contains("[") && data.contains("]")) {
                                    String data1 = data.substring(1, data.length() - 1);
                                    if (data1.contains(",")) {
                                        // The split keeps spaces and quotes, so "[3, 7]" yields
                                        // "3" and " 7", and only IDs written exactly as the
                                        // numbers are matched later.
                                        String list[] = data1.split(",");
                                        setDoneTaskIds(list);
                                        LogUtil.wxz("获取列表list.length===" + getDoneTaskIds().length);
                                    } else {
                                        if (!data1.isEmpty()) {
                                            // A single ID overwrites slot 0 only; other slots of
                                            // the current array keep their values.
                                            getDoneTaskIds()[0] = data1;
                                        }
                                    }
                                }
                                // buildTaskItems already assigns taskItems itself; the list is
                                // then pushed to the adapter created in showDialog.
                                taskItems = buildTaskItems();
                                LogUtil.wxz("datas.size()===" +taskItems.size());
                                getAdapter().updateItems(taskItems);
                            }catch (Exception e){
                                LogUtil.wxz("获取已领取的任务列表异常===" +e.getLocalizedMessage());
                            }
                        }
                    }
                });
    }
    /**
     * A reward string of "0" skips the result dialog; in every case the claimed list is reloaded.
     * A null string would throw at the equals call.
     */
    public static void showRewardResult(String rewardItem){
        if (!rewardItem.equals("0")) {
            RewardResuleDialog.show(appContext, rewardItem, new RewardResuleDialog.Listener() {
                @Override
                public void onClose() {
                    // onReward reaches the listener from the most recent showDialog, not
                    // necessarily the dialog that earned the reward.
                    if(getListener()!=null){
                        getListener().onReward();
                    }
                }
            });
        }
        loadTaskList();
    }
    public static void showDialog(final Context context, final Listener resultListener) {
        // Stored statically so the reward flow, which runs outside this method, can reach the
        // caller and the context.
        listener=resultListener;
        appContext = context;
        View view = View.inflate(context, R.layout.activity_money_task_reward, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ImageView iv_close = (ImageView) view.findViewById(R.id._ImageViewClose);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the dialog closes and before the caller is told.
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if(resultListener!=null){
                    resultListener.onClose();
                }
            }
        });
        iv_close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only with a helper does a long press open the test tool; returning true consumes
                // the gesture.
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
        // Same 1000-unit switch as the other level dialog, with the second message asking for an
        // ingot transfer first.
        if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
            tv_desc.setText("满1000元可全部提现至微信");
        } else {
            tv_desc.setText("请先完成1次元宝提现");
        }
        tv_amount.setText(moneyFormat.format(AppConfig.getInstance().getLevelAmount() / 100) + "元");
        ImageView iv_all_transfer = (ImageView) view.findViewById(R.id._ImageViewAllTransfer);
        iv_all_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a helper, the shown amount goes to the success dialog and to a broadcast
                // carrying this app's package name.
                if (TransferDialog.getHelper() != null) {
                    TransferSuccessDialog.show(context, tv_amount.getText().toString());
                    Intent intent = new Intent();
                    intent.setAction("com.my.app.wx");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("amount", tv_amount.getText().toString());
                    context.sendBroadcast(intent);
                    // Only the label is reset; the stored amount is untouched.
                    tv_amount.setText("0.00元");
                } else {
                    if (AppConfig.getInstance().getLevelAmount() / 100 < 1000) {
                        ToastUtil.show("当前余额不足，快去升级赚钱吧～");
                    } else {

                        ToastUtil.show("请先通过元宝提现30元档位");
                    }
                }
            }
        });
        levelView = tv_level;
        amountView = tv_amount;
        // The request runs asynchronously; its callback is posted to the main thread, so it runs
        // after this method has created the adapter.
        loadTaskList();
        // Reads the value cached by an earlier request so the first list already hides claimed
        // tasks; the network result replaces it later.
        String taskDoneListString= AppConfig.getInstance().getTaskDoneList();
        LogUtil.wxz("taskDoneListString存储获取===" +taskDoneListString);
        // A null cache, or one without both brackets, leaves doneTaskIds unchanged and only logs.
        if(taskDoneListString!=null) {
            if (taskDoneListString.contains("[") && taskDoneListString.contains("]")) {
                String data1 = taskDoneListString.substring(1, taskDoneListString.length() - 1);
                if (data1.contains(",")) {
                    String list[] = data1.split(",");
                    setDoneTaskIds(list);
                } else {
                    if (!data1.isEmpty()) {
                        getDoneTaskIds()[0]=data1;
                    }
                }
            }else {
                LogUtil.wxz("taskDoneListString存储有误===" + taskDoneListString);
            }
        }else {
            LogUtil.wxz("taskDoneListString为空----");
        }
        // Built from the IDs parsed from the cache, or from whatever doneTaskIds already held.
        taskItems = buildTaskItems();
        RecyclerView rv = (RecyclerView) view.findViewById(R.id._RecyclerView);
        // Stored statically so loadTaskList can push later updates into it.
        adapter = new AdapterXianjinTask(context, taskItems);
        // A reward reported by a list item goes through showRewardResult, which also reloads the
        // list.
        adapter.setListener(new AdapterXianjinTask.Listener() {
            @Override
            public void onReward(String rewardItem) {
                showRewardResult(rewardItem);
            }
        });
        adapter.setDialog(dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    /**
     * Rebuilds the shared task list from scratch, leaving out every task whose ID appears in
     * doneTaskIds.
     */
    public static List<AdapterXianjinTask.Item> buildTaskItems() {
         // Assigns the static field directly, so callers that also assign the return value store
         // the same list.
         taskItems = new ArrayList<>();
        // ID matching is by exact string equality, so only an entry equal to "1" hides the first
        // task.
        if(!Arrays.asList(getDoneTaskIds()).contains("1")) {
            taskItems.add(new AdapterXianjinTask.Item(1, 5, 10000, 0));
        }else {
            LogUtil.wxz("已经领取任务不再添加首条----taskid===" + 1);
        }
        // Adds tasks 2 to 51, with the second argument equal to ten times i; with no claimed IDs
        // the list holds 51 entries, and with "1" and "3" claimed it holds 49, starting at task 2.
        for (int i = 1; i <= 50; i++){
            if(!Arrays.asList(getDoneTaskIds()).contains(""+(i+1))) {
                taskItems.add(new AdapterXianjinTask.Item(i+1, i * 10, 10000, 0));
            }else {
                LogUtil.wxz("已经领取任务不再添加----taskid===" + (i+1));
            }
        }
        return taskItems;
    }

}
