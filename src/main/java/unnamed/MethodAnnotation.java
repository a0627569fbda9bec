/*
 * Marks a constructor or method with one required string; with no retention given, CLASS retention
 * applies.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface MethodAnnotation {
    String value();
}
