/*
 * Shows a cancelable feedback dialog from its own layout. The close icon and the second bottom
 * button each dismiss it and then ask the Listener to refresh. After the buttons are wired,
 * highlightText colors one fixed note in the layout's middle text red, covering only the note's
 * first occurrence.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.sdk.R;

public class FeedbackDialog2 {

    public interface Listener {
        void onRefresh();
    }

    public static void showFeedbackDialog(Context context, final Listener dialogListener) {
        View dialogView = View.inflate(context, R.layout.dialog_feedback_2, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // Being cancelable, the dialog closes on the back key or an outside tap without calling
        // onRefresh. Only the two buttons call it.
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ImageView imageViewClose = (ImageView) dialogView.findViewById(R.id._ImageViewClose);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard lets a tap after some other close still reach onRefresh
                // without dismissing a second time.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (dialogListener != null) {
                    dialogListener.onRefresh();
                }
            }
        });
        TextView bottom2TextView = dialogView.findViewById(R.id.bottom2TextView);
        bottom2TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (dialogListener != null) {
                    dialogListener.onRefresh();
                }
            }
        });
        TextView middleTextView = dialogView.findViewById(R.id.middleTextView);
        // The note is searched for in the text the layout supplies and must appear there word for
        // word.
        String middleText = middleTextView.getText().toString();
        String keyword = "备注：请勿重复提交以免影响解决效率";
        CharSequence highlightedText = highlightText(middleText, keyword);
        middleTextView.setText(highlightedText);
    }

    /**
     * Colors from the first match of keyword to match plus length. For example, a 20-character
     * note found at index 40 covers 40 to 60. wrap gives the span a fresh object.
     */
    public static CharSequence highlightText(String text, String keyword) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#e9544d"));
        int start1 = text.indexOf(keyword);
        int end1 = start1 + keyword.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(CharacterStyle.wrap(foregroundColorSpan), start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

}
