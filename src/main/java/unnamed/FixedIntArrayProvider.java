package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link ItemSizing.SizeProvider} that returns the same pair of values for every item.
 */
public class FixedIntArrayProvider<T> implements ItemSizing.SizeProvider<T> {

    /**
     * The same array is returned for every item, so writing into it changes the size for all of
     * them.
     */
    public final int[] span;

    public FixedIntArrayProvider(int size, int count) {
        // Index 0 holds size and index 1 holds count.
        span = new int[]{size, count};
    }

    @Nullable
    @Override
    public int[] getSize(@NonNull T t, int i, int recyclerViewWidth) {
        return span;
    }
}
