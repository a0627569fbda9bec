package unnamed;

/**
 * Negative sentinels; IndexBuilder stores UNSET_VALUE as id2 when type isn't 2.
 */
public class SentinelConstants {
    public static final int UNSET_VALUE = -1;  // 0xFF FF FF FF
    public static final int INVALID_VALUE = -2; // 0xFF FF FF FE
}
