package unnamed;

import android.media.metrics.NetworkEvent;

public final class NetworkEventFactory {
    /**
     * Creates a new builder for {@link android.media.metrics.NetworkEvent}.
     */
    public static NetworkEvent.Builder createBuilder() {
        // Each call builds a new builder, so callers never share builder state.
        return new NetworkEvent.Builder();
    }
}
