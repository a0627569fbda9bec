package unnamed;

import com.google.j2objc.annotations.Weak;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;

/**
 * A subscriber method on a specific object, plus the executor that should be used for dispatching
 * events to it.
 *
 * <p>Two subscribers are equivalent when they refer to the same method on the same object (not
 * class).
 */
@Marker
public class EventSubscriber {

    /**
     * The event bus this subscriber belongs to.
     */
    @Weak public EventBus bus;

    /**
     * The object with the subscriber method.
     */
    @NestedMarker public final Object target;

    /**
     * Subscriber method.
     */
    public final Method method;

    /**
     * Executor to use for dispatching events to this subscriber.
     */
    public final Executor executor;

    public static boolean hasSubscribeAnnotation(Method method) {
      return method.getAnnotation(MethodMarker.class) != null;
    }

    public EventSubscriber(EventBus bus, Object target, Method method) {
        this.bus = bus;
        this.target = Preconditions3.checkNotNull(target);
        this.method = method;
        // Lets the bus invoke subscriber methods that are not public.
        method.setAccessible(true);
        // The executor is read once here, so later changes on the bus do not affect this
        // subscriber.
        this.executor = bus.getExecutor();
    }

    /**
     * Dispatches {@code event} to this subscriber using the proper executor.
     */
    public final void dispatchEvent(final Object event) {
        // Runs asynchronously on the captured executor. Exceptions from the subscriber never reach
        // the caller.
        executor.execute(() -> dispatchSafely(event));
    }

    private void dispatchSafely(Object event) {
        try {
            invokeMethod(event);
        } catch (InvocationTargetException e) {
            // The subscriber's own exception is unwrapped and passed to the bus together with its
            // dispatch context.
            bus.handleSubscriberException(e.getCause(), createProducer(event));
        }
    }

    /**
     * Invokes the subscriber method. This method can be overridden to make the invocation
     * synchronized.
     */
    @NestedMarker
    public void invokeMethod(Object event) throws InvocationTargetException {
        try {
          // A null event is rejected here, before the method is reached.
          method.invoke(target, Preconditions3.checkNotNull(event));
        } catch (IllegalArgumentException e) {
          throw new Error("Method rejected target/argument: " + event, e);
        } catch (IllegalAccessException e) {
          throw new Error("Method became inaccessible: " + event, e);
        } catch (InvocationTargetException e) {
          // Errors thrown by the subscriber propagate as they are instead of going to the bus
          // exception handler.
          if (e.getCause() instanceof Error) {
            throw (Error) e.getCause();
          }
          throw e;
        }
    }

    /**
     * Gets the context for the given event.
     */
    public final AdErrorInfo createProducer(Object event) {
        return new AdErrorInfo(bus, event, target, method);
    }

    @Override
    public final int hashCode() {
        // Uses the target's identity hash to stay consistent with the identity comparison in
        // equals.
        return (31 + method.hashCode()) * 31 + System.identityHashCode(target);
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof EventSubscriber) {
            EventSubscriber that = (EventSubscriber) obj;
            // Targets are compared by identity, not by equals()
            return target == that.target && method.equals(that.method);
        }
        return false;
    }

    /**
     * Creates a {@code EventSubscriber} for {@code method} on {@code listener}.
     */
    public static EventSubscriber create(EventBus bus, Object listener, Method method) {
        // Methods annotated with MethodMarker get a plain subscriber. All others are wrapped so
        // calls are serialized.
        return hasSubscribeAnnotation(method)
                ? new EventSubscriber(bus, listener, method)
                : new SynchronizedSubscriber(bus, listener, method);
    }

    /**
     * {@link EventSubscriber} that synchronizes invocations of a method to ensure that only one thread
     * may enter the method at a time.
     */
    @NestedMarker
    public static final class SynchronizedSubscriber extends EventSubscriber {

        public SynchronizedSubscriber(EventBus bus, Object target, Method method) {
            super(bus, target, method);
        }

        @Override
        public void invokeMethod(Object event) throws InvocationTargetException {
            // The lock is this subscriber instance. Separately created subscribers for the same
            // method and target do not share it.
            synchronized (this) {
                super.invokeMethod(event);
            }
        }
    }
}
