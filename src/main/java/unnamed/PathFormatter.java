package unnamed;

/**
 * Formats a parsed path as a string starting with {@code $}.
 */
public final class PathFormatter {

    // Path element types.

    public static final int TYPE_INDEX = 0x0001;
    public static final int TYPE_INDEX_ALT = 0x0002;
    public static final int TYPE_FIELD = 0x0003;
    public static final int TYPE_KEY = 0x0004;
    public static final int TYPE_SPREAD = 0x0005;
    public static final int TYPE_ROOT = 0x0006;
    public static final int TYPE_UNKNOWN = 0x0007;
    public static final int TYPE_END = 0x0008;

    /**
     * Formats the parsed path.
     *
     * @param size    the size of the path.
     * @param type    the types of path elements.
     * @param key     the map keys.
     * @param index   the list indexes.
     * @return the formatted string form of the path.
     */
    public static String format(int size, int[] type,
                                String[] key, int[] index) {

        StringBuilder bld = new StringBuilder();

        bld.append('$');


        // Only index, field, key and spread types add text; other codes add nothing. A null key
        // still adds the dot. For example, types [FIELD, INDEX], keys ["a", null] and index [0, 2]
        // give "$.a[2]". Size must not exceed any array's length.
        for (int i = 0; i < size; i++) {
            switch (type[i]) {
                case TYPE_INDEX:
                case TYPE_INDEX_ALT: {
                    bld.append('[').append(index[i]).append(']');
                    break;
                }
                case TYPE_FIELD:
                case TYPE_KEY:
                case TYPE_SPREAD: {
                    bld.append('.');
                    if (key[i] != null) {
                        bld.append(key[i]);
                    }
                    break;
                }
            }
        }


        return bld.toString();
    }
}
