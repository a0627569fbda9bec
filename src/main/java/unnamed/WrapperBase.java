package unnamed;

@ClassMarker2
@ApiCompat
abstract public class WrapperBase {
    /**
     * Delegates to delegate(), so a null value makes toString throw NullPointerException.
     */
    @Override
    public String toString() {
        return delegate().toString();
    }

    /**
     * Must return non-null for toString to work.
     */
    public abstract Object delegate();
}
