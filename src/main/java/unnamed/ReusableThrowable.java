/*
 * Exception whose factories build a new instance only when BaseFlowException.captureStackTrace is
 * set; otherwise they return one shared instance, whose stack trace the static initializer
 * empties.
 */
package unnamed;

public final class ReusableThrowable extends BaseFlowException {
    public static final ReusableThrowable SHARED_INSTANCE = new ReusableThrowable();

    static {
        // The shared instance carries no stack trace.
        SHARED_INSTANCE.setStackTrace(BaseFlowException.EMPTY_STACK_TRACE);
    }

    public ReusableThrowable() {
        super();
    }

    public static ReusableThrowable newWithCause(Throwable cause) {
        // On the shared path the cause is dropped.
        return BaseFlowException.captureStackTrace ? new ReusableThrowable(cause) : SHARED_INSTANCE;
    }

    public static ReusableThrowable create() {
        return BaseFlowException.captureStackTrace ? new ReusableThrowable() : SHARED_INSTANCE;
    }

    public ReusableThrowable(Throwable cause) {
        super(cause);
    }
}
