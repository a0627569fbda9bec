package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A utility class for selecting between weighted items, taking timed exclusions into account.
 *
 * <p>Excluded items, and items whose group is excluded, are skipped until their exclusion expires.
 */
@Deprecated
public final class WeightedSelector {

  public final Random random;
  public final Map<String, Long> excludedUntilByKey;
  public final Map<Integer, Long> excludedUntilById;

  public final Map<List<Pair<String, Integer>>, WeightedCandidate> selectionCache;

  /** Create a new instance. */
  public WeightedSelector() {
    this(new Random());
  }

  /**
   * Selects an item from a list, taking into account prior exclusions.
   *
   * <p>Items of the lowest available group are chosen by weight; the choice is cached for the same
   * set of items.
   *
   * @param candidates List of items to choose from.
   * @return The selected item, or null if none are available.
   */
  @Nullable
  public WeightedCandidate selectWithCache(List<WeightedCandidate> candidates) {
    List<WeightedCandidate> available = filterAvailable(candidates);

    // With zero items this returns null, with one it returns that item, without a draw or caching.
    if (available.size() < 2) {
      return CollectionUtils.getFirst(available, null);
    }

    // Sorting by group then id puts the lowest group first and makes the cache key independent of
    // the input order.
    Collections.sort(available, (candidateA, candidateB) -> compareByGroupThenId(candidateA, candidateB));

    // The key holds (id, weight) pairs of the lowest group only, so a weight change gives a new
    // key and a fresh draw.
    List<Pair<String, Integer>> lookupList = new ArrayList<>();
    int currentGroup = available.get(0).group;
    for (int i = 0; i < available.size(); i++) {
      WeightedCandidate candidate = available.get(i);
      if (currentGroup != candidate.group) {
        break;
      }
      lookupList.add(new Pair<>(candidate.id, candidate.weight));
    }

    if (lookupList.size() == 1) {
      return available.get(0);
    }

    // A cached pick is reused for the same lowest group until clear().
    WeightedCandidate selected = selectionCache.get(lookupList);
    if (selected == null) {
      // The first lookupList.size() sorted items are exactly the lowest group.
      selected = pickWeighted(available.subList(0, lookupList.size()));
      selectionCache.put(lookupList, selected);
    }

    return selected;
  }

  public int countDistinctAvailable(List<WeightedCandidate> candidates) {
    Set<Integer> result = new HashSet<>();
    List<WeightedCandidate> available = filterAvailable(candidates);
    for (int i = 0; i < available.size(); i++) {
      result.add(available.get(i).group);
    }
    return result.size();
  }

  public final WeightedCandidate pickWeighted(List<WeightedCandidate> candidates) {
    int total = 0;
    for (int i = 0; i < candidates.size(); i++) {
      total += candidates.get(i).weight;
    }

    // nextInt throws IllegalArgumentException unless total is positive. Example: weights 1 and 3
    // give total 4; a draw of 0 picks the first, 1 to 3 the second.
    int random = this.random.nextInt(total);
    int currentWeight = 0;
    for (int i = 0; i < candidates.size(); i++) {
      WeightedCandidate candidate = candidates.get(i);
      currentWeight += candidate.weight;
      if (random < currentWeight) {
        return candidate;
      }
    }
    // Reached only if the loop never returns, which cannot happen when all weights are
    // non-negative.
    return CollectionUtils.getLast(candidates);
  }

  public final List<WeightedCandidate> filterAvailable(List<WeightedCandidate> candidates) {
    // elapsedRealtime is monotonic, so wall-clock changes do not shorten or extend exclusions.
    long nowMs = SystemClock.elapsedRealtime();
    removeExpired(nowMs, excludedUntilByKey);
    removeExpired(nowMs, excludedUntilById);
    List<WeightedCandidate> available = new ArrayList<>();
    for (int i = 0; i < candidates.size(); i++) {
      WeightedCandidate candidate = candidates.get(i);
      // An item is skipped if its own id or its group is excluded.
      if (!excludedUntilByKey.containsKey(candidate.id)
          && !excludedUntilById.containsKey(candidate.group)) {
        available.add(candidate);
      }
    }
    return available;
  }

  /**
   * Exclude an item from future selections.
   *
   * @param candidate A {@link WeightedCandidate} representing the item to be excluded.
   * @param timeoutMs The time for which the item should be excluded, in milliseconds.
   */
  public void exclude(WeightedCandidate candidate, long timeoutMs) {
    long excludeUntilMs = SystemClock.elapsedRealtime() + timeoutMs;
    putMaxExpiry(candidate.id, excludeUntilMs, excludedUntilByKey);
    // Integer.MIN_VALUE as group excludes only the id, never a group.
    if (candidate.group != Integer.MIN_VALUE) {
      putMaxExpiry(candidate.group, excludeUntilMs, excludedUntilById);
    }
  }

  /**
   * Clear all exclusions.
   */
  public void clear() {
    excludedUntilByKey.clear();
    excludedUntilById.clear();
    this.selectionCache.clear();
  }

  @VisibleForTesting
  public WeightedSelector(Random random) {
    this.selectionCache = new HashMap<>();
    this.random = random;
    excludedUntilByKey = new HashMap<>();
    excludedUntilById = new HashMap<>();
  }

  /** Counts the distinct groups among the given items, ignoring exclusions. */
  public static int countDistinctGroups(List<WeightedCandidate> candidates) {
    Set<Integer> result = new HashSet<>();
    for (int i = 0; i < candidates.size(); i++) {
      result.add(candidates.get(i).group);
    }
    return result.size();
  }

  public static int compareByGroupThenId(WeightedCandidate candidateA, WeightedCandidate candidateB) {
    int primaryCompare = Integer.compare(candidateA.group, candidateB.group);
    return (primaryCompare == 0) ? candidateA.id.compareTo(candidateB.id) : primaryCompare;
  }

  public static <T> void putMaxExpiry(T key, long newExpiry, Map<T, Long> expiryMap) {
    // Keeps the later expiry. Example: an existing 5000 and a new 3000 leave 5000.
    long currentExpiry = expiryMap.containsKey(key) ? Util.castNonNull(expiryMap.get(key)).longValue() : newExpiry;
    expiryMap.put(key, Math.max(newExpiry, currentExpiry));
  }

  public static <T> void removeExpired(long now, Map<T, Long> expiryMap) {
    // Keys are collected first because removing during entrySet iteration throws
    // ConcurrentModificationException.
    List<T> itemsToRemove = new ArrayList<>();
    for (Map.Entry<T, Long> entry : expiryMap.entrySet()) {
      // An expiry equal to now already counts as expired.
      if (entry.getValue() <= now) {
        itemsToRemove.add(entry.getKey());
      }
    }
    for (int i = 0; i < itemsToRemove.size(); i++) {
      expiryMap.remove(itemsToRemove.get(i));
    }
  }

}
