package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Reflection helpers. */
@HandlerMarker

public final class ReflectionUtils {

  /** Returns the part of the name before its last dot, or an empty string if there is none. */
  public static String stripClassName(String name) {
    int lastDot = name.lastIndexOf('.');
    // Example: "a.b.C" gives "a.b"; a name with no dot gives "".
    return (lastDot < 0) ? "" : name.substring(0, lastDot);
  }

  /** Returns the package name for the given class. */
  public static String getPackageName(Class<?> clazz) {
    return stripClassName(clazz.getName());
  }

  /**
   * Helper function that eagerly initializes a list of classes, each through its own class
   * loader.
   */
  public static void ensureInitialized(Class<?>... classes) {
    for (Class<?> clazz : classes) {
      try {
        // Uses each class's own loader, with initialize set to true. ClassNotFoundException is not
        // expected for a class that is already loaded, so it is rethrown as an AssertionError.
        Class.forName(clazz.getName(), true, clazz.getClassLoader());
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * Creates a proxy instance for the given interface that uses the given invocation handler for all
   * calls.
   *
   * @param interfaceType interface for which to create a proxy
   * @param invocationHandler invocation handler to delegate all calls to
   */
  public static <T> T newProxy(Class<T> interfaceType, InvocationHandler invocationHandler) {
    Preconditions3.checkNotNull(invocationHandler);
    // Proxy only accepts interfaces, so a class is rejected here with an
    // IllegalArgumentException-style check instead of failing inside Proxy.
    Preconditions3.checkArgument(interfaceType.isInterface(), "%s is not an interface", interfaceType);
    Object object =
        Proxy.newProxyInstance(
            interfaceType.getClassLoader(), new Class<?>[] {interfaceType}, invocationHandler);
    // The cast cannot fail, since the proxy implements exactly interfaceType.
    return interfaceType.cast(object);
  }
}
