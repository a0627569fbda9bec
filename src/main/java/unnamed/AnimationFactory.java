/*
 * Supplies the transition for a loaded resource. Each constructor wraps an animation instance, a
 * resource id or a provider into one AnimationProvider. build hands back a single cached
 * ViewAnimationTransition that uses that provider. Memory-cache loads, and any resource that is
 * not the first, get the shared empty transition instead, so only first loads from other sources
 * animate.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/*
 * Builds transitions that play an animation.
 */
public class AnimationFactory<R> implements AnimationFactoryContract<R> {
    public final ViewAnimationTransition.AnimationProvider animationFactory;
    /**
     * Created lazily by build, then reused for every later animated load, so all of them share one
     * transition object.
     */
    public AnimationTransition<R> transition;

    public AnimationFactory(Animation animation) {
        this(new InstanceAnimationFactory(animation));
    }

    public AnimationFactory(int animationId) {
        this(new ResourceAnimationFactory(animationId));
    }

    public AnimationFactory(ViewAnimationTransition.AnimationProvider factory) {
        this.animationFactory = factory;
    }

    /*
     * Returns no transition for memory-cache loads or when not the first resource,
     * otherwise the lazily created animation transition.
     */
    @Override
    public AnimationTransition<R> build(LoadSource dataSource, boolean isFirstResource) {
        // Example: a first resource read from memory cache gets no animation, and neither does a
        // second resource loaded from disk.
        if (dataSource == LoadSource.MEMORY_CACHE || !isFirstResource) {
            return EmptyTransition.get();
        }

        if (transition == null) {
            transition = new ViewAnimationTransition<R>(animationFactory);
        }
        return transition;
    }

    /*
     * Loads the animation from a resource id.
     */
    public static class ResourceAnimationFactory implements ViewAnimationTransition.AnimationProvider {
        public final int animationId;

        public ResourceAnimationFactory(int animationId) {
            this.animationId = animationId;
        }

        @Override
        public Animation create(Context context) {
            // Inflates a new Animation from the given context on every call, so each run gets its
            // own instance.
            return AnimationUtils.loadAnimation(context, animationId);
        }
    }

    /*
     * Always returns the same animation instance.
     */
    public static class InstanceAnimationFactory implements ViewAnimationTransition.AnimationProvider {
        public final Animation animation;

        public InstanceAnimationFactory(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation create(Context context) {
            // Ignores the context and returns the one stored instance each time, so every run
            // shares the same Animation object.
            return animation;
        }
    }
}
