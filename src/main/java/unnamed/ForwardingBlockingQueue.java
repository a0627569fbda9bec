/*
 * Blocking-queue wrapper in which every operation, including the timed and blocking ones, is
 * passed unchanged to the queue returned by delegate(). Subclasses supply that queue and override
 * single methods to add behaviour.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

@NonNullFieldsAndMethods
@ClassMarker
@CheckedAnnotation
public abstract class ForwardingBlockingQueue<E> extends ForwardingCollection<E> implements BlockingQueue<E> {
    @Override
    public int drainTo(Collection<? super E> batch, int max) {
        return delegate().drainTo(batch, max);
    }

    /**
     * Blocking, timeout and interruption behaviour all come from the delegate, because nothing
     * here waits or catches.
     */
    @Override
    public boolean offer(E element, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate().offer(element, timeout, unit);
    }

    @Override
    @CheckForNull
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate().poll(timeout, unit);
    }

    @Override
    public void put(E element) throws InterruptedException {
        delegate().put(element);
    }

    @Override
    public int remainingCapacity() {
        return delegate().remainingCapacity();
    }

    @Override
    public E take() throws InterruptedException {
        return delegate().take();
    }

    @Override
    public int drainTo(Collection<? super E> batch) {
        return delegate().drainTo(batch);
    }

    /**
     * Narrows the inherited delegate type so the queue operations above can call BlockingQueue
     * methods on it.
     */
    @Override
    public abstract BlockingQueue<E> delegate();
}
