/*
 * Shows a withdrawal page. loadData fetches the transfer configuration on an IO thread, then on
 * the main thread fills in the red-packet total, the withdrawable amount, a level description, tip
 * lines and a three-column list of ratio tiers. Picking a tier recomputes the shown amount. For a
 * ratio above the current one, it also opens a progress panel by growing the container from 300dp
 * to 430dp. The withdraw button submits a transfer for the selected tier, may then request a level
 * upgrade, and reloads the data. State is shared through AppConfig, the items list and the static
 * balance and savedRatio fields.
 */
package com.my.app.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.activity.transfer_record.TransferRecordActivity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.SettingDialog;
import com.my.app.ui.dialog.WXLoginS2Dialog;
import com.my.app.ui.dialog.transfer.TransferFailure1Dialog;
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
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
import unnamed.Logger6;
import unnamed.Box;
import unnamed.DensityUtils;
import unnamed.ToastUtil;

/**
 * Serves as the click listener for the record, withdraw, settings and description views that
 * initView registers.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "MyFragment";
    /**
     * Formats a computed amount with exactly two decimals, so 3.0 becomes "3.00".
     */
    public static final DecimalFormat MONEY_FORMAT = new DecimalFormat("0.00");

    public ImageView recordImage;
    public RecyclerView transferList;
    public TransferAdapter transferAdapter;
    public RelativeLayout expandableLayout;
    /**
     * Backing list for the tier grid, handed to the adapter in initView. loadData clears and
     * rebuilds it before calling notifyDataSetChanged.
     */
    public List<TransferAdapter.Item> items = new ArrayList<>();
    public ImageView wxDkImage;
    public ImageView settingImage;
    public View ruleLayout;
    public TextView ruleContentText;
    public TextView currentLevelText;
    public TextView ruleProgressText;
    public ProgressBar ruleProgressBar;
    public TextView redPacketText;
    public TextView transferDescText;
    public TextView descText;
    public TextView tipText;
    /**
     * Static, so it is shared by every instance. It holds the last amount loaded from the server,
     * which is shown again when the user reselects the current tier.
     */
    public static String balance = "";
    /**
     * Static. Read after a successful level upgrade to set the new ratio in AppConfig; it is not
     * assigned anywhere in this class.
     */
    public static String savedRatio = "";

    /**
     * Runs once from initView and again each time the fragment is shown. The emitter sends a
     * single value, and the consumer runs on the main thread, so every view update below happens
     * there.
     */
    public final void loadData() {
        Flowable
                .create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        Box<String> box = ApiClient.getInstance().getTransferConfig();
                        emitter.onNext(box);
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        // A non-null item marks a failed request, as the submit path shows. Here
                        // the failure is dropped silently and the views keep their old contents.
                        if (box.getItem() != null) {
                            return;
                        }
                        String value = box.getValue();
                        JSONObject jsonObject = new JSONObject(value);
                        Logger6.log(TAG, "获取提现数据:" + value);
                        // Everything below runs only for code 0. Any other code leaves the page
                        // unchanged.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String redPacket = data.getString("redPacket");
                            JSONArray levelConfigs = data.getJSONArray("levelConfigs");
                            // The total is stored before the list is built because onItemSelected
                            // later reads it back to compute the amount for each tier.
                            AppConfig.getInstance().setTotalRedPacket(redPacket);
                            int level = AppConfig.getInstance().getTransferLevel();
                            AppConfig.getInstance().getAnswerThresholds().getInt(String.valueOf(AppConfig.getInstance().getRewardLevelByAnswers() + 1));
                            String ratio = data.getString("ratio");
                            // The adapter title holds the current ratio string, such as "50%".
                            // Both onItemSelected and the withdraw button compare tier ratios
                            // against it.
                            getTransferAdapter(MyFragment.this).setTitle(ratio);
                            try {
                                // Strips the percent sign, so "85%" is stored as 85.0f. If the
                                // text does not parse, the stack trace is printed and the stored
                                // ratio is left unchanged.
                                float rt = Float.valueOf(ratio.replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(rt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A positive value from getUpdateLevel picks the "next ratio"
                            // description below instead of the level-and-ratio one.
                            int transferLevel = AppConfig.getInstance().getUpdateLevel();
                            AppConfig.getInstance().setNewRatio(ratio);
                            // Cleared here, before the tiers are rebuilt further down, so repeated
                            // loads never duplicate entries.
                            getItems(MyFragment.this).clear();
                            getRedPacketText(MyFragment.this).setText(redPacket + "元");
                            String amount = data.getString("amount");
                            // Only the exact string "0" is rewritten; other values such as "0.5"
                            // are shown as received.
                            if (amount.equals("0"))
                                amount = "0.00";
                            getTipText(MyFragment.this).setText(amount + "元");
                            setBalance(amount);
                            String desc = "";
                            // A "100%" ratio always gets the level-and-ratio text, whatever the
                            // update level is.
                            if (ratio.equalsIgnoreCase("100%")) {
                                desc = "<font color='#da5e20'>当前解锁等级:</font><font color='#ff241e'><b>" + level + "</b></font><font color='#da5e20'>级</font> <font color='#da5e20'>提现比例</font><font color='#ff241e'><b>" + ratio + "</b></font>";
                            } else {
                                if (transferLevel > 0) {
                                    int index = 0;
                                    // Keeps the last config whose ratio equals the current one. If
                                    // none matches, index stays 0 and the tier after the first one
                                    // is used.
                                    for (int i = 0; i < levelConfigs.length(); i++) {
                                        JSONObject jsonObjectConfig = levelConfigs.getJSONObject(i);
                                        String configRatio = jsonObjectConfig.getString("ratio");
                                        if (ratio.equals(configRatio)) {
                                            index = i;
                                        }
                                    }
                                    // For example, with config ratios ["30%","50%","100%"] and a
                                    // current ratio of "50%", index is 1 and "100%" is shown. When
                                    // the match is the last config, desc stays empty and the text
                                    // view is cleared.
                                    if (index < levelConfigs.length() - 1) {
                                        JSONObject nextLevelJsonObject = levelConfigs.getJSONObject(index + 1);
                                        String nextRatio = nextLevelJsonObject.getString("ratio");
                                        desc = "<font color='#da5e20'>把当前余额提完之后,提现比例变为</font><font color='#ff241e'><b>" + nextRatio + "</b></font>";
                                    }
                                } else {
                                    desc = "<font color='#da5e20'>当前解锁等级:</font><font color='#ff241e'><b>" + level + "</b></font><font color='#da5e20'>级</font> <font color='#da5e20'>提现比例</font><font color='#ff241e'><b>" + ratio + "</b></font>";
                                }
                            }
                            getCurrentLevelText(MyFragment.this).setText(Html.fromHtml(
                                    desc
                            ));
                            //初始化提现比例列表数据
                            boolean unlock = true;
                            // Builds the tier list in config order. Tiers before the first one
                            // whose ratio matches the current ratio get unlock=true. From the
                            // match onward unlock is false, and only that first match is marked
                            // selected. With ratios ["30%","50%","100%"] and a current ratio of
                            // "50%", this yields (true,false), (false,true) and (false,false). If
                            // nothing matches, no tier is selected.
                            boolean selected = false;
                            for (int i = 0; i < levelConfigs.length(); i++) {
                                JSONObject jsonObjectConfig = levelConfigs.getJSONObject(i);
                                int configId = jsonObjectConfig.getInt("id");
                                String configTitle = jsonObjectConfig.getString("title");
                                String configRatio = jsonObjectConfig.getString("ratio");
                                // Only the exact title "1-7级" is relabelled, so the grid shows the
                                // range starting at 0. onItemSelected also parses the number
                                // before the hyphen from this title.
                                if (configTitle.equals("1-7级")) {
                                    configTitle = "0-7级";
                                }

                                // unlock is never set back to true, so every tier after the match
                                // also gets false.
                                if (ratio.equals(configRatio)) {
                                    unlock = false;
                                }

                                if (unlock) {
                                    getItems(MyFragment.this).add(new TransferAdapter.Item(unlock, false, configId, configTitle, configRatio));
                                } else {
                                    if (!selected) {
                                        selected = true;
                                        getItems(MyFragment.this).add(new TransferAdapter.Item(unlock, true, configId, configTitle, configRatio));
                                    } else {
                                        getItems(MyFragment.this).add(new TransferAdapter.Item(unlock, false, configId, configTitle, configRatio));
                                    }
                                }

                            }
                            // Redraws the grid after the list is rebuilt.
                            getTransferAdapter(MyFragment.this).notifyDataSetChanged();

                            // Joins each tip entry followed by a newline, so the text always ends
                            // with a trailing line break; an empty array clears the text.
                            JSONArray tipBarList = data.getJSONArray("tipBarList");
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < tipBarList.length(); i++) {
                                stringBuilder.append(tipBarList.getString(i)).append("\n");
                            }
                            getDescText(MyFragment.this).setText(stringBuilder.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A parse or network exception is only printed, so a failed load leaves
                        // the previous values on screen.
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Attaches an empty argument bundle; nothing in this class reads the arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();

        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads whenever the fragment becomes visible again through show/hide transactions.
     * onCreateView does not take this path, so initView makes the first load itself.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my, container, false);

        initView(v);
        return v;
    }

    /**
     * Binds the views and registers click listeners, sets up the grid and the tier-selection
     * handler, then triggers the first load. It must run after inflation, because loadData writes
     * to these views.
     */
    public final void initView(View v) {
        expandableLayout = v.findViewById(R.id._RelativeLayout222);
        recordImage = v.findViewById(R.id._ImageViewRecord);
        recordImage.setOnClickListener(this);
        wxDkImage = v.findViewById(R.id._ImageViewWXDK);
        wxDkImage.setOnClickListener(this);
        settingImage = v.findViewById(R.id._ImageViewSZ);
        settingImage.setOnClickListener(this);
        ruleLayout = v.findViewById(R.id._RelativeLayoutRule);
        ruleContentText = v.findViewById(R.id._TextViewRuleContent);
        currentLevelText = v.findViewById(R.id._TextViewCurrentLevel);
        ruleProgressText = v.findViewById(R.id._TextViewRuleProgress);
        ruleProgressBar = v.findViewById(R.id._ProgressBarRule);
        redPacketText = v.findViewById(R.id._TextViewR);
        tipText = v.findViewById(R.id._TextViewTA);
        transferDescText = v.findViewById(R.id._TextViewTransferDescsDestail);
        transferDescText.setOnClickListener(this);
        descText = v.findViewById(R.id._TextViewDesc);
        transferList = v.findViewById(R.id._RecyclerViewTransferList);
        transferAdapter = new TransferAdapter(getActivity(), items);
        transferList.setAdapter(transferAdapter);
        // Lays the tier items out three per row.
        transferList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Posted so that the height is applied after the view is attached. It fixes the container
        // at 300dp, the collapsed size that onItemSelected returns to.
        expandableLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getExpandableLayout(MyFragment.this).getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(getActivity(), 300.0F);
                getExpandableLayout(MyFragment.this).setLayoutParams(layoutParams);
            }
        });

        // Reacts to a tier tap by updating the amount text and showing or hiding the rule panel.
        // It relies on loadData having set the adapter title and the total red packet first.
        transferAdapter.setListener(new TransferAdapter.Listener() {
            @Override
            public void onItemSelected(TransferAdapter.Item item) {
                String ratio = item.ratio;
                String currentRatio = getTransferAdapter(MyFragment.this).getTitle();
                // Takes the text before the first hyphen as the tier's level threshold. "0-7级"
                // gives 0, so that part must parse as an integer.
                String level = item.title.split("-")[0];
                int total = Integer.valueOf(level);

                // The current tier shows the server amount cached in balance. Any other tier shows
                // an estimate from the total instead.
                if (item.ratio.equals(currentRatio)) {
                    getTipText(MyFragment.this).setText(getBalance() + "元");
                } else {
                    // Estimate = total / 100 × tier percent. A total of "10.00" and a ratio of
                    // "30%" give 10.0 / 100 × 30 = 3.0, shown as "3.00元".
                    double amount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket()) / 100 * Double.valueOf(item.ratio.replace("%", ""));
                    getTipText(MyFragment.this).setText(MONEY_FORMAT.format(amount) + "元");
                }

                // Compares the tier and current percentages numerically, so "100%" counts as above
                // "50%". Only a higher tier opens the panel; an equal or lower one collapses it.
                if (Double.valueOf(ratio.replace("%", "")) > Double.valueOf(currentRatio.replace("%", ""))) {
                    getRuleProgressBar(MyFragment.this).setMax(total);
                    getRuleProgressBar(MyFragment.this).setProgress(AppConfig.getInstance().getTransferLevel());
                    getRuleProgressText(MyFragment.this).setText(AppConfig.getInstance().getTransferLevel() + "/" + total);
                    getRuleContentText(MyFragment.this).setText("当前等级" + AppConfig.getInstance().getTransferLevel() + "级,再升" + (Integer.valueOf(level) - (AppConfig.getInstance().getTransferLevel())) + "级可提升" + item.ratio + "提现比例");
                    getRuleLayout(MyFragment.this).setVisibility(View.VISIBLE);
                    // Grows the container to 430dp to fit the now-visible rule panel; the other
                    // branch shrinks it back to 300dp.
                    getExpandableLayout(MyFragment.this).post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = getExpandableLayout(MyFragment.this).getLayoutParams();
                            layoutParams.height = DensityUtils.dp2px(getActivity(), 430.0F);
                            getExpandableLayout(MyFragment.this).setLayoutParams(layoutParams);
                        }
                    });
                } else {
                    getRuleLayout(MyFragment.this).setVisibility(View.GONE);
                    getExpandableLayout(MyFragment.this).post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = getExpandableLayout(MyFragment.this).getLayoutParams();
                            layoutParams.height = DensityUtils.dp2px(getActivity(), 300.0F);
                            getExpandableLayout(MyFragment.this).setLayoutParams(layoutParams);
                        }
                    });
                }
            }
        });

        loadData();
    }

    /**
     * Dispatches by view id. Only the withdraw button starts a network request.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._ImageViewRecord) {
            getActivity().startActivity(new Intent(getActivity(), TransferRecordActivity.class));
        } else if (id == R.id._TextViewTransferDescsDestail) {
            Intent intent = new Intent(getActivity(), H5Activity.class);
            intent.putExtra("_TITLE", "提现说明");
            intent.putExtra("_URL", AppConfig.getInstance().getTransferDesc());
            getActivity().startActivity(intent);
        } else if (id == R.id._ImageViewSZ) {
            SettingDialog.show(getActivity());
        } else if (id == R.id._ImageViewSW) {

        } else if (id == R.id._ImageViewWXDK) {
            // Withdrawing needs a WeChat openid; without one the login dialog is shown and nothing
            // is submitted.
            if (AppConfig.getInstance().getOpenid() == null) {
                WXLoginS2Dialog.showLoginS2Dialog(getActivity());
                return;
            }
            // Takes the last item flagged selected. loadData flags at most one, so this is the
            // matched current tier. When there is none, the tap does nothing.
            TransferAdapter.Item item = null;
            for (TransferAdapter.Item item1 : items) {
                if (item1.selected) {
                    item = item1;
                }
            }

            if (item == null) {
                return;
            } else {
                // Only the tier whose ratio equals the current ratio can be withdrawn. Any other
                // tier gets a toast and no request.
                if (!item.ratio.equals(transferAdapter.getTitle())) {
                    ToastUtil.show("满足条件才可以解锁该比例哦~");
                    return;
                }
            }

            // The loading dialog is dismissed in both the result and the error consumer, so each
            // outcome clears it.
            LoadingUtils.getInstance().showLoading(getActivity());
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    // Request body: a fixed wid, the openid and the nickname from AppConfig.
                    Map<String, Object> submit = new HashMap<>();
                    submit.put("wid", 31);
                    submit.put("openid", AppConfig.getInstance().getOpenid());
                    submit.put("user_name", AppConfig.getInstance().getNickname());
                    Box<String> box1 = ApiClient.getInstance().submitTransfer(submit);
                    emitter.onNext(box1);
                }
            }, BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> box1) throws Throwable {
                            LoadingUtils.getInstance().dismissLoading();
                            // A non-null item is treated as a network failure and shown as a
                            // toast.
                            if (box1.getItem() != null) {
                                ToastUtil.show("网络请求失败");
                                return;
                            }
                            String valueSubmit = box1.getValue();
                            JSONObject jsonObjectSubmit = new JSONObject(valueSubmit);

                            // When this flag equals 1, the user state is set to 1 and the
                            // application logs out before the result code is examined.
                            if (!jsonObjectSubmit.isNull("Unwelcome") && jsonObjectSubmit.getInt("Unwelcome") == 1) {
                                AppConfig.getInstance().setUserState(1);
                                BaseApplication.getInstance().logout();
                                return;
                            }

                            // This response reads capitalized keys ("Code", "Msg"), unlike the
                            // lowercase "code" read in loadData.
                            int code = jsonObjectSubmit.getInt("Code");
                            if (code == 0) {
                                TransferSuccessDialog.show(getActivity(), getTipText(MyFragment.this).getText().toString());
                                // 提现成功后,若有待解锁等级则请求解锁
                                int updateLevel = AppConfig.getInstance().getUpdateLevel();
                                // After a successful withdrawal, a positive pending update level
                                // triggers the upgrade request, and the reload waits for its
                                // result. With no pending level, the page reloads at once.
                                if (updateLevel > 0) {
                                    Flowable
                                            .create(new FlowableOnSubscribe<Box<String>>() {
                                                @Override
                                                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                    // Captures updateLevel as read right after the
                                                    // withdrawal succeeded, and sends that same value in
                                                    // the upgrade request.
                                                    emitter.onNext(ApiClient.getInstance().upgradeLevel(updateLevel));
                                                }
                                            }, BackpressureStrategy.DROP)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Box<String>>() {
                                                @Override
                                                public void accept(Box<String> box) throws Throwable {
                                                    if (box.getItem() != null) {
                                                        return;
                                                    }

                                                    String value = box.getValue();
                                                    JSONObject jsonObjectSubmit = new JSONObject(value);

                                                    int code = jsonObjectSubmit.getInt("Code");
                                                    // Code -100 writes the same level back, keeping the
                                                    // upgrade pending for the next withdrawal. Neither
                                                    // this code nor a failed request reloads the page.
                                                    if (code == -100) {
                                                        AppConfig.getInstance().setUpdateLevel(updateLevel);
                                                    } else if (code == 0) {
                                                        // 等级为30/40/45/48时
                                                        if (updateLevel == 30 || updateLevel == 40 || updateLevel == 45 || updateLevel == 48) {
                                                            // Only for the levels listed in the condition above:
                                                            // copies savedRatio into AppConfig as the new ratio
                                                            // and sets the flag for showing the ratio UI.
                                                            AppConfig.getInstance().setNewRatio(getSavedRatio());
                                                            AppConfig.getInstance().setShowRatioUi(true);
                                                        }
                                                        // Clears the pending level so that the next
                                                        // withdrawal skips the upgrade call, then reloads to
                                                        // show the new configuration.
                                                        AppConfig.getInstance().setUpdateLevel(0);
                                                        reload(MyFragment.this);
                                                    }
                                                }
                                            });

                                } else {
                                    reload(MyFragment.this);
                                }
                            } else {
                                // Any other code shows the server's message in the failure dialog.
                                String msg = jsonObjectSubmit.getString("Msg");
                                TransferFailure1Dialog.show(getActivity(), msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // An exception here also covers a JSON parse error inside the result
                        // consumer. The stack trace is printed, the dialog is closed and the same
                        // network-failure toast is shown.
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            throwable.printStackTrace();
                            LoadingUtils.getInstance().dismissLoading();
                            ToastUtil.show("网络请求失败");
                        }
                    });
        }
    }

    /**
     * Static accessors used by the anonymous callbacks to reach this fragment's views and state.
     */
    public static RelativeLayout getExpandableLayout(MyFragment myFragment) {
        return myFragment.expandableLayout;
    }

    public static TextView getRuleProgressText(MyFragment myFragment) {
        return myFragment.ruleProgressText;
    }

    /**
     * Returns the raw list type, so callers add items without a generic check.
     */
    public static List getItems(MyFragment myFragment) {
        return myFragment.items;
    }

    /**
     * Re-runs loadData on the given fragment; used after a withdrawal or upgrade completes.
     */
    public static void reload(MyFragment myFragment) {
        myFragment.loadData();
    }

    public static View getRuleLayout(MyFragment myFragment) {
        return myFragment.ruleLayout;
    }

    public static TextView getRedPacketText(MyFragment myFragment) {
        return myFragment.redPacketText;
    }

    public static TextView getRuleContentText(MyFragment myFragment) {
        return myFragment.ruleContentText;
    }

    public static ProgressBar getRuleProgressBar(MyFragment myFragment) {
        return myFragment.ruleProgressBar;
    }

    public static TextView getCurrentLevelText(MyFragment myFragment) {
        return myFragment.currentLevelText;
    }

    public static TransferAdapter getTransferAdapter(MyFragment myFragment) {
        return myFragment.transferAdapter;
    }

    public static TextView getDescText(MyFragment myFragment) {
        return myFragment.descText;
    }

    public static String getSavedRatio() {
        return savedRatio;
    }

    public static String getBalance() {
        return balance;
    }

    /**
     * Stores the loaded amount in the shared static field and returns the same string.
     */
    public static String setBalance(String val) {
        balance = val;
        return val;
    }

    public static TextView getTipText(MyFragment myFragment) {
        return myFragment.tipText;
    }
}
