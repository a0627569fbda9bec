package unnamed;

public class PlatformUtils {
    /**
     * Returns HARMONY when SystemUtils.isHarmonyOs() is true and ANDROID otherwise.
     */
    public static String getPlatformName() {
        return SystemUtils.isHarmonyOs() ? "HARMONY" : "ANDROID";
    }
}
