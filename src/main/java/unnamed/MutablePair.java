package unnamed;

import android.util.Pair;

/**
 * Copy of Android {@link android.util.Pair} except modifiable.
 */
public class MutablePair<T> {
    /**
     * The first element of this <code>Pair</code>
     */
    public T first;

    /**
     * The second element of this <code>Pair</code>
     */
    public T second;

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param a the first object to check
     * @param b the second object to check
     * @return true if the two objects are equal, false otherwise
     */
    public static boolean objectsEqual(Object a, Object b) {
        // Null-safe: two nulls count as equal, and a null first argument never calls equals.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Replaces both elements together; the same instance can be reused for a new pair.
     */
    public void setPair(T first, T second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Compares the specified object to this <code>Pair</code> and indicates if they are equal. In
     * order to be equal, <code>o</code> must represent a <code>Pair</code> with two equal
     * components.
     *
     * @param o the object to compare this instance with.
     * @return <code>true</code> if the specified object is equal to this <code>Pair</code>,
     *         <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MutablePair<?>) {
            MutablePair<?> m = (MutablePair<?>) o;
            return objectsEqual(m.first, first) && objectsEqual(m.second, second);
        }
        if (!(o instanceof Pair<?, ?>)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    /**
     * Returns this <code>Pair</code>'s hash code.
     *
     * @return this <code>Pair</code>'s hash code.
     */
    @Override
    public int hashCode() {
        // XOR is symmetric, so swapping first and second gives the same hash; e.g. (a, b) and (b,
        // a) collide. With both elements null the hash is 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Returns {@code Pair{first second}}.
     *
     * @return {@code Pair{first second}}
     */
    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
