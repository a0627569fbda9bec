package unnamed;

/**
 * Names a type, generic ones included, by subclassing: {@code new TypeKey<List<String>>() {}}.
 */
public abstract class TypeKey<T> extends TypeCapture<T> {
}
