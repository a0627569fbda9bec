package unnamed;

import static java.lang.Double.doubleToRawLongBits;
import static java.lang.Double.longBitsToDouble;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * A {@code double} array in which elements may be updated atomically. See
 * the {@link java.util.concurrent.atomic} package specification for
 * description of the properties of atomic variables.
 */
@PlatformIncompatible
@TranspileIncompatible
public class AtomicDoubleArray implements Serializable {
    /**
     * The backing array is transient, so writeObject and readObject carry the elements by hand.
     */
    public static final long SERIAL_VERSION = 0L;

    // Elements are held as their raw long bits
    public transient AtomicLongArray array;

    /**
     * Returns the current value of the element at index {@code i}.
     *
     * @param i the index
     * @return the current value
     */
    public final double get(int i) {
        return longBitsToDouble(array.get(i));
    }

    /**
     * Atomically adds the given value to the element at index {@code i}.
     *
     * @param i the index
     * @param delta the value to add
     * @return the updated value
     */
    @CheckedAnnotation
    public double addAndGet(int i, double delta) {
        long current;
        double newVal;
        long newLongBits;
        // Retries until no other thread changed the element between the read and the
        // compareAndSet. The comparison is on raw bits.
        do {
            current = array.get(i);
            newVal = longBitsToDouble(current) + delta;
            newLongBits = doubleToRawLongBits(newVal);
        } while (!array.compareAndSet(i, current, newLongBits));
        // This is the sum from the pass whose compareAndSet succeeded.
        return newVal;
    }

    /**
     * Returns the String representation of the current values of array.
     * @return the String representation of the current values of array
     */
    @Override
    public String toString() {
        // Each element is read separately, so the text is not a single snapshot while other
        // threads are writing.
        int iMax = length() - 1;
        if (iMax == -1) {
            return "[]";
        }

        // Sizing guess of 19 chars per element, e.g. 4 elements gives 76. The builder grows if
        // that is exceeded.
        StringBuilder b = new StringBuilder((iMax + 1) * 19);
        b.append('[');
        int i = 0;
        while (true) {
            b.append(longBitsToDouble(array.get(i)));
            if (i == iMax) {
                return b.append(']').toString();
            }
            b.append(',').append(' ');
            i++;
        }
    }

    /**
     * Sets the element at index {@code i} to {@code newValue}.
     *
     * @param i the index
     * @param newValue the new value
     */
    public final void set(int i, double newValue) {
        // Raw bits keep every NaN bit pattern as given, without collapsing them into one NaN.
        long next = doubleToRawLongBits(newValue);
        array.set(i, next);
    }

    /**
     * Creates a new AtomicDoubleArray of given length.
     *
     * @param length the length of the array
     */
    public AtomicDoubleArray(int length) {
        // Every element starts as all-zero bits, which reads back as +0.0.
        array = new AtomicLongArray(length);
    }


    /**
     * Creates a new AtomicDoubleArray with the same length as, and
     * all elements copied from, the given array.
     *
     * @param array the array to copy elements from
     * @throws NullPointerException if array is null
     */
    public AtomicDoubleArray(double[] array) {
        // The values are copied into a new long array, so later changes to the argument are not
        // seen here.
        int len = array.length;
        long[] longArray = new long[len];
        for (int i = 0; i < len; i++) {
            longArray[i] = doubleToRawLongBits(array[i]);
        }
        this.array = new AtomicLongArray(longArray);
    }


    /**
     * Lazily sets the element at index {@code i} to {@code newValue}.
     *
     * @param i the index
     * @param newValue the new value
     */
    public final void lazySet(int i, double newValue) {
        long next = doubleToRawLongBits(newValue);
        // The write may become visible to other threads later than a plain set would.
        array.lazySet(i, next);
    }

    /**
     * Atomically sets the element at index {@code i} to
     * {@code newValue} and returns the old value.
     *
     * @param i the index
     * @param newValue the new value
     * @return the previous value
     */
    public final double getAndSet(int i, double newValue) {
        long next = doubleToRawLongBits(newValue);
        return longBitsToDouble(array.getAndSet(i, next));
    }

    /**
     * Atomically sets the element at index {@code i} to {@code
     * newValue} if the element's current value is bitwise equal to
     * {@code expectedValue}.
     *
     * @param i the index
     * @param expectedValue the expected value
     * @param newValue the new value
     * @return {@code true} if successful. False return indicates that
     * the actual value was not bitwise equal to the expected value.
     */
    public final boolean compareAndSet(int i, double expectedValue, double newValue) {
        // Matching is bitwise, not ==. A stored -0.0 does not match an expected 0.0, while a NaN
        // matches only an identical bit pattern.
        return array.compareAndSet(i,
                doubleToRawLongBits(expectedValue),
                doubleToRawLongBits(newValue));
    }

    /**
     * Possibly atomically sets the element at index {@code i} to
     * {@code newValue} if the element's current value is bitwise equal
     * to {@code expectedValue}.
     *
     * @param i the index
     * @param expectedValue the expected value
     * @param newValue the new value
     * @return {@code true} if successful
     */
    public final boolean weakCompareAndSet(int i, double expectedValue, double newValue) {
        // May fail even when the values match, so callers should retry in a loop.
        return array.weakCompareAndSet(i,
                doubleToRawLongBits(expectedValue),
                doubleToRawLongBits(newValue));
    }



    /**
     * Atomically adds the given value to the element at index {@code i}.
     *
     * @param i the index
     * @param delta the value to add
     * @return the previous value
     */
    @CheckedAnnotation
    public final double getAndAdd(int i, double delta) {
        // variant of addAndGet
        long current;
        double newVal;
        long newLongBits;
        do {
            current = array.get(i);
            newVal = longBitsToDouble(current) + delta;
            newLongBits = doubleToRawLongBits(newVal);
        } while (!array.compareAndSet(i, current, newLongBits));
        // Returns the value from before the add, unlike addAndGet.
        return longBitsToDouble(current);
    }


    /**
     * Returns the length of the array.
     *
     * @return the length of the array
     */
    public final int length() {
        return array.length();
    }


    /**
     * Writes the state to a stream.
     * @param s the stream
     */
    private final void writeObject(ObjectOutputStream s)
            throws IOException {
        // The field order written here (the length, then each element) is the order readObject
        // reads back.
        s.defaultWriteObject();

        // Write out array length
        int length = length();
        s.writeInt(length);

        // Write out all elements in the proper order.
        for (int i = 0; i < length; i++) {
            s.writeDouble(get(i));
        }
    }

    /**
     * Reads the state back from a stream.
     * @param s the stream
     */
    private final void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        s.defaultReadObject();

        // Read in array length
        int length = s.readInt();

        // Read in all elements in the proper order.
        LongArrayBuilder.Builder builder = LongArrayBuilder.builder();
        // Reads exactly as many doubles as the length just read. The stream must have been written
        // by writeObject.
        for (int i = 0; i < length; i++) {
            builder.add(doubleToRawLongBits(s.readDouble()));
        }
        // Replaces the transient array, which defaultReadObject leaves unset.
        array = new AtomicLongArray(builder.build().toArray());
    }
}
