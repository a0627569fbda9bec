package unnamed;

/**
 * Hook run before a channel-bound notification builder is made. Channels are created by the
 * callers themselves before this runs, so on API 26+ there is nothing left to set up.
 */
public class NotificationSetup {

    public static void prepare() {
    }
}
