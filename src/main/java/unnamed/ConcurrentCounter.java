/*
 * Keeps a signed long count per key in a ConcurrentHashMap of AtomicLong cells and updates them
 * without locks. An absent key reads as 0, and a cell holding 0 is treated as dead: updaters never
 * change it in place but swap in a fresh cell with replace. Removals first drive the cell to 0 and
 * then unmap that exact cell. This pairing keeps an increment from landing on a cell that is being
 * unmapped, because the update then fails its replace and retries through putIfAbsent.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.CheckForNull;

@ApiCompat
@NonNullFieldsAndMethods
public final class ConcurrentCounter<K> implements Serializable {

  /**
   * Backing map; a key missing here and a key mapped to a zero cell both count as 0.
   */
  public final ConcurrentHashMap<K, AtomicLong> counts;
  /**
   * View built on the first asMap call and reused; because the field is transient, it is null
   * again after deserialization.
   */
  @CheckForNull
  public transient Map<K, Long> asMapCache;

  public ConcurrentCounter(ConcurrentHashMap<K, AtomicLong> counts) {
    this.counts = Preconditions3.checkNotNull(counts);
  }

  public static <K> ConcurrentCounter<K> create() {
    return new ConcurrentCounter<>(new ConcurrentHashMap<>());
  }

  public static <K> ConcurrentCounter<K> copyOf(Map<? extends K, ? extends Long> source) {
    ConcurrentCounter<K> counter = create();
    counter.putAll(source);
    return counter;
  }

  /**
   * Returns the count after adding delta. For example, an absent key plus 5 stores a new cell of 5
   * and returns 5; a second call with 3 moves it from 5 to 8 and returns 8.
   */
  @CheckedAnnotation
  public long addAndGet(K key, long delta) {
    retry:
    while (true) {
      AtomicLong atomic = this.counts.get(key);
      if (atomic == null) {
        atomic = this.counts.putIfAbsent(key, new AtomicLong(delta));
        if (atomic == null) {
          return delta;
        }
      }

      long oldValue;
      long newValue;
      do {
        oldValue = atomic.get();
        if (oldValue == 0L) {
          // a zero counter is swapped for a fresh one instead of being updated
          if (this.counts.replace(key, atomic, new AtomicLong(delta))) {
            return delta;
          }
          // replace failed because the mapping changed since the get, so the whole lookup restarts
          // with the current cell.
          continue retry;
        }

        // Long overflow wraps silently, as with plain long addition.
        newValue = oldValue + delta;
      } while (!atomic.compareAndSet(oldValue, newValue));

      return newValue;
    }
  }

  /**
   * Same retry scheme as addAndGet, but returns the value before the add, so a missing or zero key
   * yields 0.
   */
  @CheckedAnnotation
  public long getAndAdd(K key, long delta) {
    retry:
    while (true) {
      AtomicLong atomic = this.counts.get(key);
      if (atomic == null) {
        atomic = this.counts.putIfAbsent(key, new AtomicLong(delta));
        if (atomic == null) {
          return 0L;
        }
      }

      long oldValue;
      do {
        oldValue = atomic.get();
        if (oldValue == 0L) {
          if (this.counts.replace(key, atomic, new AtomicLong(delta))) {
            return 0L;
          }
          continue retry;
        }
      } while (!atomic.compareAndSet(oldValue, oldValue + delta));

      return oldValue;
    }
  }

  @CheckedAnnotation
  public long getAndIncrement(K key) {
    return this.getAndAdd(key, 1L);
  }

  @CheckedAnnotation
  public long incrementAndGet(K key) {
    return this.addAndGet(key, 1L);
  }

  @CheckedAnnotation
  public long getAndDecrement(K key) {
    return this.getAndAdd(key, -1L);
  }

  @CheckedAnnotation
  public long decrementAndGet(K key) {
    return this.addAndGet(key, -1L);
  }

  /**
   * Overwrites the count with newValue and returns the prior one, which is 0 for a missing or zero
   * key.
   */
  @CheckedAnnotation
  public long getAndSet(K key, long newValue) {
    retry:
    while (true) {
      AtomicLong atomic = this.counts.get(key);
      if (atomic == null) {
        atomic = this.counts.putIfAbsent(key, new AtomicLong(newValue));
        if (atomic == null) {
          return 0L;
        }
      }

      long oldValue;
      do {
        oldValue = atomic.get();
        if (oldValue == 0L) {
          if (this.counts.replace(key, atomic, new AtomicLong(newValue))) {
            return 0L;
          }
          continue retry;
        }
      } while (!atomic.compareAndSet(oldValue, newValue));

      return oldValue;
    }
  }

  // Stores the value only if the key is absent or zero; returns the previous value.
  public long getOrPut(K key, long value) {
    AtomicLong atomic;
    do {
      atomic = this.counts.get(key);
      if (atomic == null) {
        atomic = this.counts.putIfAbsent(key, new AtomicLong(value));
        if (atomic == null) {
          return 0L;
        }
      }

      long oldValue = atomic.get();
      if (oldValue != 0L) {
        return oldValue;
      }
    } while (!this.counts.replace(key, atomic, new AtomicLong(value)));

    return 0L;
  }

  /**
   * An expected value of 0 matches both a missing key and a zero cell, so it goes through
   * getOrPut; any other expectation needs an existing cell and fails when the key is absent.
   */
  public boolean compareAndSwap(K key, long expectedValue, long newValue) {
    if (expectedValue == 0L) {
      return this.getOrPut(key, newValue) == 0L;
    } else {
      AtomicLong atomic = this.counts.get(key);
      return atomic == null ? false : atomic.compareAndSet(expectedValue, newValue);
    }
  }

  /**
   * Drives the cell to 0 and returns what it held, then unmaps that cell only if it is still the
   * mapped one, so a fresh cell installed meanwhile by an updater survives.
   */
  @CheckedAnnotation
  public long removeAndGet(K key) {
    AtomicLong atomic = this.counts.get(key);
    if (atomic == null) {
      return 0L;
    }

    long oldValue;
    do {
      oldValue = atomic.get();
    } while (oldValue != 0L && !atomic.compareAndSet(oldValue, 0L));

    this.counts.remove(key, atomic);
    return oldValue;
  }

  @CheckedAnnotation
  @DoNotShrink
  public boolean clearKey(K key) {
    return removeIfEquals(key, 0L);
  }

  /**
   * Removes only when the current count equals value. A value of 0 unmaps an already dead cell
   * without a CAS, and a missing key returns false even for 0.
   */
  public boolean removeIfEquals(K key, long value) {
    AtomicLong atomic = this.counts.get(key);
    if (atomic == null) {
      return false;
    }

    long oldValue = atomic.get();
    if (oldValue != value) {
      return false;
    }

    if (oldValue != 0L && !atomic.compareAndSet(oldValue, 0L)) {
      return false;
    }

    this.counts.remove(key, atomic);
    return true;
  }

  /**
   * Wraps counts so that each read yields the cell's current long; the returned map rejects
   * changes.
   */
  public final Map<K, Long> snapshot() {
    return Collections.unmodifiableMap(Maps.transformValues(this.counts, new EdgeSpec<AtomicLong, Long>() {
      @Override
      public Long apply(AtomicLong atomic) {
        return atomic.get();
      }
    }));
  }

  public Map<K, Long> asMap() {
    Map<K, Long> map = this.asMapCache;
    if (map == null)
      this.asMapCache = map = this.snapshot();
    return map;
  }

  public long get(K key) {
    AtomicLong atomic = this.counts.get(key);
    return atomic == null ? 0L : atomic.get();
  }

  /**
   * Sums the cells one by one while other threads may be updating them, so the result is not one
   * atomic snapshot; overflow wraps.
   */
  public long total() {
    long sum = 0L;

    for (Iterator<AtomicLong> iterator = this.counts.values().iterator(); iterator.hasNext(); sum += iterator.next().get())
      ;

    return sum;
  }

  public void removeZeroEntries() {
    Iterator<Map.Entry<K, AtomicLong>> iterator = this.counts.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry<K, AtomicLong> entry = iterator.next();
      AtomicLong atomic = entry.getValue();
      if (atomic != null && atomic.get() == 0L) {
        iterator.remove();
      }
    }

  }

  public void clear() {
    this.counts.clear();
  }

  public boolean isEmpty() {
    return this.counts.isEmpty();
  }

  public int size() {
    return this.counts.size();
  }

  @Override
  public String toString() {
    return this.counts.toString();
  }

  public boolean containsKey(Object key) {
    return this.counts.containsKey(key);
  }

  /**
   * Each entry goes through getAndSet, so existing counts are overwritten, not added to.
   */
  public void putAll(Map<? extends K, ? extends Long> source) {
    Iterator<? extends Map.Entry<? extends K, ? extends Long>> iterator = source.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry<? extends K, ? extends Long> entry = iterator.next();
      this.getAndSet(entry.getKey(), entry.getValue());
    }

  }
}
