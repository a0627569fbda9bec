package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * Shuffled order of indices.
 */
@Deprecated
public interface ShuffleOrder {

  /** Returns the number of indices in the shuffle order. */
  int getLength();

  /** Returns the next shuffled index, or -1 if it is the last index. */
  int getNextIndex(int index);

  /**
   * Returns the previous shuffled index, or -1 if it is the first index.
   *
   */
  int getPreviousIndex(int index);

  /** Returns the last shuffled index, or -1 if the shuffle order is empty. */
  int getLastIndex();

  /** Returns the first shuffled index, or -1 if the shuffle order is empty. */
  int getFirstIndex();

  /**
   * Returns a copy of the shuffle order with the specified {@code indexCount} indices inserted at
   * {@code insertionIndex}.
   *
   */
  ShuffleOrder cloneWithInsertion(int insertionIndex, int indexCount);

  /**
   * Returns a copy of the shuffle order with the specified range of indices removed.
   *
   */
  ShuffleOrder cloneWithoutRange(int indexFrom, int indexToExclusive);

  /** Returns a copy of the shuffle order with zero indices. */
  ShuffleOrder cloneEmpty();





  /** A {@link ShuffleOrder} implementation for random shuffle order. */
  class RandomShuffleOrder implements ShuffleOrder {
    /**
     * A permutation of 0..length-1 that maps each play position to an index. inverseIndices maps
     * each index back to its position.
     */
    public final int[] shuffledIndices;
    public final Random random;
    public final int[] inverseIndices;



    /** Creates a random shuffle order for the given length. */
    public RandomShuffleOrder(int length) {
      this(length, new Random());
    }

    /**
     * Creates a random shuffle order for the given length and random seed.
     *
     */
    public RandomShuffleOrder(int length, long randomSeed) {
      this(length, new Random(randomSeed));
    }

    /** Creates a shuffle order from a copy of the given indices and a random seed. */
    public RandomShuffleOrder(int[] shuffledIndices, long randomSeed) {
      // Copies the array, so later changes by the caller do not affect this order.
      this(Arrays.copyOf(shuffledIndices, shuffledIndices.length), new Random(randomSeed));
    }



    public RandomShuffleOrder(int length, Random random) {
      this(createShuffledIndices(length, random), random);
    }



    public RandomShuffleOrder(int[] shuffledIndices, Random random) {
      this.shuffledIndices = shuffledIndices;
      this.random = random;
      // The array must be a permutation of 0..length-1. A value outside that range throws, and a
      // duplicate leaves the inverse wrong. Example: [2,0,1] gives an inverse of [1,2,0].
      inverseIndices = new int[shuffledIndices.length];
      for (int i = 0; i < shuffledIndices.length; i++) {
        inverseIndices[shuffledIndices[i]] = i;
      }
    }
    @Override
    public ShuffleOrder cloneWithoutRange(int fromIndex, int toIndex) {
      // Drops indices in [fromIndex, toIndex), shifts higher ones down and keeps the relative
      // order. Example: [3,0,4,1,2] with the range [1,3) gives [1,0,2].
      int removedIndexCount = toIndex - fromIndex;
      int[] newShuffledIndices = new int[shuffledIndices.length - removedIndexCount];
      int foundIndices = 0;
      for (int i = 0; i < shuffledIndices.length; i++) {
        int shuffledIndex = shuffledIndices[i];
        if (shuffledIndex >= fromIndex && shuffledIndex < toIndex) {
          foundIndices++;
        } else {
          newShuffledIndices[i - foundIndices] =
              shuffledIndex >= fromIndex ? shuffledIndex - removedIndexCount : shuffledIndex;
        }
      }
      // The clone's seed is drawn from this Random, which advances it. A fixed starting seed
      // therefore yields repeatable clones.
      return new RandomShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
    }

    @Override
    public int getFirstIndex() {
      return shuffledIndices.length > 0 ? shuffledIndices[0] : -1;
    }

    @Override
    public int getLength() {
      return shuffledIndices.length;
    }

