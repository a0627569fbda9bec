package unnamed;

@ClassMarker
@ApiCompat
public abstract class Clock {

    /**
     * Shared instance that reads time from TimeUtils.elapsedRealtime; subclasses can supply
     * another time source.
     */
    public static final Clock DEFAULT =
            new Clock() {
                @Override
                public long elapsedRealtime() {
                    return TimeUtils.elapsedRealtime();
                }
            };

    /** Returns the default clock implementation. */
    public static Clock getDefault() {
        return DEFAULT;
    }

    /** Returns the current time of this clock. */
    public abstract long elapsedRealtime();
}
