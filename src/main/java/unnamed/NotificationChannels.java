/*
 * Offers one static factory that builds an Android notification channel, passing id, name and
 * importance straight through.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannels {

    /**
     * Creates a {@link NotificationChannel}.
     */
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {

        return new NotificationChannel(id,name,importance);
    }
}
