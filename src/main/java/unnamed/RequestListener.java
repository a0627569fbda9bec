/*
 * Callback pair reporting a failed or successful load for a model and target; each callback
 * returns a boolean.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface RequestListener<R> {
    boolean onException(@Nullable GlideException e, Object model, Target2<R> target, boolean isFirstResource);
    boolean onResourceReady(R resource, Object model, Target2<R> target, LoadSource dataSource, boolean isFirstResource);
}
