package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares event names for a type, along with a bundle name, a lazy flag and a scope.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface EventConfig {

    String bundleName() default "android-phone-mobilesdk-quinox";

    ScopeType scope() default ScopeType.EMPTY;

    /**
     * The only element without a default, so every use must list its events.
     */
    String[] events();

    boolean isLazy() default true;

}
