/*
 * Member-less marker annotation, allowed only on methods and recorded in generated Javadoc.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(value={ElementType.METHOD})
public @interface DocumentedMethodMarker {
}
