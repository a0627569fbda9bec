/*
 * Measures elapsed milliseconds from a nanoTime start, using Android's elapsed realtime clock,
 * which keeps counting during deep sleep.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class TimeUtil {

	public static final double MILLIS_PER_NANO = 1D / Math.pow(10D, 6D);

	public static double elapsedMillis(long nanoStart){
		return (nanoTime() - nanoStart) * MILLIS_PER_NANO;
	}

	@TargetApi(17)
	public static long nanoTime(){
		return SystemClock.elapsedRealtimeNanos();
	}

}
