package unnamed;

import java.io.Flushable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Platform
@ParametersAreNonnullByDefault
@NonnullByDefault
public final class FlushableUtil {
    public static final Logger LOGGER = Logger.getLogger(FlushableUtil.class.getName());

    /**
     * Flushes the given Flushable. When swallowIOException is set, a failure is logged instead of
     * rethrown.
     */
    public static void flushAndMaybeThrow(Flushable flushable, boolean swallowIOException)
            throws IOException {
        try {
            flushable.flush();
        } catch (IOException ex) {
            // A rethrown exception is not logged here, so the caller owns reporting it.
            if (!swallowIOException) {
                throw ex;
            }
            // Swallowed failures are logged at WARNING and the method returns normally.
            LOGGER.log(Level.WARNING, "IOException thrown while flushing Flushable.", ex);
        }
    }

    /**
     * Flushes the given Flushable and logs a message for the given item when an IOException is
     * encountered.
     */
    public static void flushSilently(Flushable flushable) {
        // Never propagates an IOException. Every failure ends up in the log instead.
        try {
            // Failures are swallowed, so no IOException is expected here
            flushAndMaybeThrow(flushable, true);
        } catch (IOException ex) {
            // Reached only if the call above rethrows despite swallowing being requested. SEVERE
            // flags that unexpected case.
            LOGGER.log(Level.SEVERE, "IOException should not have been thrown.", ex);
        }
    }
}
