/*
 * Captures a type variable from the type argument of a subclass, rejecting any other captured type
 * at construction. Instances compare, hash and print by that variable alone.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import javax.annotation.CheckForNull;

@HandlerMarker
public abstract class TypeVariableCapture<T> extends TypeCapture<T> {
  public final TypeVariable<?> typeVariable;

  public TypeVariableCapture() {
    Type type = captureType();
    // Only a TypeVariable passes this check; a concrete argument such as String fails it, and the
    // message includes the type.
    Preconditions3.checkArgument(
        type instanceof TypeVariable,
        "%s should be a type variable.",
        type);
    this.typeVariable = (TypeVariable<?>) type;
  }

  /**
   * Instances are equal whenever they capture the same variable, even across different subclasses.
   */
  @Override
  public final boolean equals(@CheckForNull Object o) {
    if (o instanceof TypeVariableCapture) {
      TypeVariableCapture<?> that = (TypeVariableCapture<?>) o;
      return typeVariable.equals(that.typeVariable);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return typeVariable.hashCode();
  }

  @Override
  public String toString() {
    return typeVariable.toString();
  }
}
