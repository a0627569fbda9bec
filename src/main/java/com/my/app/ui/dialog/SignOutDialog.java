/*
 * Shows a full-screen sign-out confirmation with cancel and confirm buttons. Cancel only
 * dismisses; confirm calls Listener.onConfirm and then dismisses.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.my.sdk.R;

public class SignOutDialog {
	
	public static void show(Context context, Listener listener) {
		View view = View.inflate(context, R.layout.dialog_sign_out, null);
		// Each call builds a new dialog, and nothing here checks for one already on screen.
		final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// Set last, so the dialog is non-cancelable and the two buttons are the only way to close
		// it.
		dialog.setCancelable(false);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(attributes);
		dialog.show();
		
		View cancelView = view.findViewById(R.id._TextViewCancel);
		View confirmView = view.findViewById(R.id._TextViewConfirm);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener runs before the dismiss, so it sees the dialog still showing; a
				// null listener skips straight to dismissal.
				if (listener != null) {
					listener.onConfirm();
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		
	}
	
	/**
	 * Only confirmation is reported; cancelling sends nothing back.
	 */
	public interface Listener {
		
		void onConfirm();
		
	}
	
}
