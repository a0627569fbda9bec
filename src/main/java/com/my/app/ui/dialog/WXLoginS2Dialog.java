/*
 * Shows a full-screen WeChat login dialog that follows the same login chain as WXLoginDialog. It
 * differs in keeping the agreement tick in the selected state of one image and opening the two
 * policy pages through ActivityManager.handleItemClick. After WxAuthHelper.login succeeds, a new
 * thread exchanges the code for token data and fetches the profile with the access token and
 * openid. It then stores the avatar URL, nickname and openid in AppConfig and dismisses the
 * dialog. Failures end in a toast with the dialog left open.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.app.ui.activity.ActivityManager;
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
 * 微信登录弹窗
 */
public class WXLoginS2Dialog {

    public static final String TAG = "`WXLogin1Dialog";

    public static void showLoginS2Dialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_wx_login_1, null);
        // 创建Dialog
        Dialog loginDialog = new Dialog(context, R.style.AppDiaLogTheme);
        loginDialog.setCanceledOnTouchOutside(true);
        loginDialog.setContentView(dialogView);
        // Cancelable, so both the back key and a tap outside close the dialog.
        loginDialog.setCancelable(true);
        // 设置大小
        WindowManager.LayoutParams params = loginDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        loginDialog.getWindow().setAttributes(params);
        // 显示
        loginDialog.show();

        ImageView _ImageViewSelect = dialogView.findViewById(R.id._ImageViewSelect);
        // The image's selected state is the agreement flag; it starts unticked and the login
        // handler reads it directly.
        _ImageViewSelect.setSelected(false);

        TextView _TextViewYSZC = dialogView.findViewById(R.id._TextViewYSZC);
        TextView _TextViewYHXY = dialogView.findViewById(R.id._TextViewYHXY);
        // 隐私政策
        _TextViewYSZC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Policy pages are opened by title string through ActivityManager.handleItemClick
                // rather than with a URL here.
                ActivityManager.handleItemClick(context, "隐私政策");
            }
        });
        // 用户协议
        _TextViewYHXY.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityManager.handleItemClick(context, "用户协议");
            }
        });
        // 选择项
        _ImageViewSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the flag, so two taps leave it unticked again.
                _ImageViewSelect.setSelected(!_ImageViewSelect.isSelected());
            }
        });
        // 微信登录
        TextView _TextViewWXDL = dialogView.findViewById(R.id._TextViewWXDL);
        _TextViewWXDL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap is dropped when RateLimiter2.isRecentCall() returns true, before the
                // agreement check, so no toast appears.
                if (RateLimiter2.isRecentCall()) {
                    return;
                }
                if (!_ImageViewSelect.isSelected()) {
                    ToastUtil.showToast("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                WxAuthHelper.login(context, new ResultCallback2() {
                    @Override
                    public void onError(ApiException error) {
                        ToastUtil.showToast("微信登录失败");
                    }

                    @Override
                    public void onSuccess(String code) {
                        // The network calls run on a new thread, started from the login callback.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                Box<JSONObject> parseResult = ApiClient.getInstance().getAccessToken(code);
                                // A non-null item from getAccessToken means failure; otherwise the
                                // value is the token data read below.
                                if (parseResult.getItem() != null) {
                                    ToastUtil.showToast("微信登录失败");
                                    return;
                                }
                                JSONObject jsonData = parseResult.getValue();
                                // 只记录字段名，不记录令牌
                                Logger6.log(TAG, "data:" + (jsonData == null ? null : jsonData.names()));
                                LogUtil.wxz("登录S2--data:" + (jsonData == null ? null : jsonData.names()));
                                try {
                                    // Each getString throws if its key is missing or jsonData is
                                    // null, so all five token fields are required. The access
                                    // token and openid are used for getUserInfo.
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
                                    // The profile body must parse as JSON with headimgurl,
                                    // nickname and openid; the saved openid comes from here.
                                    JSONObject userInfoJson = new JSONObject(userInfoSrc);
                                    String headimgurl = userInfoJson.getString("headimgurl");
                                    String nickname = userInfoJson.getString("nickname");
                                    String userInfoOpenid = userInfoJson.getString("openid");

                                    AppConfig.getInstance().setHeadImgUrl(headimgurl);
                                    AppConfig.getInstance().setNickname(nickname);
                                    AppConfig.getInstance().setOpenid(userInfoOpenid);

                                    // Dismissed only after all three values are saved, so after
                                    // any earlier failure the dialog stays open for another try.
                                    if (loginDialog != null && loginDialog.isShowing()) {
                                        loginDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    // Any exception in the block, such as a missing field or an
                                    // unparseable profile, ends here with one generic toast.
                                    // Unlike WXLoginDialog, no server message is read.
                                    ToastUtil.showToast("数据解析错误");
                                }
                            }
                        }).start();
                    }
                });
            }
        });
    }
}
