/*
 * Bundles a KeyframeAnimator with four FloatKeyframeAnimation references named primary, secondary,
 * outline and shadow. The constructor assigns each one once, and each is then readable both as a
 * public final field and through a matching getter that returns the same reference.
 */
package unnamed;

public class ColorSet {
    public final FloatKeyframeAnimation primaryColor;
    public final FloatKeyframeAnimation secondaryColor;
    public final FloatKeyframeAnimation outlineColor;
    public final FloatKeyframeAnimation shadowColor;
    public final KeyframeAnimator layout;

    /**
     * Arguments are taken animator first, then primary, secondary, outline and shadow; swapping
     * two of the four same-typed animations still compiles.
     */
    public ColorSet(KeyframeAnimator animator, FloatKeyframeAnimation primary, FloatKeyframeAnimation secondary, FloatKeyframeAnimation outline, FloatKeyframeAnimation shadow) {
        layout = animator;
        primaryColor = primary;
        secondaryColor = secondary;
        outlineColor = outline;
        shadowColor = shadow;
    }

    public KeyframeAnimator getLayout() {
        return layout;
    }

    public FloatKeyframeAnimation getOutlineColor() {
        return outlineColor;
    }

    public FloatKeyframeAnimation getSecondaryColor() {
        return secondaryColor;
    }

    public FloatKeyframeAnimation getPrimaryColor() {
        return primaryColor;
    }

    public FloatKeyframeAnimation getShadowColor() {
        return shadowColor;
    }
}
