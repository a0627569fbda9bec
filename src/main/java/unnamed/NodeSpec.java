package unnamed;

import androidx.annotation.Nullable;

/**
 * A merge-paths item of a shape layer: how the paths before it are combined into one.
 */
public class NodeSpec {

    /** How paths are combined; ids as the animation JSON numbers them. */
    public enum Mode {
        MERGE,
        ADD,
        SUBTRACT,
        INTERSECT,
        EXCLUDE_INTERSECTIONS;

        /** 1 is MERGE up to 5 for EXCLUDE_INTERSECTIONS; any other id gives MERGE. */
        public static Mode forId(int id) {
            switch (id) {
                case 2:
                    return ADD;
                case 3:
                    return SUBTRACT;
                case 4:
                    return INTERSECT;
                case 5:
                    return EXCLUDE_INTERSECTIONS;
                default:
                    return MERGE;
            }
        }
    }

    public final String name;
    @Nullable
    public final Mode mode;
    public final boolean hidden;

    public NodeSpec(String name, @Nullable Mode mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }
}
