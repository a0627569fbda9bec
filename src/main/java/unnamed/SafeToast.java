/*
 * Before each show, hookHandler uses reflection on Toast's private fields to replace the Handler
 * inside its mTN object with a SafeHandler wrapping it; the hooked flag limits this to one attempt
 * per instance.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

import unnamed.ToastCompat.SafeHandler;

/**
 * 显示前用 SafeHandler 包装 Toast 内部 mTN 的 mHandler（只做一次）。
 */

@TargetApi(Build.VERSION_CODES.KITKAT)
public class SafeToast extends BaseToast {

    public boolean hooked;

    public SafeToast(Application application) {
        super(application);
    }

    @Override
    public void show() {
        hookHandler();
        super.show();
    }

    public final void hookHandler() {
        if (hooked) {
            return;
        }
        // Set before the reflection, so a failed lookup is not retried on later shows.
        hooked = true;

        try {
            Field mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTN = mTNField.get(this);
            Field mHandlerField = mTNField.getType().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            Handler mHandler = (Handler) mHandlerField.get(mTN);
            // A handler already wrapped is left alone, so wrappers are not nested.
            if (mHandler instanceof SafeHandler) {
                return;
            }
            mHandlerField.set(mTN, new SafeHandler(mHandler));

        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
