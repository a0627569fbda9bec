package unnamed;

/**
 * Ресурс, который можно освободить вызовом {@link #release()}.
 */
@UsageHint("Use an instance of one of the Finalizable*Reference classes")
@ClassMarker
@ClassMarkerFour
public interface Releasable {
    /**
     * Frees the held resource; no rule is set for repeated calls.
     */
    void release();
}
