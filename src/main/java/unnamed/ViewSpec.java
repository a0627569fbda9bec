/*
 * Pairs an Android View with an int type and an optional tag in an immutable value object, built
 * either through the deprecated constructors or through the nested builder. ViewTypeUse has SOURCE
 * retention, so it is dropped after compilation and nothing at runtime checks that type is one of
 * the TYPE_ constants.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明类代表了一个 View
 */
@Deprecated
public final class ViewSpec {

    /**
     * view 中的有效类型
     */
    @Documented
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
            ElementType.LOCAL_VARIABLE, ElementType.TYPE_USE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewTypeUse {
    }

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;


    public final View view;

    public final @ViewTypeUse
    int type;

    public final @Nullable
    String tag;

    /**
     * @deprecated 详见 {@link ViewSpecBuilder}
     */
    @Deprecated
    public ViewSpec(View view, @ViewTypeUse int type) {
        // Delegates with a null tag, so this equals the three-argument form with the tag left out.
        this(view, type, null);
    }

    /**
     * @deprecated 详见 {@link ViewSpecBuilder}
     */
    @Deprecated
    public ViewSpec(View view, @ViewTypeUse int type, @Nullable String tag) {
        this.view = view;
        this.type = type;
        this.tag = tag;
    }

    public static final class ViewSpecBuilder {

        public final View view;
        public @ViewTypeUse
        final int type;
        public @Nullable
        String tag;

        public ViewSpecBuilder(View view, @ViewTypeUse int type) {
            this.view = view;
            this.type = type;
        }

        /**
         * Each call creates a new ViewSpec from the current fields, so later setTag calls do not
         * alter specs already built.
         */
        public ViewSpec build() {
            return new ViewSpec(view, type, tag);
        }

        /**
         * Returns the same builder for chaining; calling it again overwrites the previous tag.
         */
        @CanIgnoreReturnValue
        public ViewSpecBuilder setTag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }


    }
}
