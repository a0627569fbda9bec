package unnamed;

/**
 * The reflected form of a property read without arguments ({@link ReadableProperty}).
 */
public interface KFunctionBase extends ReflectedCallable {
}
