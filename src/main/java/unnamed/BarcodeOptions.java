package unnamed;

import java.util.Arrays;

/**
 * A row of bits read from a barcode, packed 32 to an int, bit 0 first.
 */
public final class BarcodeOptions {
    public final int[] bits;
    public final int size;

    public BarcodeOptions(int size) {
        this.size = size;
        this.bits = new int[(size + 31) / 32];
    }

    public int getLength() {
        return size;
    }

    public boolean get(int i) {
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public void set(int i) {
        bits[i / 32] |= 1 << (i & 0x1F);
    }

    public void clear() {
        Arrays.fill(bits, 0);
    }

    /**
     * Reads {@code count} bits from {@code pos} as an unsigned number, the first bit highest.
     */
    public int getValue(int pos, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            if (get(pos + i)) {
                value |= 1 << (count - i - 1);
            }
        }
        return value;
    }

    /** The first set bit at or after {@code from}, or the length when there is none. */
    public int getNextSet(int from) {
        while (from < size && !get(from)) {
            from++;
        }
        return Math.min(from, size);
    }

    /** The first unset bit at or after {@code from}, or the length when there is none. */
    public int getNextUnset(int from) {
        while (from < size && get(from)) {
            from++;
        }
        return Math.min(from, size);
    }

    /** True when every bit from {@code start} up to (not including) {@code end} is {@code value}. */
    public boolean isRange(int start, int end, boolean value) {
        for (int i = start; i < end; i++) {
            if (get(i) != value) {
                return false;
            }
        }
        return true;
    }

    /** Mirrors the row: bit i moves to length - 1 - i. */
    public void reverse() {
        int[] reversed = new int[bits.length];
        for (int i = 0; i < size; i++) {
            if (get(i)) {
                int j = size - 1 - i;
                reversed[j / 32] |= 1 << (j & 0x1F);
            }
        }
        System.arraycopy(reversed, 0, bits, 0, bits.length);
    }
}
