/*
 * Immutable outcome that holds either a value or a Throwable; each constructor sets one of them
 * and leaves the other null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class Result<V> {

  @Nullable
  public final V value;

  @Nullable
  public final Throwable exception;

  public Result(V value) {
    this.value = value;
    this.exception = null;
  }

  public Result(Throwable exception) {
    this.exception = exception;
    this.value = null;
  }

  @Nullable
  public Throwable getException() {
    return this.exception;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Result)) {
      return false;
    } else {
      // Results are equal when this value is non-null and equals the other's value, or else when
      // both exceptions are non-null and have the same toString text. Two distinct results that
      // both hold a null value and no exception are unequal.
      Object thisValue = this.getValue();
      Object otherValue = ((Result) other).getValue();
      if (!(thisValue != null) || !thisValue.equals(otherValue)) {
        Throwable thisException = this.exception;
        Throwable otherException = ((Result) other).exception;
        if (!(thisException != null) || !(otherException != null)) {
          return false;
        } else {
          if (!thisException.toString().equals(otherException.toString())) {
            return false;
          }

          return true;
        }
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Null fields contribute 0 to the array hash.
    return Arrays.hashCode(new Object[]{this.getValue(), this.exception});
  }

  @Nullable
  public V getValue() {
    return this.value;
  }
}
