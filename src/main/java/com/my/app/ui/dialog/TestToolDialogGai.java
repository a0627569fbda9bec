/*
 * Builds a full-screen debug dialog whose buttons each parse one text field and write the number
 * into the AppConfig singleton, reporting the outcome with a toast. Four of the five buttons store
 * their value at once on the click thread and catch any parse failure in place. The fifth reads a
 * level number guanNum and maps it to a pay type. It then calls ApiClient.upgradeLevel on an
 * RxJava io thread and, back on the main thread, stores the old, new and current server ratio
 * strings only when the JSON reply has Code 0. Views are looked up after dialog.show(), and each
 * listener captures its field and the dialog as final locals.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.ToastUtil;

/**
 * 测试工具
 */
public class TestToolDialogGai {

    /**
     * Each call inflates and shows a new, independent dialog, with no check for one already
     * showing.
     */
    public static void showTestToolDialog(Context context) {

        View view = View.inflate(context, R.layout.dialog_test_tool_gai, null);

        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true) and so overrides it:
        // neither the back key nor an outside touch dismisses, which leaves the close icon as the
        // only exit.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // Widening the window attributes to MATCH_PARENT in both directions makes the dialog fill
        // the screen instead of wrapping its content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        dialog.show();

        ImageView _ImageViewClose = view.findViewById(R.id._ImageViewClose);

