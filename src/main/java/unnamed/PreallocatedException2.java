package unnamed;

public final class PreallocatedException2 extends BaseFlowException {

    public static final PreallocatedException2 SHARED_INSTANCE = new PreallocatedException2();

    static {
        // The shared instance is thrown from many places, so it carries no stack trace.
        SHARED_INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public PreallocatedException2() {
    }

    public static PreallocatedException2 ofCause(Throwable cause) {
        // When captureStackTrace is false, the cause is dropped and every caller gets the same instance.
        return captureStackTrace ? new PreallocatedException2(cause) : SHARED_INSTANCE;
    }

    public static PreallocatedException2 getInstance() {
        return captureStackTrace ? new PreallocatedException2() : SHARED_INSTANCE;
    }

    public PreallocatedException2(Throwable cause) {
        super(cause);
    }
}
