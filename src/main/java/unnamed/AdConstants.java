package unnamed;

/**
 * Ad type codes and the primary channel id the loaders and reporters compare against.
 */
public class AdConstants {

    public static final class AdType {
        public static final int TYPE_SPLASH = 1;
        public static final int TYPE_BANNER = 2;
        public static final int TYPE_ACTIVITY = 3;
        public static final int TYPE_NATIVE = 5;
        public static final int NATIVE = 5;
    }

    public static final class Channels {
        public static Integer primaryChannel = 1;
    }
}