        _ImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        EditText _EditTextLevel = (EditText) view.findViewById(R.id._EditTextLevel);
        Button _ButtonLevel = (Button) view.findViewById(R.id._ButtonLevel);
        _ButtonLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field gives an empty string, which Integer.valueOf rejects with
                // NumberFormatException, so the catch below shows the input-error toast. This text
                // is not trimmed, so " 5" fails parsing the same way.
                String level = _EditTextLevel.getText().toString();
                if (level == null) {
                    ToastUtil.show("请输入今天闯关数");
                    return;
                }
                try {
                    // Out-of-range values such as 3000000000 also throw NumberFormatException and
                    // land in the catch.
                    AppConfig.getInstance().setTodayTongGuanNum(Integer.valueOf(level));

                    ToastUtil.show("更新成功");
                } catch (Exception e) {
                    ToastUtil.show("闯关数输入错误");
                }

            }
        });

        EditText _EditTextAnswerSuccess = (EditText) view.findViewById(R.id._EditTextAnswerSuccess);
        Button _ButtonAnswerSuccess = (Button) view.findViewById(R.id._ButtonAnswerSuccess);
        _ButtonAnswerSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so " 12 " stores 12; an empty field still fails parsing and shows
                // the error toast.
                String answerSuccess = _EditTextAnswerSuccess.getText().toString().trim();
                if (answerSuccess == null) {
                    ToastUtil.show("请输入答对数");
                    return;
                }

                try {
                    AppConfig.getInstance().setAnswerSuccessNum(Integer.valueOf(answerSuccess));
                    ToastUtil.show("更新成功");
                } catch (Exception e) {
                    ToastUtil.show("答对数输入错误");
                }

            }
        });

        EditText _EditTextIngots = (EditText) view.findViewById(R.id._EditTextIngots);
        Button _ButtonUpdateIngots = (Button) view.findViewById(R.id._ButtonUpdateIngots);
        _ButtonUpdateIngots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LogUtil.wxz("TestToolDialog---onClick------首次元宝增加3元");
                    // Float.valueOf accepts decimals such as "3.5" and also forms like "NaN" or
                    // "1e2"; anything else lands in the generic failure toast.
                    AppConfig.getInstance().setIngots(Float.valueOf(_EditTextIngots.getText().toString().trim()));
                    ToastUtil.show("更新成功");
                } catch (Exception e) {
                    ToastUtil.show("更新失败");
                }
            }
        });

        EditText _EditTextVideoCount = (EditText) view.findViewById(R.id._EditTextVideoCount);
        Button _ButtonUpdateVideoCount = (Button) view.findViewById(R.id._ButtonUpdateVideoCount);
        _ButtonUpdateVideoCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The try only guards synchronous work, which is the parse and building the
                // Flowable. Network and JSON failures happen later on other threads and reach the
                // error Consumer instead.
                try {
                    // 升级
                    int guanNum = Integer.valueOf(_EditTextVideoCount.getText().toString());


                    // The emitter sends at most one Box per subscription and blocks its thread
                    // during the API call, which is why it must stay on Schedulers.io().
                    Flowable flowable = Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@NonNull FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {

                            LogUtil.wxz("updateLevel----测试dialog----调用时----guanNum===" + guanNum);

                            // Only the five listed levels change the pay type; any other number,
                            // for example 50, keeps 1 and still sends an upgrade request.
                            int nowPayType = 1;

                            if(guanNum==10){
                                // 1.2%
                                nowPayType = 8;
                            }
                            else if(guanNum==40){
                                nowPayType = 30; // 1.5%
                            }
                            else if(guanNum==90){
                                nowPayType = 40; // 5%
                            }
                            else if(guanNum==110){
                                nowPayType = 45; // 20%
                            }
                            else if(guanNum==180){
                                nowPayType = 48; // 100%
                            }

                            // Synchronous network call; any exception it throws is caught by
                            // Flowable.create and delivered to the error Consumer.
                            Box<String> result = ApiClient.getInstance().upgradeLevel(nowPayType);
                            flowableEmitter.onNext(result);
                        }
                    }, BackpressureStrategy.DROP);

                    // subscribeOn moves the blocking call off the UI thread, and observeOn brings
                    // the result back to the main thread for the toasts and AppConfig writes.
                    Flowable flowable2 = flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    flowable2.subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> box) throws Throwable {

                            // A non-null item leaves the reply unhandled with no toast; only the
                            // getValue JSON path can update state.
                            if (box.getItem() != null) {

                            } else {
                                String data = box.getValue();
                                JSONObject json = new JSONObject(data);
                                // getInt throws JSONException when Code is missing; an exception
                                // thrown inside this Consumer is routed to the error Consumer,
                                // which shows the failure toast.
                                int code = json.getInt("Code");
                                if (code == 0) {
                                    LogUtil.wxz("setServerRatio-----测试dialog--调用时----guanNum===" + guanNum);

                                    // The ratio string mirrors the pay-type branches above and is
                                    // keyed on the same guanNum. Entering 110 sends pay type 45
                                    // and, on success, stores "20%"; any unlisted level stores
                                    // "1%". The two chains must be edited together.
                                    String s = "1%";
                                    if(guanNum==10){
                                        s = "1.2%";
                                    }
                                    else if(guanNum==40){
                                        s = "1.5%";
                                    }
                                    else if(guanNum==90){
                                        s = "5%";
                                    }
                                    else if(guanNum==110){
                                        s = "20%";
                                    }
                                    else if(guanNum==180){
                                        s = "100%";
                                    }
                                    // The previous ratio is read before setServerRatio overwrites
                                    // it, so oldRatio and newRatio record the transition, for
                                    // example "1%" to "5%" after entering 90.
                                    String oldRatio = AppConfig.getInstance().getServerRatio();
                                    AppConfig.getInstance().setServerRatio(s);

                                    AppConfig.getInstance().setOldRatio(oldRatio);
                                    AppConfig.getInstance().setNewRatio(s);

                                    ToastUtil.show("更新成功");
                                } else {
                                    // A non-zero Code only logs; no toast tells the user the
                                    // update failed.
                                    LogUtil.wxz("错误---升级时code非0-----");
                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        // Receives subscribe-side exceptions and any exception thrown inside the
                        // success Consumer above.
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            LogUtil.wxz("错误---升级失败-----" + throwable);
                            ToastUtil.show("更新失败");
                        }
                    });

                } catch (Exception e) {
                    ToastUtil.show("输入错误");
                }
            }
        });

        EditText _EditTextChengyuAnswernum = (EditText) view.findViewById(R.id._EditTextChengyuAnswernum);
        Button _ButtonUpdateChengyuAnswernum = (Button) view.findViewById(R.id._ButtonUpdateChengyuAnswernum);
        _ButtonUpdateChengyuAnswernum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppConfig.getInstance().setLocalAnswerNum(Integer.valueOf(_EditTextChengyuAnswernum.getText().toString().trim()));
                    ToastUtil.show("更新成功");
                } catch (Exception e) {
                    ToastUtil.show("更新失败");
                }
            }
        });
    }
}
