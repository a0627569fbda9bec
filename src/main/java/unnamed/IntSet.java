package unnamed;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;

@Deprecated
public final class IntSet {
    public final SparseBooleanArray values;

    public IntSet(SparseBooleanArray values) {
        this.values = values;
    }

    /**
     * 指定index是否存在set内
     *
     * @param index 索引
     * @return true 存在 false 不存在
     */
    public boolean contains(int index) {
        return values.get(index);
    }

    /**
     * 判断两个{@link IntSet}对象是否包含相同的元素
     *
     * @param o {@link IntSet}对象
     * @return true 元素相同 false 元素不同
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntSet)) {
            return false;
        }
        IntSet intSet = (IntSet) o;
        // Before API 24, SparseBooleanArray does not override equals, so the keys are compared one
        // by one. Keys are kept sorted, so equal sets yield equal sequences. This path ignores the
        // stored booleans.
        if (Util.SDK_INT < 24) {
            if (size() != intSet.size()) {
                return false;
            }

            for (int i = 0; i < size(); i++) {
                if (elementAt(i) != intSet.elementAt(i)) {
                    return false;
                }
            }

            return true;
        }
        return values.equals(intSet.values);
    }

    /**
     * 计算values哈希
     *
     * @return values哈希
     */
    @Override
    public int hashCode() {
        // This is the pre-24 counterpart of equals. For keys {2, 5}: 2, then 31*2+2 = 64, then
        // 31*64+5 = 1989.
        if (Util.SDK_INT < 24) {
            int hashCode = size();
            for (int i = 0; i < size(); i++) {
                hashCode = 31 * hashCode + elementAt(i);
            }
            return hashCode;
        }
        return values.hashCode();
    }

    /**
     * 获取对应index对应value的key
     *
     * @param index index索引
     * @return 对应value的key
     */
    public int elementAt(int index) {
        // Valid indices are 0 to size()-1. The index is a position in the sorted keys, not a
        // member value.
        Assertions.checkIndex(index, 0, size());
        return values.keyAt(index);
    }

    /**
     * values中是否存在一组index所定位的value
     *
     * @param indices 索引
     * @return true 存在相同value false 不存在相同value
     */
    public boolean containsAny(int... indices) {
        // An empty argument list returns false.
        for (int index : indices) {
            if (contains(index)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回set的size大小
     *
     * @return set的size大小
     */
    public int size() {
        return values.size();
    }

    /**
     * A builder for {@link IntSet}.
     * 构造内部类
     */
    public static final class IntSetBuilder {

        /**
         * The built IntSet holds this same array, not a copy. The built flag exists so that later
         * add or remove calls cannot change an IntSet that has already been returned.
         */
        public final SparseBooleanArray values;
        public boolean built;

        /** Creates a builder with an initially empty set. */
        public IntSetBuilder() {
            values = new SparseBooleanArray();
        }

        /**
         * Adds an item to the set builder.
         *
         * @param item The item to add.
         * @return This set builder.
         */
        @CheckResult
        public IntSetBuilder add(int item) {
            Assertions.checkState(!built);
            // append is cheapest for ascending items, but any order is accepted. Adding a
            // duplicate leaves a single entry.
            values.append(item, true);
            return this;
        }

        /**
         * Adds items to the set builder.
         *
         * @param items The items to add.
         * @return This set builder.
         */
        @CheckResult
        public IntSetBuilder addAll(int... items) {
            for (int item : items) {
                add(item);
            }
            return this;
        }

        /**
         * Adds the items from an {@link IntSet} to the set builder.
         *
         * @param intSet The {@link IntSet} of items to add.
         * @return This set builder.
         */
        @CheckResult
        public IntSetBuilder addSet(IntSet intSet) {
            for (int i = 0; i < intSet.size(); i++) {
                add(intSet.elementAt(i));
            }
            return this;
        }

        /**
         * Adds an item to the set builder if the given {@code condition} is true. Else does nothing.
         *
         * @param item The item to add if {@code condition} is true.
         * @param condition The condition which decides whether or not {@code item} gets added.
         * @return This set builder.
         */
        @CheckResult
        public IntSetBuilder addIf(int item, boolean condition) {
            return condition ? add(item) : this;
        }

        /**
         * Removes an item from the set builder if present.
         *
         * @param item The item to remove.
         * @return This set builder.
         */
        @CheckResult
        public IntSetBuilder remove(int item) {
            Assertions.checkState(!built);
            // Removing an item that is absent does nothing.
            values.delete(item);
            return this;
        }

        /**
         * Removes items from the set builder.
         *
         * @param items The items to remove.
         * @return This set builder.
         */
        @CheckResult
        public IntSetBuilder removeAll(int... items) {
            for (int item : items) {
                remove(item);
            }
            return this;
        }

        /**
         * Removes an item from the set builder if the given {@code condition} is true. Else does nothing.
         *
         * @param item The item to remove if {@code condition} is true.
         * @param condition The condition which decides whether or not {@code item} gets removed.
         * @return This set builder.
         */
        @CheckResult
        public IntSetBuilder removeIf(int item, boolean condition) {
            return condition ? remove(item) : this;
        }

        /**
         * Builds an {@link IntSet} instance with the added items.
         *
         * @return A new {@link IntSet} instance.
         */
        public IntSet build() {
            // build can be called only once per builder. A second call fails the state check.
            Assertions.checkState(!built);
            built = true;
            return new IntSet(values);
        }
    }
}
