/*
 * Runs a WeChat login from a full-screen dialog once the user has ticked an agreement box. The
 * login image then starts WxAuthHelper.login. On a new thread, the returned code is exchanged for
 * token data through ApiClient.getAccessToken, and the access token and openid are used to fetch
 * the user profile. The avatar URL, nickname and openid are saved in AppConfig before the dialog
 * is dismissed. Each failure along the way ends in a toast and leaves the dialog open, while
 * tappable spans in the agreement text open the two policy pages in H5Activity.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiException;
import unnamed.AppConfig;
import unnamed.Logger6;
import unnamed.RateLimiter2;
import unnamed.ResultCallback2;
import unnamed.Box;
import unnamed.ToastUtil;
import unnamed.WxAuthHelper;

/**
 * 微信登录
 */
public class WXLoginDialog {

    public static final String TAG = "WXLoginDialog";

    /**
     * Each call inflates and shows a new dialog held only by local references, which the click
     * handlers capture.
     */
    public static void showLoginDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_wx_login, null);
        // 创建Dialog
        Dialog loginDialog = new Dialog(context, R.style.AppDiaLogTheme);
        loginDialog.setCanceledOnTouchOutside(true);
        loginDialog.setContentView(dialogView);
        // Runs after setCanceledOnTouchOutside, so the back key does not cancel the dialog and the
        // close image is the way out before login.
        loginDialog.setCancelable(false);
        // 设置大小
        WindowManager.LayoutParams params = loginDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        loginDialog.getWindow().setAttributes(params);
        // 显示
        loginDialog.show();

        RelativeLayout _RelativeLayoutSelect = dialogView.findViewById(R.id._RelativeLayoutSelect);
        ImageView _ImageViewSelect1 = dialogView.findViewById(R.id._ImageViewSelect1);
        ImageView _ImageViewSelect2 = dialogView.findViewById(R.id._ImageViewSelect2);
        TextView _TextViewProtoc = dialogView.findViewById(R.id._TextViewProtoc);
        ImageView _ImageViewLogin = dialogView.findViewById(R.id._ImageViewLogin);
        // 关闭
        ImageView _ImageViewClose = dialogView.findViewById(R.id._ImageViewClose);
        _ImageViewClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
        });
        // 选中
        final boolean[] SEL = {false};
        // SEL is a one-element array so the anonymous listeners can flip the captured flag. It
        // starts false, matching the tick image being hidden here.
        _ImageViewSelect2.setVisibility(View.INVISIBLE);
        // One listener serves the row and both images, so a tap on any of them toggles the flag
        // and shows or hides _ImageViewSelect2 to match.
        View.OnClickListener ON_SEL_CLICK = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SEL[0] = !SEL[0];
                if (SEL[0]) {
                    _ImageViewSelect2.setVisibility(View.VISIBLE);
                } else {
                    _ImageViewSelect2.setVisibility(View.INVISIBLE);
                }
            }
        };
        _RelativeLayoutSelect.setOnClickListener(ON_SEL_CLICK);
        _ImageViewSelect1.setOnClickListener(ON_SEL_CLICK);
        _ImageViewSelect2.setOnClickListener(ON_SEL_CLICK);
        // 协议
        // 我已阅读并同意《隐私政策》和《用户协议》
        SpannableString SPN = new SpannableString("我已阅读并同意《隐私政策》和《用户协议》");
        // Offsets count characters of the text above. Here 14 to 20 covers 《用户协议》, the last six of
        // its twenty characters, so this span opens the user agreement, while the second span, 7
        // to 13, covers 《隐私政策》. Changing the text means recounting both ranges.
        SPN.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "用户协议");
                intent.putExtra("_URL", AppConfig.getInstance().getUserAgreement());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the base drawing state, then replaces the default link look with the app
                // hint colour and no underline.
                ds.setColor(context.getResources().getColor(R.color.app_hint));//设置文字颜色
                ds.setUnderlineText(false);//设置下划线
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SPN.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "隐私政策");
                intent.putExtra("_URL", AppConfig.getInstance().getPrivacyPolicy());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.app_hint));//设置文字颜色
                ds.setUnderlineText(false);//设置下划线
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        _TextViewProtoc.setText(SPN);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        _TextViewProtoc.setMovementMethod(LinkMovementMethod.getInstance());
        // 登录
        _ImageViewLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap is dropped when RateLimiter2.isRecentCall() returns true, before the
                // agreement check, so no toast appears.
                if (RateLimiter2.isRecentCall()) {
                    return;
                }
                if (!SEL[0]) {
                    ToastUtil.showToast("请先勾选同意用户协议和隐私政策");
                    return;
                }
                // The code from onSuccess goes to getAccessToken, and the network calls run on a
                // new thread rather than in the callback.
                WxAuthHelper.login(context, new ResultCallback2() {
                    @Override
                    public void onError(ApiException error) {
                        ToastUtil.showToast("微信登录失败");
                    }

                    @Override
                    public void onSuccess(String code) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                Box<JSONObject> parseResult = ApiClient.getInstance().getAccessToken(code);
                                // A non-null item in the Box is treated as failure; only otherwise
                                // is its value read as the token data.
                                if (parseResult.getItem() != null) {
                                    ToastUtil.showToast("微信登录失败");
                                    return;
                                }
                                JSONObject jsonData = parseResult.getValue();
                                // 只记录字段名，不记录令牌
                                Logger6.log(TAG, "data:" + (jsonData == null ? null : jsonData.names()));
                                LogUtil.wxz("登录--data:" + (jsonData == null ? null : jsonData.names()));
                                try {
                                    // getString throws when a key is missing or jsonData is null,
                                    // so all five fields must be present, and any throw jumps to
                                    // the catch below. The access token and openid feed
                                    // getUserInfo.
                                    String wxAccessToken = jsonData.getString("Access_token");
                                    String refresh_token = jsonData.getString("Refresh_token");
                                    String openid = jsonData.getString("Openid");
                                    String scope = jsonData.getString("Scope");
                                    String unionid = jsonData.getString("Unionid");
                                    Box<String> getWxUserMsgResponse = ApiClient.getInstance().getUserInfo(wxAccessToken, openid);
                                    if (getWxUserMsgResponse.getItem() != null) {
                                        ToastUtil.showToast("获取用户信息失败");
                                        return;
                                    }
                                    String userInfoSrc = getWxUserMsgResponse.getValue();
                                    Logger6.log(TAG, "获取微信用户信息成功 : " + userInfoSrc);
                                    // The profile body must parse as JSON and contain headimgurl,
                                    // nickname and openid. The saved openid comes from this
                                    // profile, not from the token data.
                                    JSONObject userInfoJson = new JSONObject(userInfoSrc);
                                    String headimgurl = userInfoJson.getString("headimgurl");
                                    String nickname = userInfoJson.getString("nickname");
                                    String userInfoOpenid = userInfoJson.getString("openid");

                                    AppConfig.getInstance().setHeadImgUrl(headimgurl);
                                    AppConfig.getInstance().setNickname(nickname);
                                    AppConfig.getInstance().setOpenid(userInfoOpenid);

                                    // Dismissed only after all three values are saved, so after
                                    // any earlier failure the user can retry from the same dialog.
                                    if (loginDialog != null && loginDialog.isShowing()) {
                                        loginDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    // On a parse failure the token data's Msg field, if present,
                                    // becomes the toast. When jsonData is null or has no Msg,
                                    // getString throws again and the generic parse error is shown.
                                    try {
                                        String Msg = jsonData.getString("Msg");
                                        ToastUtil.showToast(Msg);
                                    } catch (Exception e1) {
                                        ToastUtil.showToast("数据解析错误");
                                    }
                                }
                            }
                        }).start();
                    }
                });
            }
        });
    }
}
