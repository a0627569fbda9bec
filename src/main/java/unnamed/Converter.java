/*
 * Maps an animation progress of type T to a value of that type.
 */
package unnamed;

public interface Converter<T> {
    T apply(AnimationProgress<T> animationProgress);
}
