/*
 * Map from a class to an instance of that class, where getInstance and putInstance carry the type
 * so callers need no cast; both methods may return null.
 */
package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

@DoNotMock("Use ImmutableClassToInstanceMap or MutableClassToInstanceMap")
@ClassMarker2
@ApiCompat
public interface ClassToInstanceMap<B> extends Map<Class<? extends B>, B> {
	@CheckForNull
	<T extends B> T getInstance(Class<T> type);

	@CheckForNull
	@CheckedAnnotation
	<T extends B> T putInstance(Class<T> type, T value);
}
