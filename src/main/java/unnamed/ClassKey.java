/*
 * Composite key of two required classes and an optional third, compared and hashed over all three
 * slots; the public fields and setters let one instance be refilled in place.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClassKey {

    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves every slot null, so setPair or setAll must run before equals or hashCode, which call
     * methods on first and second.
     */
    public ClassKey() {
    }

    public ClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        setPair(first, second);
    }

    public ClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        setAll(first, second, third);
    }

    public void setPair(@NonNull Class<?> first, @NonNull Class<?> second) {
        // Clears the third slot, so a key refilled after a three-class setAll compares as a pair.
        setAll(first, second, null);
    }

    public void setAll(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClassKey classKey = (ClassKey) o;
        if (!first.equals(classKey.first)) return false;
        if (!second.equals(classKey.second)) return false;
        return CopyUtils.bothNullOrEqual(third, classKey.third);
    }

    @Override
    public int hashCode() {
        // Combines the slots with multiplier 31, with a null third adding 0; changing a field
        // while the key sits in a hash map changes this value.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
