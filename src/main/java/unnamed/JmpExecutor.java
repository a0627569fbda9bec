/*
 * After the base step, reads a target from the context and jumps to it, returning 1.
 */
package unnamed;

public class JmpExecutor extends BaseValidator {
    public static final String TAG = "JmpExecutor_TMTEST";

    @Override
    public int execute(Object obj) {
        super.execute(obj);
        int target = context.readInt();
        context.jumpTo(target);
        return 1;
    }
}