    @Override
    public ShuffleOrder cloneWithInsertion(int insertionIndex, int insertionCount) {
      // The new values insertionIndex..insertionIndex+count-1 are shuffled inside-out. Each
      // insertion point is a random slot in 0..length, and equal points place several new values
      // next to each other.
      int[] insertionPoints = new int[insertionCount];
      int[] insertionValues = new int[insertionCount];
      for (int i = 0; i < insertionCount; i++) {
        insertionPoints[i] = random.nextInt(shuffledIndices.length + 1);
        int swapIndex = random.nextInt(i + 1);
        insertionValues[i] = insertionValues[swapIndex];
        insertionValues[swapIndex] = i + insertionIndex;
      }
      Arrays.sort(insertionPoints);
      int insertionPointIndex = 0;
      int[] newShuffledIndices = new int[shuffledIndices.length + insertionCount];
      int foundIndicesCount = 0;
      // Merges by slot: when the count of copied old entries equals the next sorted insertion
      // point, a new value is emitted. Otherwise an old value is copied, moved up by
      // insertionCount if it is at least insertionIndex. Example: [1,0] with index 1, count 1 and
      // point 2 gives [2,0,1].
      for (int i = 0; i < newShuffledIndices.length; i++) {
        if (insertionPointIndex < insertionCount
            && foundIndicesCount == insertionPoints[insertionPointIndex]) {
          newShuffledIndices[i] = insertionValues[insertionPointIndex++];
        } else {
          newShuffledIndices[i] = shuffledIndices[foundIndicesCount++];
          if (newShuffledIndices[i] >= insertionIndex) {
            newShuffledIndices[i] += insertionCount;
          }
        }
      }
      return new RandomShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
    }

    @Override
    public int getNextIndex(int index) {
      // index must be in 0..length-1, or inverseIndices throws.
      int shuffledIndex = inverseIndices[index];
      return ++shuffledIndex < shuffledIndices.length ? shuffledIndices[shuffledIndex] : -1;
    }

    @Override
    public int getPreviousIndex(int index) {
      int shuffledIndex = inverseIndices[index];
      return --shuffledIndex >= 0 ? shuffledIndices[shuffledIndex] : -1;
    }

    @Override
    public int getLastIndex() {
      return shuffledIndices.length > 0 ? shuffledIndices[shuffledIndices.length - 1] : -1;
    }

    @Override
    public ShuffleOrder cloneEmpty() {
      return new RandomShuffleOrder(/* length= */ 0, new Random(/* seed= */ random.nextLong()));
    }

    /**
     * Inside-out Fisher–Yates shuffle that yields a permutation of 0..length-1. A length of 0
     * gives an empty array, and a negative length throws.
     */
    public static int[] createShuffledIndices(int length, Random random) {
      int[] shuffled = new int[length];
      for (int i = 0; i < length; i++) {
        int swapIndex = random.nextInt(i + 1);
        shuffled[i] = shuffled[swapIndex];
        shuffled[swapIndex] = i;
      }
      return shuffled;
    }
  }

  /** A {@link ShuffleOrder} implementation that does not shuffle. */
  final class IdentityShuffleOrder implements ShuffleOrder {

    public final int length;

    /**
     * Creates an identity shuffle order for the given length.
     *
     */
    public IdentityShuffleOrder(int length) {
      this.length = length;
    }

    // Public methods.

    @Override
    public int getLength() {
      return length;
    }

    @Override
    public int getNextIndex(int index) {
      // Does not check that index is in range. It only compares the result with the bounds.
      index++;
      return index < length ? index : -1;
    }

    @Override
    public int getPreviousIndex(int index) {
      index--;
      return index >= 0 ? index : -1;
    }

    @Override
    public int getLastIndex() {
      return length > 0 ? (length - 1) : -1;
    }

    @Override
    public int getFirstIndex() {
      return length > 0 ? 0 : -1;
    }

    @Override
    public ShuffleOrder cloneWithInsertion(int insertionIndex, int insertionCount) {
      // Only the length is kept, so the insertion position has no effect on the order.
      return new IdentityShuffleOrder(length + insertionCount);
    }

    @Override
    public ShuffleOrder cloneWithoutRange(int fromIndex, int toIndex) {
      // The range is not checked here. The length simply shrinks by toIndex - fromIndex.
      return new IdentityShuffleOrder(length - (toIndex - fromIndex));
    }

    @Override
    public ShuffleOrder cloneEmpty() {
      return new IdentityShuffleOrder(/* length= */ 0);
    }
  }
}
