/*
 * Runs the invite-rewards screen: it binds the layout's views, fills a scrolling marquee, and
 * loads the user's invite data from ApiClient on an io thread, then writes it into the views on
 * the main thread. That load fills the share code, three income totals, up to three friend items,
 * and the inviter section, which either shows who invited the user or offers an invite-code input
 * until a configured end time passes. Clicks bind an invite code, copy or share the code, open
 * friend or ZQGL dialogs, or submit a transfer. A successful bind or transfer calls loadInviteInfo
 * again to refresh the screen. The fields shareCode and friends hold the last loaded values for
 * the share and friends actions.
 */
package com.my.app.ui.activity.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.WXLoginS2DialogCyzqb;
import com.my.app.ui.dialog.WXLoginS2DialogTTXS;
import com.my.app.ui.dialog.transfer.TransferFailureDialog;
import com.my.app.ui.dialog.transfer.TransferFailureDialogCyzqb;
import com.my.app.ui.dialog.transfer.TransferFailureDialogTTXS;
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
import com.my.app.ui.dialog.transfer.TransferSuccessDialogTTXS;
import com.my.app.ui.view.ViewInviteItem;
import com.my.app.ui.view.ViewShare;
import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RandomHolder;
import unnamed.AppConfig;
import unnamed.StringUtils2;
import unnamed.ApiClient;
import unnamed.MainThreadExecutor;
import unnamed.BaseApplication;
import unnamed.Logger6;
import unnamed.FileUtils;
import unnamed.StringMasker;
import unnamed.ImageLoader;
import unnamed.Box;
import unnamed.ApiException;
import unnamed.DeviceUtils;
import unnamed.ToastUtil;

/**
 * Implements View.OnClickListener itself, so every clickable view registered in initViews routes
 * to the single onClick, which dispatches on the view id.
 */
