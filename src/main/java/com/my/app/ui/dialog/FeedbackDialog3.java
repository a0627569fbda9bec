/*
 * Shows a cancelable feedback dialog from its own layout, with the same behavior as
 * FeedbackDialog2. The close icon and the second bottom button dismiss it and then call onRefresh.
 * highlightText then colors the first occurrence of a fixed note in the middle text red.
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

public class FeedbackDialog3 {

    public interface Listener {
        void onRefresh();
    }

    public static void showFeedbackDialog(Context context, final Listener dialogListener) {
        View dialogView = View.inflate(context, R.layout.dialog_feedback_3, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // Back and outside taps close the dialog here without any listener call. onRefresh comes
        // only from the two buttons.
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
                // The isShowing check skips a redundant dismiss, but the refresh callback is still
                // made.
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
        // The coloring depends on the note appearing in this layout text exactly as written.
        String middleText = middleTextView.getText().toString();
        String keyword = "备注：请勿重复提交以免影响解决效率";
        CharSequence highlightedText = highlightText(middleText, keyword);
        middleTextView.setText(highlightedText);
    }

    /**
     * The span starts at the keyword's first index and ends at that index plus its length. For
     * example, a match at 12 for a 20-character keyword colors 12 to 32.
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
