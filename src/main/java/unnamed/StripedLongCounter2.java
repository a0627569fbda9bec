package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One or more variables that together maintain an initially zero
 * {@code long} sum. Method {@link #sum} (or, equivalently, {@link
 * #longValue}) returns the current total combined across the
 * variables maintaining the sum.
 */
@DefaultNonNull
public final class StripedLongCounter2 extends StripedAccumulator implements Serializable, Counter {
    public static final long SERIAL_ID = 7249069246863182397L;

    /**
     * Creates a new adder with initial sum of zero.
     */
    public StripedLongCounter2() {
    }

    /**
     * Equivalent to {@code add(1)}.
     */
    @Override
    public void increment() {
        add(1L);
    }

    /**
     * Equivalent to {@code add(-1)}.
     */
    public void decrement() {
        add(-1L);
    }

    public long sumThenReset() {
        // Each part is read and then zeroed separately, so the result is exact only when no add
        // runs at the same time.
        long sum = base;
        StripedAccumulator.Cell[] as = cells;
        base = 0L;
        if (as != null) {
            for (StripedAccumulator.Cell a1 : as) {
                if (a1 != null) {
                    sum += a1.value;
                    a1.value = 0L;
                }
            }
        }
        return sum;
    }

    /**
     * Resets variables maintaining the sum to zero.
     */
    public void reset() {
        setAllValues(0L);
    }

    @Override
    public double doubleValue() {
        // Sums above 2^53 in magnitude can lose precision here.
        return (double) sum();
    }

    @Override
    public float floatValue() {
        return (float) sum();
    }

    @Override
    public int intValue() {
        // Keeps the low 32 bits; a sum of 4294967297 gives 1.
        return (int) sum();
    }

    @Override
    public long longValue() {
        return sum();
    }

    /**
     * Writes the default fields followed by the current sum.
     *
     * @param s the stream
     */
    private final void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        // The sum is written after the default fields, in the order readObject reads it back.
        s.writeLong(sum());
    }

    /**
     * Restores the sum from the stream into the base value and drops the cells.
     *
     * @param s the stream
     */
    private final void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // The restored counter starts with no cells and keeps the whole sum in the base.
        cellsBusy = 0;
        cells = null;
        base = s.readLong();
    }

    /**
     * Returns the String representation of the {@link #sum() sum}.
     *
     * @return the String representation of the {@link #sum() sum}
     */
    @Override
    public String toString() {
        return Long.toString(sum());
    }

    @Override
    public final long combine(long x, long y) {
        return x + y;
    }

    @Override
    public void add(long delta) {
        StripedAccumulator.Cell[] as;
        int[] hc;
        StripedAccumulator.Cell a;
        long v;
        boolean uncontended = true;
        // With no cells yet, a single CAS on the base is tried first; success ends the add.
        if ((as = cells) == null) {
            long b = base; // Try a CAS on base first
            if (casBase(b, b + delta))
                return;
        }
        // Falls back to longAccumulate when there is no per-thread hash, no cells, an empty slot, or
        // a failed cell CAS. uncontended is false only after a failed cell CAS. The mask always
        // gives a slot in range.
        if (
                (hc = threadHashes.get()) == null
                        || as == null || as.length < 1
                        || (a = as[hc[0] & (as.length - 1)]) == null
                        || !(uncontended
                        = a.casValue(v = a.value,
                        v + delta))) {
            longAccumulate(delta, hc, uncontended);
        }
    }

    @Override
    public long sum() {
        // Not a snapshot: adds made during the loop may or may not be counted.
        long sum = base;
        StripedAccumulator.Cell[] as = cells;
        if (as != null) {
            for (StripedAccumulator.Cell a : as) {
                if (a != null)
                    sum += a.value;
            }
        }
        return sum;
    }
}
