/*
 * Declares a sink for typed values: ints, longs, doubles, strings, pairs of long bounds, and
 * object data taken from an ExtractorInput. Alongside the writes it offers queries on an int flags
 * value.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
public interface DataSink {

  /**
   * The type codes are the consecutive ints 0 through 5, with the null type at 0.
   */
  int TYPE_NULL = 0;
  int TYPE_INT = 1;
  int TYPE_STRING = 2;
  int TYPE_LONG = 3;
  int TYPE_DOUBLE = 4;
  int TYPE_BOOLEAN = 5;

  /**
   * Only writeInt takes no flags argument; every other write, and both queries, take flags as
   * their first parameter.
   */
  void writeInt(int value) throws EncodeException;

  boolean isPresent(int flags);
  void writeLong(int flags, long value) throws EncodeException;

  void writeDouble(int flags, double value) throws EncodeException;

  void writeObject(int flags, int nFrags, ExtractorInput source) throws IOException;

  int readInt(int flags);

  void writeString(int flags, String value) throws EncodeException;

  void writeRange(int flags, long startExclusive, long endExclusive) throws EncodeException;

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface TypeAnnotation {}
}
