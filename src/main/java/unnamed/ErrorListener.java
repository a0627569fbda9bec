package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callback that receives an error message and its optional cause.
 */
public interface ErrorListener {

    /**
     * line is never null; exception is null when there is no cause.
     */
    void onError(
            @NonNull String line,
            @Nullable Throwable exception
    );
}
