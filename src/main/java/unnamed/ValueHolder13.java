/*
 * Holds one string: setValue takes a non-null value, while getValue may return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ValueHolder13 {

    void setValue(@NonNull String value);

    @Nullable
    String getValue();
}
