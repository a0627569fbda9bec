package unnamed;

import android.util.Pair;

@Deprecated
public interface ErrorMapper<T extends Throwable> {
    /**
     * Yields an Integer and String pair for an error of type T.
     */
    Pair<Integer, String> mapError(T error);
}
