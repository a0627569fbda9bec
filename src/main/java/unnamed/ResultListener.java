package unnamed;

import java.util.List;

/**
 * Receives the final result and item batches with their exposure timestamp.
 */
public interface ResultListener {
    void onComplete(@NonNull2 AdResult result);

    void onBatchReady(@NonNull2 List<AdData> items, long exposureTs);
}
