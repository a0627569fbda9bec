/*
 * Marker annotation for types and methods with two flags that default to false; class retention
 * keeps it in bytecode but not for runtime reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@ApiCompat
public @interface ApiCompat {
    boolean emulated() default false;

    boolean serializable() default false;
}
