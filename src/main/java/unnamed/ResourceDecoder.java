/*
 * Contract for turning a T source into a nullable CacheEntry of Z at a given size; handles reports
 * whether a source is accepted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z>
{
	@Nullable
	CacheEntry<Z> decode(@NonNull T source, int width, int height, @NonNull OptionMap options) throws IOException;
	boolean handles(@NonNull T source, @NonNull OptionMap options) throws IOException;
}
