/*
 * Keeps an int bit mask; addFlags ORs bits in, hasFlags requires every given bit.
 */
package unnamed;

public abstract class FlagHolder {
    public int flags;

    public final void addFlags(int flags) {
        this.flags |= flags;
    }

    public final boolean hasFlags(int flags) {
        return (this.flags & flags) == flags;
    }
}
