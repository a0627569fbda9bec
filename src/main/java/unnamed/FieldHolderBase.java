/*
 * Abstract base that holds an immutable int code, set once at construction.
 */
package unnamed;

public abstract class FieldHolderBase {
    public final int code;

    public FieldHolderBase(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
