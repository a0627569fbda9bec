/*
 * Runtime-retained field annotation carrying one required string, readable through reflection on
 * Field objects.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface FieldValueAnnotation
{
  String value();
}
