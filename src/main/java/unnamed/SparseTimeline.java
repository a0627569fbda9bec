package unnamed;

import android.util.SparseArray;

/**
 * A wrapper around SparseArray that retrieves and keeps a cursor.
 * It's just like SparseArray, but cursor advances to the closest lower index as the value
 * is looked up.
 */
@Deprecated
public final class SparseTimeline<V> {

    /** Once an object is evicted, the callback is called with it. */
    public final Consumer2<V> evictionCallback;

    public final SparseArray<V> values;

    public int cursor;

    public SparseTimeline() {
        // Evicted values are dropped when no callback is given.
        this(value -> discard(value));
    }

    public SparseTimeline(Consumer2<V> evictionCallback) {
        values = new SparseArray<>();
        this.evictionCallback = evictionCallback;
        cursor = -1;
    }

    /** Eviction callback that ignores the evicted value. */
    public static void discard(Object value) {
    }

    /**
     * Return the value at the given position or the closest lower index.
     */
    public V valueAtOrBefore(int index) {
        // move cursor to the right place if necessary
        if (cursor == -1) {
            cursor = 0;
        }
        // Keys are ascending, so walk back until the key at the cursor is not above index. The
        // walk stops at position 0, so an index below the first key still returns the first value.
        while (cursor > 0 && index < values.keyAt(cursor)) {
            cursor--;
        }
        // Walk forward to the last key not above index. Example: keys 10, 20, 30 and index 25
        // leave the cursor on 20. There must be at least one entry.
        while (cursor < values.size() - 1 && index >= values.keyAt(cursor + 1)) {
            cursor++;
        }

        return values.valueAt(cursor);
    }

    /** Get the latest value. This doesn't affect cursor position. */
    public V getLatest() {
        return values.valueAt(values.size() - 1);
    }

    /** Iterate the entries and call the eviction callback on them. */
    public void flush() {
        for (int i = 0; i < values.size(); i++) {
            evictionCallback.accept(values.valueAt(i));
        }
        // -1 marks the timeline as empty; the next append checks that.
        cursor = -1;
        values.clear();
    }

    public void append(int index, V value) {
        if (cursor == -1) {
            // The cursor is -1 only while there are no values.
            Assertions.checkState(values.size() == 0);
            cursor = 0;
        }

        if (values.size() > 0) {
            int lastIndex = values.keyAt(values.size() - 1);
            // Keys must never decrease. An equal key replaces the latest value.
            Assertions.checkArgument(index >= lastIndex);
            // If the value is being replaced, call the eviction callback with the old value.
            if (lastIndex == index) {
                // The old value is evicted before append overwrites it under the same key.
                evictionCallback.accept(getLatest());
            }
        }

        values.append(index, value);
    }

    /**
     * Delete all values placed after the given index.
     */
    public void trimAfter(int index) {
        for (int i = values.size() - 1; i >= 0; i--) {
            if (index < values.keyAt(i)) {
                evictionCallback.accept(values.valueAt(i));
                values.removeAt(i);
            } else {
                // We've found the last index we want to keep.
                break;
            }
        }

        // Removals shrink the array, so the cursor is clamped to the new last position, or set to
        // -1 once nothing is left.
        cursor = values.size() > 0 ? Math.min(cursor, values.size() - 1)
            : -1;
    }

    /** Delete values that are followed by another entry placed at or before the given index. */
    public void trimBefore(int index) {
        for (int i = 0; i < values.size() - 1; i++) {
            if (index >= values.keyAt(i + 1)) {
                evictionCallback.accept(values.valueAt(i));
                values.removeAt(i);
                i--;

                // Removal shifts later positions down by one; the guard keeps the cursor from
                // going below 0.
                if (cursor > 0) {
                    cursor--;
                }
            } else {
                // Reached the first index that we should keep
                break;
            }
        }
    }

    public boolean isEmpty() {
        return values.size() == 0;
    }

}
