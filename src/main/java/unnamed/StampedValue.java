/*
 * Pairs a string with the wall-clock time in milliseconds at which of() created it.
 */
package unnamed;

public class StampedValue {
    public String content;
    public long timestamp;

    public static StampedValue of(String content) {
        StampedValue stampedValue = new StampedValue();
        stampedValue.content = content;
        stampedValue.timestamp = System.currentTimeMillis();
        return stampedValue;
    }
}
