/*
 * Shows a non-cancelable dialog that collects a name and an ID number. On submit, the name regex
 * is checked first, then IdCardUtils. After that, the path depends on the package name and the
 * channel. For three packages on one channel, ApiClient verifies the identity on an IO thread, and
 * the JSON reply is handled on the main thread. Every other path dismisses at once and calls
 * onVerified. Exit dismisses and calls onExit, and one package gets a different top image.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.Box;
import unnamed.IdCardUtils;
import unnamed.ToastUtil;

public class HealthTipsDialog {
    /**
     * One group of 2 to 5 characters from the range U+4E00 to U+9FA5, optionally followed by more
     * such groups, each joined by a middle dot. A 3-character name matches. A 1-character name, or
     * one containing Latin letters, does not.
     */
    public static final String NAME_REGEX = "[\\u4E00-\\u9FA5]{2,5}(?:·[\\u4E00-\\u9FA5]{2,5})*";
    /**
     * Compiled once and reused on every submit. matches() needs the whole input to fit, and the
     * input is not trimmed, so leading or trailing spaces fail.
     */
    public static Pattern namePattern = Pattern.compile(NAME_REGEX);

    public static Pattern getNamePattern() {
        return namePattern;
    }

    public static void showHealthTips(Context context, final Listener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_health_tips, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        final EditText nameEdit = (EditText) dialogView.findViewById(R.id._EditTextName);
        final EditText idEdit = (EditText) dialogView.findViewById(R.id._EditTextIDNumber);
        TextView textViewSubmit = (TextView) dialogView.findViewById(R.id._TextViewSubmit);
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the ID, so only the first failing field's toast
                // appears, and the dialog stays open.
                if (!HealthTipsDialog.getNamePattern().matcher(nameEdit.getText().toString()).matches()) {
                    ToastUtil.showToast("请输入正确的姓名");
                    return;
                } else if (!IdCardUtils.isValid(idEdit.getText().toString())) {
                    ToastUtil.showToast("请输入正确的身份证号码");
                    return;
                }
                String pkName_Format2 = "com.aspg.csccyv2";
                // Only three hard-coded package names reach the channel check. Any other package
                // skips online verification and succeeds right after the local checks.
                if (pkName_Format2.equals(AppConfig.getInstance().getContext().getPackageName())
                        || "com.whjyhd.csccy".equals(AppConfig.getInstance().getContext().getPackageName())
                        || "com.aspg.csccy".equals(AppConfig.getInstance().getContext().getPackageName())
                ) {
                    //BAIDU渠道在线实名校验
                    if ("BAIDU".equals(AppConfig.getInstance().getChannelId())) {
                        // The blocking verifyIdentity call runs on Schedulers.io(). The result is
                        // observed on the main thread, where dismissing the dialog and showing
                        // toasts happen.
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().verifyIdentity(nameEdit.getText().toString(), idEdit.getText().toString()));
                            }
                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> _stringBox) throws Throwable {
                                        // Box carries either a Throwable in getItem or the
                                        // response text in getValue. A non-null item means the
                                        // request failed, and the dialog stays open for another
                                        // try.
                                        Throwable _item = _stringBox.getItem();
                                        if (_item != null) {
                                            ToastUtil.showToast("发生异常请重试");
                                            LogUtil.wxz("认证异常===" + _item.getLocalizedMessage());
                                        } else {
                                            String data = _stringBox.getValue();
                                            LogUtil.wxz("认证---data:" + data);
                                            // Expects a JSON object with an integer result field.
                                            // A missing field or invalid JSON throws here, and
                                            // RxJava passes that to the error consumer below.
                                            JSONObject object = new JSONObject(data);
                                            int result = object.getInt("result");
                                            // 1 means the identity matched: dismiss and report
                                            // success. 2 and 3 only show a toast and keep the
                                            // dialog open. Any other value shows nothing.
                                            if (result == 1) {
                                                LogUtil.wxz("校验一致");
                                                dialog.dismiss();
                                                if (listener != null) {
                                                    listener.onVerified();
                                                }
                                            } else if (result == 2) {
                                                ToastUtil.showToast("校验不一致");
                                                LogUtil.wxz("校验不一致");
                                            } else if (result == 3) {
                                                ToastUtil.showToast("校验查无记录");
                                                LogUtil.wxz("校验查无记录");
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Throwable {
                                        // Also reached when the success consumer throws, for
                                        // example on invalid JSON. The dialog stays open.
                                        ToastUtil.showToast("发生异常请重试");
                                        LogUtil.wxz("认证异常===" + throwable.getLocalizedMessage());
                                    }
                                });
                    } else {
                        // The listed packages on any other channel skip the online check.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onVerified();
                        }
                    }
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onVerified();
                    }
                }
            }
        });
        TextView textViewExit = (TextView) dialogView.findViewById(R.id._TextViewExit);
        textViewExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit does no validation.
                dialog.dismiss();
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
        ImageView imagePicture = dialogView.findViewById(R.id.topImageView);
        // For this one package the top image is replaced; other packages keep the layout's
        // default.
        String pkName_Format1 = "com.xk.qcyzq";
        if (pkName_Format1.equals(AppConfig.getInstance().getContext().getPackageName())) {
            imagePicture.setImageResource(R.mipmap.ic_logo_up_gai);
        }
    }

    public interface Listener {
        void onVerified();

        void onExit();
    }

}
