/*
 * Pairs a byte array with a separately stored size, both final.
 */
package unnamed;

public final class SizedBytes {

    public final int size;

    public final byte[] data;

    public SizedBytes(boolean discardExtraCapacity, int size, byte[] data) {
        this.size = size;
        this.data = data;
    }
}
