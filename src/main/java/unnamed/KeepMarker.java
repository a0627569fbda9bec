package unnamed;

import com.bytedance.component.sdk.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation retained at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface KeepMarker {
}
