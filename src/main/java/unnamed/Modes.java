package unnamed;

/**
 * Two integer switch values, with 0 for off and 1 for on.
 */
public class Modes {
    public static final int OFF = 0;
    public static final int ON = 1;
}
