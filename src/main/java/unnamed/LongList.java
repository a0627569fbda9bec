/*
 * Growable array of primitive longs that adds at the end and reads by index, with no boxing.
 */
package unnamed;

import java.util.Arrays;

@Deprecated
public final class LongList {

    public static final int DEFAULT_CAPACITY = 32;

    public int size;
    public long[] elements;

    public LongList() {
        this(DEFAULT_CAPACITY);
    }


    public LongList(int initialCapacity) {
        elements = new long[initialCapacity];
    }


    public void add(long value) {
        if (size == elements.length) {
            // Capacity doubles when full, so with the default of 32 the 33rd add grows the array
            // to 64.
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = value;
    }


    public int size() {
        return size;
    }


    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return elements[index];
    }


    public long[] toArray() {
        // Returns a copy trimmed to size, so spare capacity is not included.
        return Arrays.copyOf(elements, size);
    }
}
