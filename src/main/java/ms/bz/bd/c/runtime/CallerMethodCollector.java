/*
 * Resolves the methods behind three recent call frames of the throwable kept in the shared
 * exception holder. Each match is returned as a reflective Method object. It returns null when no
 * throwable is stored or when the stack trace is too short.
 */
package ms.bz.bd.c.runtime;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

final class CallerMethodCollector extends Dispatcher.Handler {
    public CallerMethodCollector() {}

    // Collects the declared methods named by stack frames 1 to 3 of the captured throwable.
    @Override
    public final Object handle(long i, String str, Object obj) throws Throwable {
        Throwable throwable = ExceptionHolder.getInstance().getThrowable();
        if (throwable == null) {
            return null;
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Frames 1 to 3 are read, so at least four elements are needed, and frame 0 is skipped.
        if (stackTrace.length < 4) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i2 = 1; i2 < 4; i2++) {
            StackTraceElement stackTraceElement = stackTrace[i2];
            if (!(stackTraceElement == null || TextUtils.isEmpty(stackTraceElement.getClassName()))) {
                // If the class cannot be loaded, Class.forName throws ClassNotFoundException,
                // which leaves handle.
                Class<?> cls = Class.forName(stackTrace[i2].getClassName());
                String methodName = stackTrace[i2].getMethodName();
                ArrayList arrayList2 = new ArrayList();
                if (!TextUtils.isEmpty(methodName)) {
                    // Every declared method with the frame's name is added, because a stack frame
                    // carries no parameter types to tell overloads apart.
                    for (Method method : cls.getDeclaredMethods()) {
                        if (method != null && method.getName().equals(methodName)) {
                            arrayList2.add(method);
                        }
                    }
                }
                arrayList.addAll(arrayList2);
            }
        }
        return arrayList;
    }
}
