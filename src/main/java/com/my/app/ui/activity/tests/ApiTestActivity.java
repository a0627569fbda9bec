/*
 * A manual test screen that sends ApiClient requests from buttons, running each one on a new
 * background thread so network work stays off the main thread. Three buttons each call a single
 * endpoint and then log or hold the result. The WeChat login button runs a chain of steps:
 * WxAuthHelper returns an authorization code, the code is exchanged for tokens, and the access
 * token and openid fetch the user info. The avatar URL, nickname and openid are then saved in
 * AppConfig. Throughout, the code treats a Box with a null item as success and reads the payload
 * from getValue.
 */
package com.my.app.ui.activity.tests;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.sdk.R;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiException;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.Logger6;
import unnamed.ResultCallback2;
import unnamed.ToastUtil;
import unnamed.WxAuthHelper;

public class ApiTestActivity extends AppCompatActivity {
    public static final String LOG_TAG = "ApiTestActivity";
    public Button newUserRewardButton;
    public Button amountButton;
    public Button transferListButton;
    public Button wxLoginButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_api);


        newUserRewardButton = findViewById(R.id._ButtonNewUserReward);
        amountButton = findViewById(R.id._ButtonAmount);
        wxLoginButton = findViewById(R.id._ButtonWXLogin);


        transferListButton = findViewById(R.id._ButtonTransferList);
        transferListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts its own thread, so repeated taps send separate requests that run
                // at the same time.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Box<String> result = ApiClient.getInstance().getTransferRecords();
                        // A null item is taken as success, and the response text is then read from
                        // getValue.
                        if (result.getItem() == null) {
                            String ret = result.getValue();
                        }
                    }
                }).start();
            }
        });


        newUserRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Box<String> result = ApiClient.getInstance().getNewUserReward();
                        Log.e(LOG_TAG, "run: " + result.getValue());
                    }
                }).start();
            }
        });
        amountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for a reward with zero for both arguments, a fixed test input.
                        Box<String> result = ApiClient.getInstance().requestReward(0, 0L);
                        Log.e(LOG_TAG, "run: " + result.getValue());
                    }
                }).start();
            }
        });


        wxLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WxAuthHelper runs the WeChat authorization; onSuccess gets the one-time code and
                // onError gets an ApiException.
                WxAuthHelper.login(ApiTestActivity.this, new ResultCallback2() {
                    @Override
                    public void onSuccess(final String code) {
                        // Shows the raw code so it can be checked by hand before the exchange
                        // starts.
                        ToastUtil.show("code:" + code);

                        // The token exchange and the user-info request both return their Box
                        // directly, so they run one after the other on this worker thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The code parameter is final so this inner Runnable can capture
                                // it.
                                Box<JSONObject> result = ApiClient.getInstance().getAccessToken(code);
                                if (result.getItem() == null) {
                                    JSONObject data = result.getValue();
                                    // The response carries access and refresh tokens, so its content is not logged
                                    Logger6.log(LOG_TAG, "data received");

                                    try {
                                        // The keys here are capitalized (Access_token, Openid).
                                        // getString throws if any of these five is missing, which
                                        // jumps to the empty catch and skips the user-info
                                        // request.
                                        String accessToken = data.getString("Access_token");
                                        String refreshToken = data.getString("Refresh_token");
                                        String openid = data.getString("Openid");
                                        String scope = data.getString("Scope");
                                        String unionid = data.getString("Unionid");


                                        // The user-info request needs the access token together
                                        // with the openid from the token response.
                                        Box<String> userInfoResult = ApiClient.getInstance().getUserInfo(accessToken, openid);
                                        if (userInfoResult.getItem() != null) {
                                            // A non-null item means the request failed, and no
                                            // profile value is stored.
                                            ToastUtil.show("获取用户信息失败");
                                        } else {
                                            String userInfo = userInfoResult.getValue();
                                            Logger6.log(LOG_TAG, "获取微信用户信息成功 : " + userInfo);
                                            // The user-info body uses lowercase keys (headimgurl,
                                            // nickname, openid), unlike the token response.
                                            JSONObject userInfoJsonObject = new JSONObject(userInfo);
                                            String headImgUrl = userInfoJsonObject.getString("headimgurl");
                                            String nickname = userInfoJsonObject.getString("nickname");
                                            String openId = userInfoJsonObject.getString("openid");
                                            // All three values are written only after all three
                                            // have parsed, so a missing key leaves the stored
                                            // profile as it was.
                                            AppConfig.getInstance().setHeadImgUrl(headImgUrl);
                                            AppConfig.getInstance().setNickname(nickname);
                                            AppConfig.getInstance().setOpenid(openId);
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Shows the exception's toString in a toast and does not retry.
                        ToastUtil.show("e:" + e);
                    }
                });
            }
        });
    }


}
