package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

/**
 * This annotation can be applied to a type to indicate that
 * the fields, method arguments and method return values are non-null by default.
 *
 * @see javax.annotation.Nonnull
 */
@Nonnull
@TypeQualifierDefault({
        // The default covers fields, method return values and parameters only. RUNTIME retention
        // keeps it visible to reflection.
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER
})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@ApiCompat
public @interface NonNullByDefault2 {
}
