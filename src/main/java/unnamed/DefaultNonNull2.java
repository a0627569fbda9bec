package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

/**
 * This annotation can be applied to a class to indicate that its unannotated fields,
 * method return values and parameters are, by default, not null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE})
@Nonnull
@TypeQualifierDefault(
        value = {ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@GwtEmulated
public @interface DefaultNonNull2 {}
