/*
 * Exposes static helpers whose bodies ignore every argument. The int methods always return 0, the
 * generic ones return null as whatever type the caller expects, and release and setLimit do
 * nothing.
 */
package unnamed;

@ApiVersion(version = "1.2")
public class ValueHelper {
    public static int normalize(int range) {return 0;}
    /**
     * T is inferred at the call site, so assigning the null result where it gets unboxed to a
     * primitive throws NullPointerException.
     */
    public static <T> T pick(int selector, Object defaultValue, Object arg) {return null;}
    public static <T> T lookupTyped(int position, long index, Object defaultValue) {return null;}
    public static <T> T select(int position, Object defaultValue, Object key, Object upperRange, Object lowerRange) {return null;}
    public static int compareValues(int position, Object key, Object defaultQuality) {return 0;}
    public static int measure(int position, Object value, Object provider, Object offset, Object limit) {return 0;}
    public static <T> T unwrap(Object cursor) {return null;}
    public static <T> T rangeLookup(int position, long index, long key, Object defaultDuration) {return null;}
    public static <T> T fetchValue(int position) {return null;}
    public static void release(Object cursor) {}
    public static int rangeCount(int index, long position, long key, Object defaultDuration) {return 0;}
    public static int sizeOf(Object arrayName) {return 0;}
    public static void setLimit(int limit) {}
    public static int countUntil(int index, long position, Object rulesName) {return 0;}
}
