package unnamed;

import java.util.Objects;

/** An immutable pair of endpoints with additional keyed data attached.
 */
public final class BoundedPair {
    /** The left endpoint. */
    public final Endpoint left;
    /** The right endpoint; may be {@code null}. */
    public final Endpoint right;
    /** Additional data attached to the pair. */
    public final KeyedEntryGroup extra;

    /** Creates a new instance.
     *
     * @param left the left endpoint of the instance.
     * @param right the right endpoint of the instance.
     * @param extra additional data attached to the pair.
     */
    public BoundedPair(final Endpoint left, final Endpoint right, final KeyedEntryGroup extra) {
        // The constructor keeps the given references without copying or checking them, so left and
        // extra may be null as well as right.
        this.left= left;
        this.right= right;
        this.extra= extra;
    }

    /** Gets the additional data provided.
     *
     * @return the additional data attached to the pair.
     */
    public KeyedEntryGroup getExtra() {
        return this.extra;
    }

    @Override public boolean equals(final Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof BoundedPair)) { return false; }
        else {
            final BoundedPair that= (BoundedPair)other;
            // Objects.equals treats two null fields as equal. This matches the null-safe
            // Objects.hashCode below.
            return Objects.equals(this.left, that.left) && Objects.equals(this.right, that.right) && Objects.equals(this.extra, that.extra);
        }
    }

    @Override public int hashCode() {
        // XOR ignores order, so swapping left and right keeps the hash. Equal hashes cancel: if
        // left and right both hash to h and extra is null, the result is h ^ h ^ 0 = 0.
        return Objects.hashCode(left) ^ Objects.hashCode(right) ^ Objects.hashCode(extra);
    }

    @Override public String toString() {
        // Only the key of extra is shown. With a key of 7 the output is "[ L , R : 7 ]", and a
        // null extra prints "null".
        return new StringBuilder().append("[ ").append(this.left).append(" , ").append(this.right).append(" : ").append((this.extra == null) ? "null" : (Object) Integer.valueOf(this.extra.getKey())).append(" ]").toString();
    }

    /** Gets the right endpoint.
     *
     * @return the right endpoint, or {@code null} if there is none.
     */
    public Endpoint getRight() {
        return this.right;
    }

    /** Gets the left endpoint.
     *
     * @return the left endpoint.
     */
    public Endpoint getLeft() {
        return this.left;
    }

    /** Checks whether the right endpoint is missing.
     *
     * @return {@code true} iff the right endpoint is {@code null}.
     */
    public boolean hasNoRight() {
        // Checks only right. A null left is not reported here.
        return right == null;
    }
}
