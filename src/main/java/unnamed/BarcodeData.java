package unnamed;

import java.util.Arrays;

/**
 * Bits written one value at a time, first bit first, growing as needed: an encoder's output.
 */
public final class BarcodeData {
    public int[] bits = new int[1];
    public int size;

    public int getSize() {
        return size;
    }

    /** Appends the low {@code count} bits of {@code value}, highest first. */
    public void appendBits(int value, int count) {
        if (size + count > bits.length * 32) {
            bits = Arrays.copyOf(bits, Math.max(bits.length * 2, (size + count + 31) / 32));
        }
        for (int i = count - 1; i >= 0; i--) {
            if (((value >> i) & 1) != 0) {
                bits[size / 32] |= 1 << (size & 0x1F);
            }
            size++;
        }
    }
}
