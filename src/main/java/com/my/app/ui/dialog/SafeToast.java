/*
 * Keeps one shared Toast: the first call creates and hooks it, and later calls only change its
 * text and duration. The hook uses reflection, looked up once in the static block, to swap the
 * toast's internal handler for a SafeHandler. SafeHandler passes messages on to the original
 * handler but swallows any exception raised while dispatching them.
 */
package com.my.app.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class SafeToast {
    public static Field tnField;
    public static Field handlerField;
    public  static  Toast toast;

    static
    {
        // If either field lookup fails, the fields stay null; hookToast then fails inside its own
        // try, and the toast is shown unhooked.
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    private SafeToast()
    {

    }

    // Wraps the toast's internal handler so that exceptions thrown while showing it are swallowed
    public static void hookToast(Toast toast)
    {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler)handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
        }
    }

    public static void show(Context context, CharSequence text, int duration) {
        if(toast==null)
        {
            // The application context keeps the static toast from referencing the calling
            // activity.
            toast = Toast.makeText(context.getApplicationContext(),text,duration);
            hookToast(toast);
        }else{
            toast.setDuration(duration);
            toast.setText(text);
        }
        toast.show();
    }

    public static class SafeHandler extends Handler {
        public Handler target;

        public SafeHandler(Handler t) {
            target = t;
        }

        /**
         * For a message with no Runnable callback, super.dispatchMessage ends in handleMessage,
         * which forwards it to the original handler.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            this.target.handleMessage(msg);
        }

    }
}