public class InviteActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Log tag used when the raw invite-info response is logged in loadInviteInfo.
     */
    public static final String TAG = "InviteActivity";

    public ImageView closeButton;
    public ViewInviteItem inviteItem1;
    public ViewInviteItem inviteItem2;
    public ViewInviteItem inviteItem3;

    public ImageView zqglButton;
    public TextView marqueeText;
    public RelativeLayout shareCodeLayout;
    public EditText inviteCodeInput;
    public ImageView execButton;

    public TextView currentAmountText;
    public TextView todayAmountText;
    public TextView grandTotalAmountText;

    public TextView friendsCountText;
    public ImageView allFriendsButton;

    public TextView inviteCodeText;
    public ImageView copyButton;
    public ImageView oneKeyInviteButton;
    public ViewShare shareView;

    public RelativeLayout layout3;
    public TextView inviteInfoText;
    public ImageView avatarView;
    public TextView nicknameText;


    /**
     * Holds the last "Friend" array from loadInviteInfo; it stays null until a response containing
     * that key is parsed, and onClick passes it to MyFriendsDialog as JSON text.
     */
    public JSONArray friends;
    /**
     * Holds the code from the last response's "ShareCode"; it names the cached share image, and
     * before the first load Java string concatenation puts "null" into that file name.
     */
    public String shareCode;

    public ImageView transferButton;

    /**
     * Formats every amount with exactly two decimals, for example "12.5" becomes "12.50" and "3"
     * becomes "3.00"; it is used only inside main-thread callbacks here.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public int getLayoutId() {
        // The layout resource that supplies every id looked up in initViews.
        return R.layout.activity_invite;
    }

    @Override
    public void initViews() {

        transferButton = findViewById(R.id._ImageViewAllTransfer);
        // The all-transfer button is handled by the last branch of onClick, which requires an
        // openid before any request is made.
        transferButton.setOnClickListener(this);

        closeButton = findViewById(R.id._ImageViewClose);
        inviteItem1 = findViewById(R.id._ViewInviteItem1);
        inviteItem2 = findViewById(R.id._ViewInviteItem2);
        inviteItem3 = findViewById(R.id._ViewInviteItem3);

        closeButton.setOnClickListener(this);
        inviteItem1.setOnClickListener(this);
        inviteItem2.setOnClickListener(this);
        inviteItem3.setOnClickListener(this);
        // Each item gets its position number as a title, so the three items read as slots 1 to 3
        // in the order that loadInviteInfo fills them.
        inviteItem1.setTitle(1);
        inviteItem2.setTitle(2);
        inviteItem3.setTitle(3);

        zqglButton = findViewById(R.id._ImageViewZQGL);
        zqglButton.setOnClickListener(this);

        marqueeText = findViewById(R.id._TextViewMarquee);
        shareCodeLayout = findViewById(R.id._RelativeLayoutInputShareCode);
        inviteCodeInput = findViewById(R.id._EditTextInputInviteCode);
        execButton = findViewById(R.id._ImageViewIntiveExec);

        execButton.setOnClickListener(this);

        currentAmountText = findViewById(R.id._TextViewCurrentAmount);
        todayAmountText = findViewById(R.id._TextViewToDayAmount);
        grandTotalAmountText = findViewById(R.id._TextViewGrandTotalAmount);

        friendsCountText = findViewById(R.id._TextViewFriendsCount);
        allFriendsButton = findViewById(R.id._ImageViewAllFriends);
        allFriendsButton.setOnClickListener(this);

        inviteCodeText = findViewById(R.id.TextViewInviteCode);
        inviteCodeText.setOnClickListener(this);
        copyButton = findViewById(R.id._ImageViewCopy);
        copyButton.setOnClickListener(this);

        layout3 = findViewById(R.id._RelativeLayout_3_0);
        oneKeyInviteButton = findViewById(R.id._ImageViewOneKeyInvite);
        oneKeyInviteButton.setOnClickListener(this);
        inviteInfoText = findViewById(R.id._TextViewInviteInfo);

        shareView = findViewById(R.id._ViewShare);
        avatarView = findViewById(R.id._ImageViewIntiveAvatar);
        nicknameText = findViewById(R.id._TextViewNicknameInvite);

        // Once the share view reports success, this opens the image at the same cache path that
        // shareInviteImage checks, so a later share click finds the file and opens it directly.
        shareView.setListener(new ViewShare.Listener() {
            @Override
            public void onSuccess() {
                File shareImagePath = new File(InviteActivity.this.getCacheDir() + "/images/share_" + shareCode + ".png");
                FileUtils.openFile(InviteActivity.this, shareImagePath);
            }
        });

        // One listener instance is shared by all three items, so a receive click on any of them
        // runs the same share action no matter which slot was tapped.
        ViewInviteItem.Listener listener = new ViewInviteItem.Listener() {
            @Override
            public void onReceiveClick() {
                shareInviteImage();
            }
        };
        inviteItem1.setListener(listener);
        inviteItem2.setListener(listener);
        inviteItem3.setListener(listener);

        // The marquee needs no network data, so it is filled right away; the invite request comes
        // last, after every view it writes to is bound and every listener is set.
        updateMarquee();
        loadInviteInfo();
    }


    //加载邀请信息
    public final void loadInviteInfo() {
        // Each call makes one Flowable that emits a single Box from the blocking API call;
        // subscribeOn moves that call to an io thread and observeOn delivers the result to the
        // main thread, where the views may be touched.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().fetchInviteInfo());
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> result) throws Throwable {
                        // The Box carries either an ApiException or a string body; on an error
                        // only a toast is shown, so every view keeps whatever it displayed before.
                        ApiException exception = result.getItem();
                        if (exception != null) {
                            ToastUtil.showToast(exception.getMessage());
                        } else {
                            String data = result.getValue();
                            Logger6.d(TAG, "data:" + data);
                            // Sections are applied one after another, so a JSON or number error in
                            // a later section, caught by the empty catch below, leaves the earlier
                            // sections' updates in place and skips the rest.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                //邀请码
                                if (!jsonObject.isNull("ShareCode")) {
                                    // Stored on the field as well as shown, because
                                    // shareInviteImage and the share listener build the image path
                                    // from it.
                                    String shareCode = jsonObject.getString("ShareCode");
                                    InviteActivity.this.shareCode = shareCode;
                                    inviteCodeText.setText(shareCode);
                                }

                                //收益统计
                                if (!jsonObject.isNull("Income")) {
                                    // getString throws if any of the three keys is missing, which
                                    // ends parsing here and leaves the friends and invite sections
                                    // unchanged.
                                    JSONObject incomeJsonObject = jsonObject.getJSONObject("Income");

                                    String balance = incomeJsonObject.getString("Balance");
                                    String todayIncome = incomeJsonObject.getString("TodayIncome");
                                    String totalIncome = incomeJsonObject.getString("TotalIncome");

                                    // An empty value shows the fixed "10元"; otherwise the text is
                                    // parsed and reformatted, so "0.5" shows as "0.50元", and a
                                    // non-numeric value throws into the outer catch.
                                    if (!StringUtils2.isEmpty(balance)) {
                                        currentAmountText.setText(decimalFormat.format(Double.valueOf(balance)) + "元");
                                    } else {
                                        currentAmountText.setText("10元");
                                    }
                                    if (!StringUtils2.isEmpty(totalIncome)) {
                                        grandTotalAmountText.setText(decimalFormat.format(Double.valueOf(totalIncome)) + "元");
                                    } else {
                                        grandTotalAmountText.setText("10元");
                                    }
                                    if (!StringUtils2.isEmpty(todayIncome)) {
                                        todayAmountText.setText(decimalFormat.format(Double.valueOf(todayIncome)) + "元");
                                    } else {
                                        todayAmountText.setText("10元");
                                    }
                                }

                                //邀请好友列表
                                if (!jsonObject.isNull("Friend")) {
                                    // Kept on the field so the all-friends dialog can later show
                                    // the complete list, not only the three friends shown on
                                    // screen.
                                    friends = jsonObject.getJSONArray("Friend");
                                    // A list of three or more fills the three items with its
                                    // first three friends.
                                    int length = friends.length();
                                    // The count is the whole array length, so with 7 friends it
                                    // shows 7 while only the first three fill items.
                                    friendsCountText.setText(length + "");
                                    // With no friends, every slot shows the placeholder amount and
                                    // its receive button, which leads to the share action.
                                    if (length == 0) {
                                        inviteItem1.setAmount("10元");
                                        inviteItem2.setAmount("10元");
                                        inviteItem3.setAmount("10元");

                                        inviteItem1.showReceiveButton();
                                        inviteItem2.showReceiveButton();
                                        inviteItem3.showReceiveButton();
                                    } else if (length == 1) {
                                        // Only index 0 is read; the friend's income, nickname,
                                        // avatar and share type go to the first item, and the
                                        // other two slots stay open.
                                        JSONObject friendJsonObject = friends.getJSONObject(0);
                                        String nickname = friendJsonObject.getString("Nickname");
                                        String icon = friendJsonObject.getString("Icon");
                                        String income = friendJsonObject.getString("Income");
                                        String activateTime = friendJsonObject.getString("ActivateTime");

                                        String shareType = friendJsonObject.getString("ShareType");


                                        // A non-empty income is reformatted to two decimals; an
                                        // empty one is shown as it is with the currency suffix
                                        // added.
                                        if (!StringUtils2.isEmpty(income)) {
                                            inviteItem1.setAmount(decimalFormat.format(Double.valueOf(income)) + "元");
                                        } else {
                                            inviteItem1.setAmount(income + "元");
                                        }
                                        inviteItem1.setNicname(nickname);
                                        inviteItem1.setAvatar(icon);

                                        inviteItem1.setShareType(shareType);

                                        // The two unused slots get the placeholder amount and a
                                        // receive button, the same as in the empty-list case.
                                        inviteItem2.setAmount("10元");
                                        inviteItem3.setAmount("10元");
                                        inviteItem2.showReceiveButton();
                                        inviteItem3.showReceiveButton();
                                    } else if (length == 2) {
                                        // Indexes 0 and 1 fill the first two items field by field,
                                        // the same way as the single-friend case.
                                        JSONObject friendJsonObject = friends.getJSONObject(0);
                                        String nickname = friendJsonObject.getString("Nickname");
                                        String icon = friendJsonObject.getString("Icon");
                                        String income = friendJsonObject.getString("Income");
                                        String activateTime = friendJsonObject.getString("ActivateTime");
                                        String shareType = friendJsonObject.getString("ShareType");

                                        if (!StringUtils2.isEmpty(income)) {
                                            inviteItem1.setAmount(decimalFormat.format(Double.valueOf(income)) + "元");
                                        } else {
                                            inviteItem1.setAmount(income + "元");
                                        }
                                        inviteItem1.setAvatar(icon);

                                        inviteItem1.setShareType(shareType);
                                        inviteItem1.setNicname(nickname);


                                        JSONObject friendJsonObject2 = friends.getJSONObject(1);
                                        String nickname2 = friendJsonObject2.getString("Nickname");
                                        String icon2 = friendJsonObject2.getString("Icon");
                                        String income2 = friendJsonObject2.getString("Income");
                                        String activateTime2 = friendJsonObject2.getString("ActivateTime");

                                        String shareType2 = friendJsonObject2.getString("ShareType");


                                        if (!StringUtils2.isEmpty(income2)) {
                                            inviteItem2.setAmount(decimalFormat.format(Double.valueOf(income2)) + "元");
                                        } else {
                                            inviteItem2.setAmount(income2 + "元");
                                        }
                                        inviteItem2.setAvatar(icon2);
                                        inviteItem2.setShareType(shareType2);
                                        inviteItem2.setNicname(nickname2);


                                        // The one remaining slot shows "0元" here, unlike the "10元"
                                        // placeholder used in the zero and one-friend cases.
                                        inviteItem3.setAmount("0元");
                                        inviteItem3.showReceiveButton();
                                    } else if (length >= 3) {
                                        // Only indexes 0 to 2 are read; friends beyond the third
                                        // appear only in the count and in the all-friends dialog.
                                        JSONObject friendJsonObject1 = friends.getJSONObject(0);
                                        String nickname1 = friendJsonObject1.getString("Nickname");
                                        String icon1 = friendJsonObject1.getString("Icon");
                                        String income1 = friendJsonObject1.getString("Income");
                                        String activateTime1 = friendJsonObject1.getString("ActivateTime");
                                        String shareType1 = friendJsonObject1.getString("ShareType");

                                        if (!StringUtils2.isEmpty(income1)) {
                                            inviteItem1.setAmount(decimalFormat.format(Double.valueOf(income1)) + "元");
                                        } else {
                                            inviteItem1.setAmount(income1 + "元");
                                        }
                                        inviteItem1.setAvatar(icon1);
                                        inviteItem1.setShareType(shareType1);
                                        inviteItem1.setNicname(nickname1);


                                        JSONObject friendJsonObject2 = friends.getJSONObject(1);
                                        String nickname2 = friendJsonObject2.getString("Nickname");
                                        String icon2 = friendJsonObject2.getString("Icon");
                                        String income2 = friendJsonObject2.getString("Income");
                                        String activateTime2 = friendJsonObject2.getString("ActivateTime");

                                        String shareType2 = friendJsonObject2.getString("ShareType");

                                        if (!StringUtils2.isEmpty(income2)) {
                                            inviteItem2.setAmount(decimalFormat.format(Double.valueOf(income2)) + "元");
                                        } else {
                                            inviteItem2.setAmount(income2 + "元");
                                        }
                                        inviteItem2.setAvatar(icon2);
                                        inviteItem2.setShareType(shareType2);
                                        inviteItem2.setNicname(nickname2);

                                        JSONObject friendJsonObject3 = friends.getJSONObject(2);
                                        String nickname3 = friendJsonObject3.getString("Nickname");
                                        String icon3 = friendJsonObject3.getString("Icon");
                                        String income3 = friendJsonObject3.getString("Income");
                                        String activateTime3 = friendJsonObject3.getString("ActivateTime");

                                        String shareType3 = friendJsonObject3.getString("ShareType");
                                        if (!StringUtils2.isEmpty(income3)) {
                                            inviteItem3.setAmount(decimalFormat.format(Double.valueOf(income3)) + "元");
                                        } else {
                                            inviteItem3.setAmount(income3 + "元");
                                        }
                                        inviteItem3.setAvatar(icon3);
                                        inviteItem3.setShareType(shareType3);
                                        inviteItem3.setNicname(nickname3);
                                    }
                                } else {
                                    // When the key is absent or JSON null, the count shows 0 and
                                    // the amounts get placeholders, but receive buttons are not
                                    // shown here as they are for an empty array.
                                    friendsCountText.setText("0");
                                    inviteItem1.setAmount("10元");
                                    inviteItem2.setAmount("10元");
                                    inviteItem3.setAmount("10元");
                                }

                                //我的邀请
                                if (!jsonObject.isNull("Invite")) {
                                    // A null or missing "Nickname" in this object is treated as no
                                    // inviter bound yet, which decides between the code-input
                                    // layout and the inviter layout.
                                    JSONObject inviteJsonObject = jsonObject.getJSONObject("Invite");
                                    if (inviteJsonObject.isNull("Nickname")) {
                                        //为空
                                        long inputEndTime = AppConfig.getInstance().getInputEndTime();
                                        long nowTime = System.currentTimeMillis();
                                        if (nowTime > inputEndTime) {
                                            shareCodeLayout.setVisibility(View.GONE);
                                            layout3.setVisibility(View.VISIBLE);
                                            // The posted task hides the input layout again on a
                                            // later pass of the main loop, after the current
                                            // callback has finished.
                                            MainThreadExecutor.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //超过查询时长，则不能填写邀请码
                                                    shareCodeLayout.setVisibility(View.GONE);
                                                }
                                            });

                                        } else {
                                            //还没有超过查询时长，可以填写邀请码
                                            shareCodeLayout.setVisibility(View.VISIBLE);
                                            // Before the end time, the input layout replaces the
                                            // inviter layout so that a code can still be entered
                                            // and bound through the exec button.
                                            layout3.setVisibility(View.GONE);
                                        }
                                    } else {
                                        //不为空
                                        shareCodeLayout.setVisibility(View.GONE);
                                        // With an inviter bound, the input layout is hidden and
                                        // the inviter's avatar, nickname and summary are shown
                                        // instead.
                                        layout3.setVisibility(View.VISIBLE);
                                        String nickname = inviteJsonObject.getString("Nickname");
                                        String icon = inviteJsonObject.getString("Icon");
                                        // getInt throws if InviteCount is missing or not numeric,
                                        // which skips the rest of this section through the outer
                                        // catch.
                                        int inviteCount = inviteJsonObject.getInt("InviteCount");
                                        String income = inviteJsonObject.getString("Income");
                                        String contribute = inviteJsonObject.getString("Contribute");

                                        if (icon != null) {
                                            ImageLoader.load(avatarView, icon);
                                        } else {
                                            avatarView.setImageResource(R.mipmap.ic_default_avatar);
                                        }
                                        nicknameText.setText(nickname);
                                        // For example, InviteCount 3, Income "12.5" and Contribute
                                        // "1" produce "他邀请了3人，累计收益12.50元，我为他累计贡献了1.00元。".
                                        inviteInfoText.setText("他邀请了" + inviteCount + "人，累计收益" + decimalFormat.format(Double.valueOf(income)) + "元，我为他累计贡献了" + decimalFormat.format(Double.valueOf(contribute)) + "元。");
                                    }
                                } else {
                                    // With no "Invite" key the inviter layout is hidden, and the
                                    // input layout keeps its current visibility.
                                    layout3.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The id picks the action, and each branch matches one view registered in initViews.
        int id = v.getId();
        if (id == R.id._ImageViewClose) {
            finish();
        } else if (id == R.id._ImageViewZQGL) {
            ZQGLDIalog.show(this);
        } else if (id == R.id._ImageViewIntiveExec) {
            //填写邀请码
            String inviteCode = inviteCodeInput.getText().toString().trim();
            if (inviteCode == null || inviteCode.length() == 0) {
                ToastUtil.showToast("请您输入邀请码");
                return;
            }
            // This follows the same io-to-main pattern as loadInviteInfo; the lambda captures the
            // trimmed code, so later edits to the field do not change the value sent.
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    emitter.onNext(ApiClient.getInstance().bindInviteCode(inviteCode));
                }
            }, BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> result) throws Throwable {
                            // When the Box carries an error, this callback does nothing, and the
                            // user gets no feedback.
                            ApiException exception = result.getItem();
                            if (exception == null) {
                                try {
                                    String data = result.getValue();
                                    JSONObject jsonObject = new JSONObject(data);
                                    int code = jsonObject.getInt("Code");
                                    String msg = jsonObject.getString("Msg");
                                    // A Code of 0 means the bind worked, and reloading lets the
                                    // Invite section switch from the input layout to the inviter's
                                    // details.
                                    if (code == 0) {
                                        ToastUtil.showToast("绑定成功");
                                        //重新加载邀请信息
                                        loadInviteInfo();
                                    } else {
                                        ToastUtil.showToast(msg);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
        } else if (id == R.id._ImageViewAllFriends) {
            // Passes the stored friends as JSON text, or null when no friends array has been
            // loaded yet.
            MyFriendsDialog.show(this, friends != null ? friends.toString() : null);
        } else if (id == R.id._ImageViewCopy) {
            // Copies the code text view's visible text rather than the shareCode field, so
            // whatever that view shows is what goes to the clipboard; any failure is only logged.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                try {
                    ClipData clip = ClipData.newPlainText(getPackageName(), inviteCodeText.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showToast("复制成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id._ImageViewOneKeyInvite) {
            // The same share path that the invite items' receive clicks use.
            shareInviteImage();
        } else if (id == R.id._ImageViewAllTransfer) {
            //一键转账
            Integer type = AppConfig.getInstance().getInviteFromType();
            String openid = AppConfig.getInstance().getOpenid();
            // Without an openid the user is asked to log in first; the config type chooses among
            // three login dialogs, and no transfer request is sent.
            if (openid == null) {
                if (type == 1) {
                    WXLoginS2DialogTTXS.showWxLoginDialog(this);
                } else if (type == 2) {
                    WXLoginS2DialogCyzqb.showWxLoginDialog(this);
                } else {
                    WXLoginDialog.showLoginDialog(this);
                }
                return;
            }
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    // The request body is built on the io thread, and openid and nickname are read
                    // from AppConfig again at send time.
                    Map<String, Object> map = new HashMap<>();
                    map.put("wid", 51);
                    map.put("openid", AppConfig.getInstance().getOpenid());
                    map.put("user_name", AppConfig.getInstance().getNickname());
                    emitter.onNext(ApiClient.getInstance().submitTransfer(map));
                }
            }, BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> result) throws Throwable {
                            // The loading indicator is dismissed first in both the result and
                            // error callbacks, so it closes however the request ends.
                            LoadingUtils.getInstance().dismissLoading();
                            ApiException exception = result.getItem();
                            if (exception != null) {
                                ToastUtil.showToast("网络请求失败");
                            } else {
                                String data = result.getValue();
                                JSONObject jsonObject = new JSONObject(data);
                                // An Unwelcome value of 1 sets user state 1 and logs out, then
                                // returns before Code is read, so no transfer dialog is shown.
                                if (!jsonObject.isNull("Unwelcome")) {
                                    int unwelcome = jsonObject.getInt("Unwelcome");
                                    if (unwelcome == 1) {
                                        AppConfig.getInstance().setUserState(1);
                                        BaseApplication.getInstance().logout();
                                        return;
                                    }
                                }
                                // Code 0 shows the success dialog with the balance text as it
                                // stood before the refresh; loadInviteInfo then reloads the new
                                // figures.
                                int code = jsonObject.getInt("Code");
                                if (code == 0) {
                                    //转账成功
                                    if (type == 1) {
                                        TransferSuccessDialogTTXS.showTransferSuccess(InviteActivity.this, currentAmountText.getText().toString());
                                    } else {
                                        TransferSuccessDialog.show(InviteActivity.this, currentAmountText.getText().toString());
                                    }
                                    //刷新数据
                                    InviteActivity.this.loadInviteInfo();
                                } else {
                                    //转账失败
                                    String msg = jsonObject.getString("Msg");
                                    // On failure, the server's Msg is shown in a dialog chosen by
                                    // the same config type that selected the login dialog.
                                    if (type == 1) {
                                        TransferFailureDialogTTXS.show(InviteActivity.this, msg);
                                    } else if (type == 2) {
                                        TransferFailureDialogCyzqb.show(InviteActivity.this, msg);
                                    } else {
                                        TransferFailureDialog.show(InviteActivity.this, msg);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors thrown on the io thread, or by the result callback, arrive here;
                        // they close the loading indicator and show a generic network failure
                        // toast.
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            LoadingUtils.getInstance().dismissLoading();
                            ToastUtil.showToast("网络请求失败");
                        }
                    });
        }
    }

    // 更新跑马灯的内容
    public final void updateMarquee() {
        // Does nothing if the marquee view is not bound yet, so it has to run after initViews
        // looks the view up.
        if (marqueeText != null) {
            StringBuilder content = new StringBuilder();
            List<String> randomPhoneNumbers = new ArrayList<String>();
            // The bound is inclusive, so the loop builds 11 entries, for i from 0 to 10.
            for (int i = 0; i <= 10; i++) {
                // Each entry uses the masked value returned by DeviceUtils.getDeviceId for its
                // display name.
                String phoneNumber = DeviceUtils.getDeviceId();
                phoneNumber = StringMasker.maskString(phoneNumber);
                randomPhoneNumbers.add(phoneNumber);
                // nextInt(10) gives 0 to 9 friends and nextInt(100) gives 0 to 99 yuan, and five
                // spaces pad each side so that entries stay apart while scrolling.
                content.append("     " + phoneNumber + "邀请了" + RandomHolder.random.nextInt(10) + "个好友，累计获得了" + RandomHolder.random.nextInt(100) + "元     ");
            }
            String text = content.toString();

            marqueeText.setVisibility(View.VISIBLE);
            marqueeText.setText(text);
            // A TextView's marquee only scrolls while the view is selected or focused, so
            // selecting it starts the scrolling without taking focus.
            marqueeText.setSelected(true);
        }
    }


    /**
     * Opens the cached share image for the current code if it exists; otherwise it asks the share
     * view to build the image, and the share view's success listener opens it.
     */
    public final void shareInviteImage() {
        // This path must match the one built in the share listener in initViews, because both rely
        // on the same file name for a given code.
        File shareImagePath = new File(getCacheDir() + "/images/share_" + shareCode + ".png");
        if (shareImagePath.exists()) {
            FileUtils.openFile(InviteActivity.this, shareImagePath);
        } else {
            // The share view receives the code before loading the QR image; once it reports
            // success, the listener in initViews opens the image.
            shareView.setCode(shareCode);
            shareView.loadQrCode();
        }
    }
}
