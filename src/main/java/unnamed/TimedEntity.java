/*
 * Extends FlagHolder with a long timestamp for subclasses.
 */
package unnamed;

public abstract class TimedEntity extends FlagHolder {
    public long timestamp;
}
