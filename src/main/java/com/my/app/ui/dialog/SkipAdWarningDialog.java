/*
 * Shows a full-screen notice whose body text comes from AppConfig.getSkipAdTxt; its single confirm
 * button dismisses it, and nothing is reported back to the caller.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.my.sdk.R;

import unnamed.AppConfig;

public class SkipAdWarningDialog {
	
	public static void show(Context context) {
		View view = View.inflate(context, R.layout.dialog_skip_ad_warning, null);
		final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// Ends non-cancelable, so the back key and outside touches leave it open and the confirm
		// button is the only exit.
		dialog.setCancelable(false);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(attributes);
		dialog.show();
		
		TextView sureView = view.findViewById(R.id.click_sure);
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		TextView skipAdTxtView = view.findViewById(R.id.dialog_tips_content);
		// The text is filled in after show(), into the already visible dialog, exactly as
		// AppConfig returns it.
		skipAdTxtView.setText(AppConfig.getInstance().getSkipAdTxt());
		
	}
	
}
