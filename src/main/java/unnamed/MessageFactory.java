/*
 * Static factory wrapping the notification messaging-style Message constructor that takes text, a
 * timestamp and a sending Person.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;

public final class MessageFactory {

  public static Notification.MessagingStyle.Message createMessage(
      CharSequence text, long timestamp, Person sender) {
    return new Notification.MessagingStyle.Message(text, timestamp, sender);
  }
}
