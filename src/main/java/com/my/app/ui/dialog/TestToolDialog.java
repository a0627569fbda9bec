/*
 * Shows a full-screen test tool dialog with five input rows, each applied when its button is
 * clicked. The level row parses the entry and sends it through ApiClient.upgradeLevel on the io
 * scheduler, with the result handled on the main thread. The other four rows write straight into
 * AppConfig: correct-answer count, ingots, local rewarded video ad count and idiom answer count.
 * Toasts report input errors and failures; the level and video count rows give no success toast,
 * and the close icon dismisses the dialog.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.Box;
import unnamed.ToastUtil;

public class TestToolDialog {
	
	public static void show(Context context) {
		View view = View.inflate(context, R.layout.dialog_test_tool, null);
		final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// Ends non-cancelable, so the close icon is the only way out.
		dialog.setCancelable(false);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(attributes);
		dialog.show();
		
		ImageView closeView = view.findViewById(R.id._ImageViewClose);
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		//设置某个关卡
		final EditText text = view.findViewById(R.id._EditTextLevel);
		Button testBtn = view.findViewById(R.id._ButtonLevel);
		testBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String level = text.getText().toString();
				// An empty entry shows a prompt toast and returns before any request is made.
				if(level == null || level.isEmpty()){
					ToastUtil.showToast("请输入等级");
					return;
				}
				// The level is parsed inside subscribe on the io thread, so a non-numeric entry
				// such as "abc" or " 5" (not trimmed) throws there. The exception goes to the
				// error consumer, which shows the failure toast instead of crashing the click.
				// DROP discards emissions the subscriber is not ready for.
				Flowable.create(new FlowableOnSubscribe<Box<String>>() {
					@Override
					public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
						int currentLevelInt = Integer.valueOf(level);
						Box<String> box = ApiClient.getInstance().upgradeLevel(currentLevelInt);
						emitter.onNext(box);
					}
				}, BackpressureStrategy.DROP)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Box<String>>() {
					@Override
					public void accept(Box<String> box) throws Throwable {
						// The box's value is toasted only when getItem() is null; otherwise the
						// result shows nothing.
						if (box.getItem() == null) {
							ToastUtil.showToast(box.getValue());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Throwable {
						ToastUtil.showToast("更新失败");
					}
				});
			}
		});
		
		//设置成语闯关答对数量
		final EditText text2 = view.findViewById(R.id._EditTextAnswerSuccess);
		Button btn2 = view.findViewById(R.id._ButtonAnswerSuccess);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The entry is trimmed, so " 12 " becomes "12".
				String num = text2.getText().toString().trim();
				if (num == null) {
					ToastUtil.showToast("请输入答对数");
					return;
				}
				// An empty or non-numeric entry makes Integer.valueOf throw NumberFormatException,
				// which is caught below: "" or "3a" gives the input-error toast and stores
				// nothing.
				try {
					AppConfig.getInstance().setAnswerSuccessNum(Integer.valueOf(num));
					ToastUtil.showToast("更新成功");
				}catch (Exception e){
					ToastUtil.showToast("答对数输入错误");
				}
			}
		});
		
		//设置元宝
		final EditText text3 = view.findViewById(R.id._EditTextIngots);
		Button btn3 = view.findViewById(R.id._ButtonUpdateIngots);
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					LogUtil.wxz("TestToolDialog---onClick------首次元宝增加3元");
					// The trimmed text is parsed as a float, so " 2.5 " stores 2.5. A parse
					// failure skips the store and shows the failure toast, and the log line runs
					// either way.
					AppConfig.getInstance().setIngots(Float.valueOf(text3.getText().toString().trim()));
					ToastUtil.showToast("更新成功");
				}catch (Exception e){
					ToastUtil.showToast("更新失败");
				}
			}
		});
		
		//设置本地视频广告数量
		final EditText text4 = view.findViewById(R.id._EditTextVideoCount);
		Button btn4 = view.findViewById(R.id._ButtonUpdateVideoCount);
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// This entry is not trimmed, so " 4" fails to parse and lands in the catch. A
					// valid count is stored for rewarded video only, with no success toast.
					int count = Integer.valueOf(text4.getText().toString());
					AppConfig.getInstance().setLocalAdCount(AdType.REWARDED_VIDEO, count);
				}catch (Exception e){
					ToastUtil.showToast("输入错误");
				}
			}
		});
		
		//设置成语红包答题数
		final EditText text5 = view.findViewById(R.id._EditTextChengyuAnswernum);
		Button btn5 = view.findViewById(R.id._ButtonUpdateChengyuAnswernum);
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// The trimmed entry is parsed as an int; any parse failure shows the failure
					// toast and leaves the stored count unchanged.
					AppConfig.getInstance().setLocalAnswerNum(Integer.valueOf(text5.getText().toString().trim()));
					ToastUtil.showToast("更新成功");
				}catch (Exception e){
					ToastUtil.showToast("更新失败");
				}
			}
		});
		
	}
	
}
