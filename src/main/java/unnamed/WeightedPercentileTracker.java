package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** Helper class for tracking samples for computing weighted percentiles.*/
@Deprecated
public class WeightedPercentileTracker {
    public static final int SORT_BY_VALUE = 0;
    public static final int SORT_BY_INDEX = 1;
    public static final int UNSORTED = -1;
    public static final int MAX_POOL_SIZE = 5;

    public final ArrayList<Sample> samples;
    public final int maxWeight;
    public final Sample[] pool;
    public int poolSize;
    public int sortMode;
    public int totalWeight;
    public int nextIndex;

    /**
     * Creates a new tracker with a given maximum total weight.
     *
     * @param maxWeight The maximum total weight of the tracked samples.
     */
    public WeightedPercentileTracker(int maxWeight) {
        this.maxWeight = maxWeight;
        pool = new Sample[MAX_POOL_SIZE];
        samples = new ArrayList<>();
        sortMode = UNSORTED;
    }

    /** Calculates the percentile */
    public float percentile(float percentile){
        ensureValueOrder();

        int currentWeight = 0;
        // Example: values 1, 4 and 9 with weights 2, 3 and 5 make a total of 10. Percentile 0.5
        // gives a target of 5, and the running weights 2 then 5 return 4.
        float targetWeight = percentile * totalWeight;
        for (int i = 0; i < samples.size(); i++) {
            Sample currentSample = samples.get(i);
            currentWeight += currentSample.weight;
            if (currentWeight >= targetWeight) {
                return currentSample.value;
            }
        }
        // Reached when there are no samples (NaN), or when the target exceeds the total, for
        // example for a percentile above 1.
        return samples.isEmpty() ? Float.NaN : samples.get( samples.size() - 1).value;
    }

    /**
     * Adds a new sample, dropping the oldest weight while the total exceeds the maximum.
     *
     * @param weight The weight of the new sample.
     * @param value The value of the new sample.
     */
    public void addSample(int weight, float value) {
        // Samples must be in insertion order so that index 0 is the oldest when trimming.
        ensureIndexOrder();
        // Reuses a pooled Sample when one is available to avoid allocating.
        Sample newSample = poolSize > 0 ? pool[--poolSize] : new Sample();
        newSample.index = nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;
        // Trims the oldest weight until the total fits. Example: max 10, total 12, oldest weight 3
        // shrinks to 1, bringing the total to 10.
        while (totalWeight > maxWeight) {
            int excessWeight = totalWeight - maxWeight;
            Sample firstSample = samples.get(0);
            if (firstSample.weight <= excessWeight) {
                totalWeight -= firstSample.weight;
                samples.remove(0);
                // The pool holds at most MAX_POOL_SIZE samples; further removed samples are not
                // kept.
                if (poolSize < MAX_POOL_SIZE) {
                    pool[poolSize++] = firstSample;
                }
            } else {
                // The excess is smaller than firstSample's weight. Decrement firstSample.
                firstSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    /** Resets the tracker. */
    public void reset() {
        // Pooled samples survive the reset. Restarting the index is fine because no old samples
        // remain.
        samples.clear();
        sortMode = UNSORTED;
        totalWeight = 0;
        nextIndex = 0;
    }
    public final void ensureIndexOrder() {
        if (sortMode != SORT_BY_INDEX) {
            Collections.sort(samples, INDEX_ORDER);
            sortMode = SORT_BY_INDEX;
        }
    }

    public final void ensureValueOrder() {
        if (sortMode != SORT_BY_VALUE) {
            Collections.sort(samples, VALUE_ORDER);
            sortMode = SORT_BY_VALUE;
        }
    }

    public static class Sample {
        public int index;
        public int weight;
        public float value;
    }
    public static final Comparator<Sample> INDEX_ORDER =
            (a, b) -> a.index - b.index;
    public static final Comparator<Sample> VALUE_ORDER =
            (a, b) -> Float.compare(a.value, b.value);
}
