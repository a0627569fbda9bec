/*
 * Shows a full-screen surprise red envelope dialog with a close area that appears after two
 * seconds and an open area. Close dismisses and calls Listener.onClose; open dismisses and calls
 * Listener.onExec. The area below holds a NativeAdView when AppConfig reports native ads as
 * enabled and is hidden otherwise.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

import unnamed.AppConfig;

/**
 * 惊喜红包dialog
 *
 */
public class SurpriseRedEnvelopeDialog {
	
	public static void show(Context context, Listener listener) {
		View view = View.inflate(context, R.layout.dialog_surprise_red_envelope, null);
		// A new dialog is built on every call; unlike the static-field dialogs, this one has no
		// guard against showing twice.
		final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// Ends non-cancelable, so the dialog closes only through the two click areas.
		dialog.setCancelable(false);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(attributes);
		dialog.show();
		
		final RelativeLayout cancelLayout = view.findViewById(R.id._RelativeLayoutCancel);
		// Uses the calling thread's Looper; 2000 ms later the close area is set visible.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				cancelLayout.setVisibility(View.VISIBLE);
			}
		}, 2000);
		
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismiss first, then notify, so onClose runs with the dialog already closed.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (listener != null) {
					listener.onClose();
				}
			}
		});

		RelativeLayout openLayout = view.findViewById(R.id._RelativeLayoutOpen);
		openLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The open area reports onExec, the only path to that callback.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (listener != null) {
					listener.onExec();
				}
			}
		});
		
		//闯关红包按钮下方有个native组件
		RelativeLayout adLayout = view.findViewById(R.id._RelativeLayoutAd);
		// When native ads are enabled, the ad is created and added; otherwise no ad view is built.
		// INVISIBLE keeps the container's space in the layout, so the surrounding views stay where
		// they are.
		if(AppConfig.getInstance().isEnabledNative()){
			LogUtil.wxz("显示闯关下方的native-------");
			adLayout.setVisibility(View.VISIBLE);

			NativeAdView nativeAdView = new NativeAdView(context);
			adLayout.addView(nativeAdView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		}else{
			LogUtil.wxz("隐藏闯关下方的native-------");
			adLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * onClose comes from the close area and onExec from the open area, each after dismissal.
	 */
	public interface Listener {
		
		void onClose();
		
		void onExec();
		
	}
	
}
