package unnamed;

import com.google.zxing.pdf417.PDF417Common;

import java.util.Collection;

/**
 * PDF417's codeword symbols, from the served zxing table, and an int-list helper.
 */
public final class IntArrays {
    /** Every PDF417 symbol (its bars and spaces as bits), in ascending order. */
    public static final int[] SYMBOLS = PDF417Common.SYMBOL_TABLE;

    /** The codeword a symbol stands for, or -1 for a pattern that is no symbol. */
    public static int lookup(int symbol) {
        return PDF417Common.getCodeword(symbol);
    }

    public static int[] toIntArray(Collection<Integer> values) {
        return PDF417Common.toIntArray(values);
    }
}
