/*
 * Validates input lines, which may throw IOException, and exposes a typed result.
 */
package unnamed;

import java.io.IOException;

@NonNullByDefault2
@ClassMarkerFour
@DoNotShrink
public interface ResultTask<T> {
    @Result2
    T getResult();

    @CheckedAnnotation
    boolean validate(String line) throws IOException;
}
