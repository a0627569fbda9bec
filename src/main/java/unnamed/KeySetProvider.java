package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Provides access to a set of {@link MediaKey} keys.
 */
public interface KeySetProvider {

    /**
     * Returns the keys of this provider.
     */
    @NonNull
    Set<MediaKey> getKeys();
}
