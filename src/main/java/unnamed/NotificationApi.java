package unnamed;

/** Loads the notification channel helpers before their first use. */
public final class NotificationApi {

    private NotificationApi() {}

    public static void ensureInitialized() {
        ReflectionUtils.ensureInitialized(NotificationChannels.class);
    }
}
