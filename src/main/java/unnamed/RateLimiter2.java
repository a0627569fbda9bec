/*
 * Two static throttles share intervalMillis but keep separate timestamps, so calling one does not
 * affect the other.
 */
package unnamed;

/**
 * 按最短时间间隔（intervalMillis，默认400毫秒）判断调用是否过于频繁。
 */
public class RateLimiter2 {

    public static long lastCheckMillis = 0;
    public static int intervalMillis = 400;

    /**
     * 当连续两次调用方法的时间间隔大于intervalMillis时，返回false，否则返回true。
     * 每次调用都会记录本次调用时间。
     */
    public static boolean isRecentCall() {
        long current = System.currentTimeMillis();
        // lastCheckMillis starts at 0, so the first call returns false; with 400 ms, calls at 1000
        // and 1300 return false, then true.
        boolean fast = (current - lastCheckMillis) <= intervalMillis;
        lastCheckMillis = current;
        return fast;
    }

    public static long lastTriggerMillis = 0;

    /**
     * 距上一次返回false的调用不超过intervalMillis时返回true；
     * 否则记录本次调用时间并返回false。
     */
    public static boolean tryAcquire() {
        long now = System.currentTimeMillis();
        // For example, a false at 1000 ms, then true at 1300 and 1390, then false at 1401, which
        // becomes the new reference.
        if(now - lastTriggerMillis <= intervalMillis) {
            return true;
        }else {
            lastTriggerMillis = now;
            return false;
        }
    }
}
