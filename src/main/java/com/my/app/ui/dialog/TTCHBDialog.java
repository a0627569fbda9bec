/*
 * Shows a full-screen red envelope dialog with a pulsing open button and a cancel button. Clicking
 * open runs an empty handler, so only cancel closes the dialog, and nothing is reported to the
 * caller.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.my.sdk.R;

import unnamed.ViewAnimUtil;

/**
 * 红包dialog
 *
 */
public class TTCHBDialog {
	
	public static void show(Context context) {
		View view = View.inflate(context, R.layout.dialog_ttchb, null);
		final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// Called after the outside-touch setting, so the dialog is non-cancelable and closes only
		// through the cancel button.
		dialog.setCancelable(false);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(attributes);
		dialog.show();
		
		ImageView openView = view.findViewById(R.id._ImageViewOpen);
		// Starts ViewAnimUtil's scale animation on the open button between factors 1 and 1.2.
		ViewAnimUtil.startScaleAnimation(openView,1,1.2f);
		openView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		
		ImageView cancelView = view.findViewById(R.id._ImageViewCancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The isShowing check skips dismiss() when the dialog is already closed.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		
	}
	
}
