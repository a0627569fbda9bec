package unnamed;

/**
 * Integer priority levels; DEFAULT and LOW share 1, MEDIUM and NORMAL share 2.
 */
public class Levels {
    public static final int DEFAULT = 1;
    public static final int HIGH = 3;
    public static final int LOW = 1;
    public static final int MEDIUM = 2;
    public static final int NORMAL = 2;
}
