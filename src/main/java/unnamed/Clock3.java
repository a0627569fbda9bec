/*
 * Declares a time source that makes handler wrappers for a Looper, reports elapsed, nano and
 * wall-clock times, and has tick; SYSTEM is the shared default.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

@Deprecated
public interface Clock3 {
    public static final Clock3 SYSTEM = new SystemClockSource();

    public HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);

    public long elapsedRealtime();

    public long nanoTime();

    public void tick();

    public long currentTimeMillis();

    public long wallClockMillis();
}
