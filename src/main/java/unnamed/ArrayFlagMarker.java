/*
 * Meta-annotation kept only in source, carrying an int array and a boolean flag, defaulting to
 * empty and false.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ArrayFlagMarker {
    int[] value() default {};

    boolean flag() default false;
}
