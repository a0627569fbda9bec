/*
 * Declares ways to run work under a time limit: a timed proxy for an interface, and Callable or
 * Runnable calls. Each comes in a form that may be interrupted and a form that runs
 * uninterruptibly.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@NonNullFieldsAndMethods
@MockAdvice("Use FakeTimeLimiter")
@TypeMarker
@DoNotShrink
public interface TimeLimiter {
    <T> T newProxy(T target, Class<T> interfaceType, long timeoutDuration, TimeUnit timeoutUnit);

    /**
     * Declares no InterruptedException, unlike callWithTimeout; failures of the callable surface
     * as ExecutionException.
     */
    @CheckedAnnotation
    <T> T callUninterruptiblyWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException, ExecutionException;

    @CheckedAnnotation
    <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException, InterruptedException, ExecutionException;

    void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException, InterruptedException;

    /**
     * Declares only TimeoutException; the interruptible runWithTimeout also declares
     * InterruptedException.
     */
    void runUninterruptiblyWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) throws TimeoutException;
}
