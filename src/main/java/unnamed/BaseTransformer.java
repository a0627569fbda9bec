/*
 * Animation base whose keyframe type and output type are both T, passing keyframes straight to
 * Animation2.
 */
package unnamed;

import java.util.List;

public abstract class BaseTransformer<T> extends Animation2<T, T> {
	public BaseTransformer(List<? extends Keyframe<T>> keyframes) {
		super(keyframes);
	}
}
