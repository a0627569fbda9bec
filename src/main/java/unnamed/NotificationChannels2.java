/*
 * Creates notification channels and posts or cancels notifications through the system
 * NotificationManager, and names the int importance levels that callers pass when creating a
 * channel. Below API 26, where Android has no channels, createChannel does nothing. notifyOrCancel
 * runs at every level and treats a null notification as a cancel of that id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@SuppressLint(value={"InlinedApi"})
public final class NotificationChannels2 {
    // Same numbers as NotificationManager's IMPORTANCE_ constants, so they can be passed straight
    // through as n3.
    public static final int IMPORTANCE_DEFAULT = 3;
    public static final int IMPORTANCE_HIGH = 4;
    public static final int IMPORTANCE_LOW = 2;
    public static final int IMPORTANCE_MIN = 1;
    public static final int IMPORTANCE_NONE = 0;
    public static final int IMPORTANCE_UNSPECIFIED = -1000;

    // The text of resource n goes to NotificationChannels.createChannel along with string and n3.
    // Any description is set on the channel before createNotificationChannel registers it.
    public static void createChannel(Context context, String string, @StringRes int n, @StringRes int n2, int n3) {
        int n4 = Util.SDK_INT;
        if (n4 >= 26) {
            NotificationManager notificationManager = Assertions.checkNotNull((NotificationManager)context.getSystemService("notification"));
            NotificationApi.ensureInitialized();
            NotificationChannel notificationChannel = NotificationChannels.createChannel(string, context.getString(n), n3);
            // A resource id of 0 means no description, so none is set.
            if (n2 != 0) {
                String string2 = context.getString(n2);
                notificationChannel.setDescription(string2);
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void notifyOrCancel(Context context, int n, @Nullable Notification notification) {
        NotificationManager notificationManager = Assertions.checkNotNull((NotificationManager)context.getSystemService("notification"));
        if (notification != null) {
            notificationManager.notify(n, notification);
        } else {
            notificationManager.cancel(n);
        }
    }

    @Retention(value=RetentionPolicy.SOURCE)
    @Target(value={ElementType.TYPE_USE})
    @Documented
    public static @interface Importance {
    }
}
