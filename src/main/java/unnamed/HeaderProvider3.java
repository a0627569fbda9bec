/*
 * Returns a map of request headers for a given RequestInfo. The result may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Provides request headers.
 */
public interface HeaderProvider3 {
    @Nullable
    Map<? extends String, ? extends String> getRequestHeaders(RequestInfo requestInfo);
}
