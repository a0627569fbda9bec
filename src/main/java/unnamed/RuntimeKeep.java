/*
 * Marker annotation with no members, kept at run time so reflection can detect it.
 */
package unnamed;

import com.bytedance.component.sdk.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface RuntimeKeep {
}
