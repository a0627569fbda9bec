/*
 * Shows a cancelable feedback dialog with a close icon and two bottom buttons. The middle text
 * comes from the inflated layout, and three fixed phrases in it are colored red by
 * highlightKeywords, which finds each phrase with indexOf. The close icon and the second bottom
 * button both dismiss the dialog and ask the Listener to refresh. The first bottom button opens
 * FeedbackTuiKuanActivity and leaves the dialog open. applySpans is a separate instance helper
 * that styles single characters.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.my.app.ui.activity.feedback.FeedbackTuiKuanActivity;
import com.my.sdk.R;

public class FeedbackDialog1 {

    public interface Listener {
        void onRefresh();
    }

    public static void showFeedbackDialog(Context context, final Listener dialogListener) {
        View dialogView = View.inflate(context, R.layout.dialog_feedback_1, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // The dialog is cancelable, so the back key and outside taps close it. Those paths skip
        // onRefresh, which only the close icon and the second bottom button call.
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        TextView middleTextView = dialogView.findViewById(R.id.middleTextView);
        // The three phrases are searched for in whatever text the layout supplies. Each must occur
        // there exactly as written for its span to land on it.
        String middleText = middleTextView.getText().toString();
        String keyword1 = "广告商非本站来源，请谨慎充值与付费；";
        String keyword2 = "微信账单详情页商品说明里找到商家联系方式，直接向商家要求退款；";
        String keyword3 = "请上传订单截图";
        CharSequence highlightedText = highlightKeywords(middleText, keyword1, keyword2, keyword3);
        middleTextView.setText(highlightedText);
        ImageView imageViewClose = (ImageView) dialogView.findViewById(R.id._ImageViewClose);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the dialog was already closed some other way, the isShowing guard skips
                // dismiss, but onRefresh still runs.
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
        final TextView bottom1TextView = (TextView) dialogView.findViewById(R.id.bottom1TextView);
        bottom1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the dialog's Context. The dialog stays open underneath,
                // and no listener method is called.
                Intent intent = new Intent(context, FeedbackTuiKuanActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Each span runs from the phrase's first occurrence to that index plus the phrase length. For
     * example, a 7-character phrase found at index 10 covers 10 to 17. Later repeats of a phrase
     * are not colored.
     */
    public static CharSequence highlightKeywords(String text, String keyword1, String keyword2, String keyword3) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#e9544d"));
        int start1 = text.indexOf(keyword1);
        int end1 = start1 + keyword1.length();
        int start2 = text.indexOf(keyword2);
        int end2 = start2 + keyword2.length();
        int start3 = text.indexOf(keyword3);
        int end3 = start3 + keyword3.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // CharacterStyle.wrap gives each range its own span object. Setting one span instance
        // three times would only move it, leaving just the last range colored.
        spannableStringBuilder.setSpan(CharacterStyle.wrap(foregroundColorSpan), start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(CharacterStyle.wrap(foregroundColorSpan), start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(CharacterStyle.wrap(foregroundColorSpan), start3, end3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * For each style it colors two single characters, one at start and one at end, each covering
     * one index. For example, start 2 and end 5 style the characters at 2 and 5. end must be less
     * than the string length.
     */
    public final SpannableStringBuilder applySpans(final String s, int start, int end, final CharacterStyle... characterStyle) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        for (CharacterStyle cs : characterStyle) {
            int spanStart = start;
            int spanEnd = start + 1;
            spannableStringBuilder.setSpan(CharacterStyle.wrap(cs), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanStart = end;
            spanEnd = end + 1;
            spannableStringBuilder.setSpan(CharacterStyle.wrap(cs), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

}
