package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads data of type {@code T} and reports the result to a {@link DataCallback}.
 *
 * @param <T> The type of data that is loaded.
 */
public interface DataFetcher<T> {
    /**
     * Receives the result of a load.
     *
     * @param <T> The type of the data that was loaded.
     */
    interface DataCallback<T> {
        /* Called with the loaded data. */
        void onDataReady(@Nullable T data);

        /* Called when the load fails. */
        void onLoadFailed(@NonNull Exception e);
    }

    /**
     * Starts loading data and reports the result to the given callback.
     *
     * @param priority The priority of the load.
     */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /** Releases any resources used by this data fetcher. */
    void cleanup();

    /**
     * Attempts to cancel this fetch.
     */
    void cancel();

    /**
     * Returns the {@link Class} of data this fetcher loads.
     */
    @NonNull
    public Class<T> getDataClass();

    /**
     * Returns the {@link LoadSource} that this fetcher loads the data from.
     */
    @NonNull
    public LoadSource getDataSource();
}
