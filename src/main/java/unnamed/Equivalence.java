/*
 * Defines a pluggable notion of equality and hashing: subclasses implement doEquivalent and doHash
 * for non-null values, while the final equivalent and hash methods add the null handling around
 * them. The derived views are a predicate fixed to one target, a wrapper that uses the equivalence
 * in its own equals and hashCode, a pairwise view over iterables and a view through a function.
 * Each of them holds this equivalence and calls back into it. Two singleton implementations cover
 * plain equals/hashCode comparison and identity-only comparison, and each resolves to its single
 * instance on deserialization.
 */
package unnamed;

import java.io.Serializable;

import javax.annotation.CheckForNull;

@ApiCompat
@ClassMarker
public abstract class Equivalence<T> {

    /**
     * The returned equivalence matches two values only when they are the same reference, because
     * its doEquivalent always answers false.
     */
    public static Equivalence<Object> never() {
        return NeverEquivalence.INSTANCE;
    }

    public static Equivalence<Object> natural() {
        return NaturalEquivalence.INSTANCE;
    }

    /**
     * Reached through equivalent only with two non-null, non-identical arguments, so
     * implementations need no null checks.
     */
    @ModifierRestriction
    public abstract boolean doEquivalent(T value1, T value2);

    public final boolean equivalent(@CheckForNull T value1, @CheckForNull T value2) {
        // The same reference, including both null, gives true without calling doEquivalent, and
        // exactly one null gives false, so equivalent(null, "a") is false.
        return value1 == value2 || value1 != null && value2 != null && this.doEquivalent(value1, value2);
    }

    /**
     * Reached through hash only with a non-null value; results must agree with doEquivalent,
     * because Wrapper relies on equivalent values hashing alike.
     */
    @ModifierRestriction
    public abstract int doHash(T value);

    public final int hash(@CheckForNull T value) {
        return value == null ? 0 : this.doHash(value);
    }

    public final Predicate<T> equivalentTo2(@CheckForNull T target) {
        return new EquivalentToPredicate<>(this, target);
    }

    @ApiCompat(
            serializable = true
    )
    public final <S extends T> Equivalence<Iterable<S>> pairwise() {
        return new PairwiseEquivalence(this);
    }

    public final <S extends T> Wrapper<S> wrap2(@NotNull S reference) {
        return new Wrapper(this, reference);
    }

    public final <F> Equivalence<F> transform(EdgeSpec<? super F, ? extends T> function) {
        return new FunctionalEquivalence(function, this);
    }

    public static final class EquivalentToPredicate<T> implements Predicate<T>, Serializable {
        public static final long serialVersionUID = 0L;
        public final Equivalence<T> equivalence;
        @CheckForNull
        public final T target;

        public EquivalentToPredicate(Equivalence<T> equivalence, @CheckForNull T target) {
            // The equivalence is required to be non-null, but a null target is allowed.
            this.equivalence = Preconditions3.checkNotNull(equivalence);
            this.target = target;
        }

        @Override
        public boolean apply(@CheckForNull T input) {
            // A null input matches only a null target, by the null rules in equivalent.
            return this.equivalence.equivalent(input, this.target);
        }

        @Override
        public boolean equals(@CheckForNull Object obj) {
            if (this == obj) {
                return true;
            } else {
                if (obj instanceof EquivalentToPredicate) {
                    EquivalentToPredicate<?> that = (EquivalentToPredicate) obj;
                    // Two predicates are equal only when both their equivalences and their targets
                    // are equal.
                    return this.equivalence.equals(that.equivalence) && Objects2.equal(this.target, that.target);
                }

                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects2.hash(new Object[]{this.equivalence, this.target});
        }

        @Override
        public String toString() {
            String equivalenceString = String.valueOf(this.equivalence);
            String targetString = String.valueOf(this.target);
            // The extra capacity of 15 covers ".equivalentTo(" (14 characters) plus ")" (1).
            return (new StringBuilder(15 + equivalenceString.length() + targetString.length())).append(equivalenceString).append(".equivalentTo(").append(targetString).append(")").toString();
        }
    }

    public static final class Wrapper<T> implements Serializable {
        public static final long serialVersionUID = 0L;
        public final Equivalence<? super T> equivalence;
        @NotNull
        public final T reference;

        public Wrapper(Equivalence<? super T> equivalence, @NotNull T reference) {
            this.equivalence = Preconditions3.checkNotNull(equivalence);
            this.reference = reference;
        }

        @NotNull
        public T get() {
            return this.reference;
        }

        @Override
        public boolean equals(@CheckForNull Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof Wrapper) {
                    Wrapper<?> that = (Wrapper) obj;
                    // Wrappers built from unequal equivalences are never equal, even when their
                    // references match.
                    if (this.equivalence.equals(that.equivalence)) {
                        return this.equivalence.equivalent(this.reference, (T) that.reference);
                    }
                }

                return false;
            }
        }

        @Override
        public int hashCode() {
            // Hashing goes through the same equivalence that equals uses, so equal wrappers get
            // equal hash codes.
            return this.equivalence.hash(this.reference);
        }

        @Override
        public String toString() {
            String equivalenceString = String.valueOf(this.equivalence);
            String referenceString = String.valueOf(this.reference);
            // The extra capacity of 7 covers ".wrap(" (6 characters) plus ")" (1).
            return (new StringBuilder(7 + equivalenceString.length() + referenceString.length())).append(equivalenceString).append(".wrap(").append(referenceString).append(")").toString();
        }
    }

    public static final class NaturalEquivalence extends Equivalence<Object> implements Serializable {
        public static final NaturalEquivalence INSTANCE = new NaturalEquivalence();
        public static final long serialVersionUID = 1L;

        @Override
        public boolean doEquivalent(Object left, Object right) {
            return left.equals(right);
        }

        @Override
        public int doHash(Object object) {
            return object.hashCode();
        }

        /**
         * Deserialization returns the shared singleton instead of a new copy.
         */
        public final Object readResolve() {
            return INSTANCE;
        }

    }

    public static final class NeverEquivalence extends Equivalence<Object> implements Serializable {
        public static final NeverEquivalence INSTANCE = new NeverEquivalence();
        public static final long serialVersionUID = 1L;

        @Override
        public boolean doEquivalent(Object left, Object right) {
            return false;
        }

        @Override
        public int doHash(Object object) {
            // Identity hashing matches the identity-only equality, which equivalent gets from its
            // reference check.
            return System.identityHashCode(object);
        }

        public final Object readResolve() {
            return INSTANCE;
        }
    }
}
