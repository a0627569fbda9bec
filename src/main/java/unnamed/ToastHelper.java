/*
 * Shows short white-text toasts near the top of the screen, keeping at most one toast alive per
 * helper. The application context is stored once. Each show replaces any earlier toast, and cancel
 * dismisses the current one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    public Toast toast;
    public Context context;

    public ToastHelper(Context context) {
        // Only the application context is kept. If none is available, context stays null and show
        // does nothing.
        if (context != null && context.getApplicationContext() != null){
            this.context = context.getApplicationContext();
        }
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void show(String message) {
        // Null or empty messages are ignored and leave any current toast showing.
        if (context != null && !TextUtils.isEmpty(message)) {
            // Cancelling first stops an earlier toast from this helper from staying on screen
            // alongside the new one.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(context);
            TextView textView = new TextView(context);
            textView.setBackground(IdGenerator.getToastBackground(context));
            textView.setText(message);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 14f);
            int paddingV = DisplayUtil.dpToPx(context, 8f);
            int paddingH = DisplayUtil.dpToPx(context, 16f);
            textView.setPadding(paddingH,paddingV,paddingH,paddingV);
            textView.setTextColor(0xFFFFFFFF);
            toast.setView(textView);
            toast.setDuration(Toast.LENGTH_SHORT);
            int screenHeight = DisplayUtil.getScreenHeight(context);
            // The offset from the top is 6% of screen height, so a 2000 px screen places the toast
            // 120 px down.
            toast.setGravity(Gravity.TOP, 0, (int) (screenHeight * 0.06f));
            toast.show();
        }
    }
}
