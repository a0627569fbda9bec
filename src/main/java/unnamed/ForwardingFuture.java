package unnamed;

import java.util.concurrent.Executor;

/**
 * A {@link ListenableFuture} which forwards all its method calls to another future.
 */
@TypeMarker
@ApiCompat
@CheckedAnnotation
public abstract class ForwardingFuture<V> extends DelegatingFuture<V>
        implements ListenableFuture<V> {
    /**
     * Narrowed to ListenableFuture so addListener can forward to the delegate.
     */
    @Override
    public abstract ListenableFuture<? extends V> delegate();

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate().addListener(listener, exec);
    }

    /**
     * A simplified version of {@link ForwardingFuture} where subclasses pass in an already
     * constructed {@link ListenableFuture} as the delegate.
     */
    public abstract static class SimpleForwardingFuture<V>
            extends ForwardingFuture<V> {
        public final ListenableFuture<V> delegate;

        public SimpleForwardingFuture(ListenableFuture<V> delegate) {
            // A null delegate is rejected at construction, not on first use.
            this.delegate = Preconditions3.checkNotNull(delegate);
        }

        @Override
        public final ListenableFuture<V> delegate() {
            return delegate;
        }
    }
}
