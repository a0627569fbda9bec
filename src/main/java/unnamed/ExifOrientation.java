package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int holding an EXIF orientation value.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ExifOrientation {
}
