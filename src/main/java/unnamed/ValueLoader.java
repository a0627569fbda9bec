/*
 * Abstract loader that computes a value for a key, with default reload and bulk-load behaviour.
 * Its factories build loaders from a supplier or a function, or wrap another loader so that its
 * reloads run on an executor. Subclasses must implement load. Both nested loaders reject null keys
 * before producing a value.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

@LoaderApi
@Emulatable(
        emulated = true
)
public abstract class ValueLoader<K, V> {
    public abstract V load(K key) throws Exception;

    @ClassMarkerFour
    public ListenableFuture<V> reload(K key, V oldValue) throws Exception {
        // Both arguments must be non-null, even though the default reload does not use oldValue.
        Preconditions3.checkNotNull(key);
        Preconditions3.checkNotNull(oldValue);
        // load runs on the calling thread, so its exception is thrown here rather than held in the
        // future.
        return FutureUtils.immediate(this.load(key));
    }

    public Map<K, V> loadAll(Iterable<? extends K> keys) throws Exception {
        // Always throws unless a subclass overrides it.
        throw new ValueLoader.UnsupportedLoadException();
    }

    @FactoryMethod
    public static <V> ValueLoader<Object, V> fromSupplier(NameSupplier<V> supplier) {
        return new ValueLoader.ConstantLoader<>(supplier);
    }

    @FactoryMethod
    public static <K, V> ValueLoader<K, V> fromFunction(EdgeSpec<K, V> function) {
        return new ValueLoader.FunctionLoader<>(function);
    }

    @FactoryMethod
    @ClassMarkerFour
    public static <K, V> ValueLoader<K, V> asyncReloading(final ValueLoader<K, V> loader, Executor executor) {
        Preconditions3.checkNotNull(loader);
        Preconditions3.checkNotNull(executor);
        // load and loadAll forward directly to the wrapped loader; only reload is moved onto the
        // executor.
        return new ValueLoader<K, V>() {
            @Override
            public V load(K key) throws Exception {
                return loader.load(key);
            }

            @Override
            public ListenableFuture<V> reload(final K key, final V oldValue) throws Exception {
                ListenableFutureTask<V> task = ListenableFutureTask.ofCallable(new Callable<V>() {
                    @Override
                    public V call() throws Exception {
                        // Runs the wrapped reload on the executor's thread and waits on its
                        // future, so that loader's value or failure ends up in the returned task.
                        // With the default reload, that future is already complete.
                        return loader.reload(key, oldValue).get();
                    }
                });
                // The task goes back to the caller as soon as it is handed to the executor, so it
                // may still be pending.
                executor.execute(task);
                return task;
            }

            @Override
            public Map<K, V> loadAll(Iterable<? extends K> keys) throws Exception {
                return loader.loadAll(keys);
            }
        };
    }

    public static final class ConstantLoader<V> extends ValueLoader<Object, V> implements Serializable {
        public static final long VERSION = 0L;
        public final NameSupplier<V> supplier;

        public ConstantLoader(NameSupplier<V> supplier) {
            this.supplier = Preconditions3.checkNotNull(supplier);
        }

        @Override
        public V load(Object key) {
            // The key must be non-null but is otherwise ignored: every key gets whatever the
            // supplier returns at that moment.
            Preconditions3.checkNotNull(key);
            return this.supplier.get();
        }
    }

    public static final class FunctionLoader<K, V> extends ValueLoader<K, V> implements Serializable {
        public static final long VERSION = 0L;
        public final EdgeSpec<K, V> function;

        public FunctionLoader(EdgeSpec<K, V> function) {
            this.function = Preconditions3.checkNotNull(function);
        }

        @Override
        public V load(K key) {
            // The key is checked for null before the function ever sees it.
            return this.function.apply(Preconditions3.checkNotNull(key));
        }
    }

    public static final class LoaderException extends RuntimeException {
        public LoaderException(String message) {
            super(message);
        }
    }

    public static final class UnsupportedLoadException extends UnsupportedOperationException {
    }
}
