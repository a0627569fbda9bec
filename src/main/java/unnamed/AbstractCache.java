/*
 * Skeletal Cache in which most operations throw UnsupportedOperationException, while the bulk
 * operations are built by looping over the single-key ones: invalidateAll(keys) over invalidate,
 * putAll over put, and getAllPresent over getIfPresent. A subclass that overrides the single-key
 * methods therefore gets working bulk versions for free. SimpleStatsCounter keeps running totals
 * of hits, misses, loads and evictions, and snapshot() copies them into a CacheStats. StatsCounter
 * is the interface it fills.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

@TypeMarker
@GwtCompatible
public abstract class AbstractCache<K, V> implements Cache<K, V> {

    /**
     * Invalidates each of the given keys in turn.
     */
    @Override
    public void invalidateAll(Iterable<? extends Object> keys) {
        // Unless invalidate is overridden, the first key throws; an empty iterable returns without
        // calling it.
        for (Object key : keys) {
            invalidate(key);
        }
    }

    @Override
    public CacheStats stats() {
        throw new UnsupportedOperationException();
    }

    /**
     * No-op by default.
     */
    @Override
    public void cleanUp() {
    }

    @Override
    public  ImmutableMap<K, V> getAllPresent(Iterable<? extends Object> keys) {
        // A LinkedHashMap keeps keys in the order first seen, so the result follows the iteration
        // order of keys.
        Map map = Maps.newLinkedHashMap();
        for (Object key : keys) {
            // A key already found is not looked up again when it repeats; a key that was absent is
            // queried again each time it reappears.
            if (!map.containsKey(key)) {
                V value = getIfPresent(key);
                // Absent keys are left out of the result rather than mapped to null.
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        return ImmutableMap.copyOf(map);
    }

    @Override
    public void put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // With the base put this throws on the first entry; an empty map does nothing.
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public long size() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidate(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V get(K key, Callable<? extends V> loader)
            throws ExecutionException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ConcurrentMap<K, V> asMap() {
        throw new UnsupportedOperationException();
    }

    public static final class SimpleStatsCounter implements StatsCounter {
        public final LongAdder hitCount = LongAdders.create();
        public final LongAdder missCount = LongAdders.create();
        public final LongAdder loadSuccessCount = LongAdders.create();
        public final LongAdder loadExceptionCount = LongAdders.create();
        public final LongAdder totalLoadTime = LongAdders.create();
        public final LongAdder evictionCount = LongAdders.create();

        // Overflowed (negative) totals are reported as Long.MAX_VALUE
        public static long clampNonNegative(long value) {
            return value < 0 ? Long.MAX_VALUE : value;
        }

        @Override
        public void recordEviction() {
            evictionCount.increment();
        }

        @Override
        public void recordHits(int count) {
            hitCount.add(count);
        }

        @Override
        public void recordLoadException(long loadTime) {
            loadExceptionCount.increment();
            // Failed and successful loads add to the same totalLoadTime, so it covers both
            // outcomes.
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordLoadSuccess(long loadTime) {
            loadSuccessCount.increment();
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordMisses(int count) {
            missCount.add(count);
        }

        @Override
        public CacheStats snapshot() {
            // All six totals pass through clampNonNegative, so a snapshot never carries a negative
            // count.
            return new CacheStats(
                    clampNonNegative(hitCount.sum()),
                    clampNonNegative(missCount.sum()),
                    clampNonNegative(loadSuccessCount.sum()),
                    clampNonNegative(loadExceptionCount.sum()),
                    clampNonNegative(totalLoadTime.sum()),
                    clampNonNegative(evictionCount.sum()));
        }

        public void merge(StatsCounter other) {
            // The other counter's already clamped snapshot is added, so a sum can still wrap here;
            // for example, two counters each near Long.MAX_VALUE merge to a negative hitCount,
            // which the next snapshot reports as Long.MAX_VALUE.
            CacheStats otherStats = other.snapshot();
            hitCount.add(otherStats.hitCount());
            missCount.add(otherStats.missCount());
            loadSuccessCount.add(otherStats.loadSuccessCount());
            loadExceptionCount.add(otherStats.loadExceptionCount());
            totalLoadTime.add(otherStats.totalLoadTime());
            evictionCount.add(otherStats.evictionCount());
        }
    }

    public interface StatsCounter {
        void recordHits(int count);
        CacheStats snapshot();
        void recordEviction();
        void recordMisses(int count);
        void recordLoadException(long loadTime);
        void recordLoadSuccess(long loadTime);
    }
}
