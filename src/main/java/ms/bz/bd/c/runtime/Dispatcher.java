package ms.bz.bd.c.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes numbered requests to the Handler registered for that number.
 */
public final class Dispatcher {

    public static final Map<Long, Handler> handlers = new ConcurrentHashMap<>();

    public static void register(long code, Handler handler) {
        handlers.put(code, handler);
    }

    /**
     * The handler's answer, or null when no handler is registered for the code.
     */
    public static Object dispatch(long code, String str, Object obj) throws Throwable {
        Handler handler = handlers.get(code);
        return handler == null ? null : handler.handle(code, str, obj);
    }

    public abstract static class Handler {
        public abstract Object handle(long code, String str, Object obj) throws Throwable;
    }
}
