/*
 * Abstract phantom reference registered with a CleanupQueue's queue; each construction also calls
 * that queue's cleanUp().
 */
package unnamed;

import java.lang.ref.PhantomReference;

import javax.annotation.CheckForNull;

@ClassMarker
@ClassMarkerFour
public abstract class CleanupReference<T> extends PhantomReference<T> implements Releasable {

    public CleanupReference(@CheckForNull T referent, CleanupQueue queue) {
        super(referent, queue.queue);
        queue.cleanUp();
    }
}
