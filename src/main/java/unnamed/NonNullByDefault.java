package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

/**
 * <p>javax.annotation.Nonnull が {@link TypeQualifierDefault} と一緒に付与されていると、
 * そのアノテーションを配置したスコープ内では全ての型（フィールド・メソッド・パラメータ）が
 * 明示的に無効化されない限り「非 null」扱いになる。</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Nonnull
@TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@ApiCompat
public @interface NonNullByDefault {
}
