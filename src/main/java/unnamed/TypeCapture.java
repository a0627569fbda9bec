package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type argument that a subclass gives to this class.
 */
public abstract class TypeCapture<T> {
  public final Type captureType() {
    Type superclass = getClass().getGenericSuperclass();
    Preconditions3.checkArgument(superclass instanceof ParameterizedType, "%s isn't parameterized", superclass);
    return ((ParameterizedType) superclass).getActualTypeArguments()[0];
  }
}
