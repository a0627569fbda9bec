package unnamed;

import java.util.Collection;

public final class IntArrays {
    /**
     * The values in the collection's iteration order; an empty collection gives an empty array.
     */
    public static int[] toIntArray(Collection<Integer> list) {
        if (list == null || list.isEmpty()) {
            return new int[0];
        }
        int[] result = new int[list.size()];
        int i = 0;
        for (Integer integer : list) {
            result[i++] = integer;
        }
        return result;
    }
}
