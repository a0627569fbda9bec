package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.annotation.CheckForNull;

/** An {@link InvocationHandler} that answers some {@link Object} methods of a proxy itself
 * and routes every other call to the abstract {@link #handle}. The methods answered here are
 * <ul>
 * <li>hashCode with no arguments, which is delegated to this object;
 * <li>equals with a single Object argument, which returns false for {@code null}, true for
 *     the same reference, and otherwise true only if the other argument is an instance of the
 *     proxy's class or a proxy with the same interfaces, and this handler equals the other's
 *     invocation handler;
 * <li>toString with no arguments, which is delegated to this object.
 * </ul>
 * <p>Any other call passes a non-null argument array to {@link #handle}, and its result is
 * returned unchanged.
 */
@HandlerMarker
public abstract class ProxyHandlerBase implements InvocationHandler {
    /**
     * Shared zero-length array passed to handle whenever a call has no arguments.
     */
    public static final Object[] EMPTY_ARGS= new Object[0];
    public ProxyHandlerBase() {
    }

    /** Checks whether an instance is an instance of a target class or a proxy with the
     * same interfaces as the target.
     *
     * @param instance the object to test.
     * @param target the class to test.
     *
     * @return {@code true} if {@code instance} is an instance of the target class or a proxy
     *      whose interfaces are the same as those of the target; {@code false} otherwise.
     */
    public static boolean isInstanceOrProxy(
            final Object instance, final Class<?> target) {
        // instance must be non-null. isInstance(null) is false, so the second operand then calls
        // getClass on null. Arrays.equals needs the same interfaces in the same order.
        return target.isInstance(instance) ||
                (Proxy.isProxyClass(instance.getClass()) &&
                 Arrays.equals(instance.getClass().getInterfaces(), target.getInterfaces())
                );
    }

    /**
     * invoke compares handlers with this method, so a subclass that overrides it decides when two
     * proxies are equal. By default only proxies sharing this handler are equal.
     */
    @Override
    public boolean equals(final @CheckForNull Object other) {
        return super.equals(other);
    }

    @Override
    public int hashCode() { return super.hashCode(); }

    /** The proxied method handler.
     *
     * @param proxy the proxy from which the call was made.
     * @param method the method that is the target of the call.
     * @param args the arguments passed into the method, or {@code null} if none were given.
     */
    @Override @CheckForNull public final Object invoke(final Object proxy, final Method method, @CheckForNull Object[] args)
    throws Throwable {
        // Null args is normalised here, so the length checks below work and handle always gets a
        // non-null array.
        if (args == null) { args= EMPTY_ARGS; }
        if (args.length == 0 && method.getName().equals("hashCode")) { return this.hashCode(); }
        // The Object parameter check leaves an overload such as equals(String) to be passed on to
        // handle.
        if (args.length == 1 && method.getName().equals("equals") && method.getParameterTypes()[0] == Object.class) {
            final Object other= args[0];
            // Null must be rejected here, because isInstanceOrProxy would throw on it.
            if (other == null) { return false; }
            else if (proxy == other) { return true; }
            else {
                // Proxy.getInvocationHandler needs a proxy. The first operand holds other to the
                // proxy's class or to a proxy with the same interfaces.
                return (isInstanceOrProxy(other, proxy.getClass()) &&
                        ProxyHandlerBase.this.equals(Proxy.getInvocationHandler(other))
                       );
            }
        }
        if (args.length == 0 && method.getName().equals("toString")) { return this.toString(); }

        final Object result= this.<RuntimeException> handle(proxy, method, args);
        return result;
    }

    @Override public String toString() {
        return super.toString();
    }

    /** Delegates proxy method calls.
     *
     * @param proxy the proxy from which the call was made.
     * @param method the method that is the target of the call.
     * @param args the arguments passed into the method.
     */
    @CheckForNull
    public abstract Object handle(final Object proxy, final Method method, final Object[] args) throws Throwable;
}
