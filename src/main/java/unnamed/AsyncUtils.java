/*
 * Runs background work on a single-thread pool that is created on first use, and posts work to the
 * main thread through one shared Handler. submit and execute both create the pool with
 * double-checked locking on the class. The volatile field lets other threads see the finished
 * executor. saveTestKey writes a string to a private preferences file.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile ThreadPoolExecutor executor;
    public static final Random random = new Random();

    public static <T> Future<T> submit(Callable<T> callable) {
        // Checked without the lock so later calls skip synchronization, then checked again inside
        // because two threads can both see null.
        if (executor == null) {
            synchronized (AsyncUtils.class) {
                if (executor == null) {
                    initExecutor();
                }
            }
        }
        return executor.submit(callable);
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (AsyncUtils.class) {
                if (executor == null) {
                    initExecutor();
                }
            }
        }
        executor.execute(runnable);
    }

    public static void initExecutor() {
        // One core and one maximum thread with an unbounded queue, so tasks run one at a time in
        // submission order; the 30-second keep-alive has no effect because there are never threads
        // beyond the core one.
        executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    // Stores the key for roughly 5% of calls
    public static void saveTestKey(String key, Context context) {
        if (context == null) {
            return;
        }
        // nextInt(100) returns 0 to 99, so only the values 0 to 4 lead to a write.
        if(random.nextInt(100)<5) {
            try {
                context.getSharedPreferences("cb_test", Context.MODE_PRIVATE).edit().putString("ks", key).apply();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

}
