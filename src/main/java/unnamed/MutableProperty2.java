package unnamed;

/**
 * A property that can be written: a getter, a setter, and {@code set(receiver, value)}.
 */
public interface MutableProperty2 extends ReflectedCallable {
    Getter getGetter();

    Setter getSetter();

    void set(Object receiver, Object value);

    Object invoke(Object receiver, Object value);

    /** The value for two receivers (an extension property declared in a class). */
    Object invoke3(Object receiver1, Object receiver2);

    interface Getter extends ReadableProperty.Getter {
    }

    /** Calling it writes the property. */
    interface Setter extends ReflectedCallable {
    }
}
