/*
 * Holds one reader's scratch arrays for element counts and their rounding errors, plus static
 * helpers for 1D pattern decoding: adjusting a count at the largest or smallest error, testing
 * that four counts are balanced, and matching counts against a pattern table. The constructor
 * allocates the arrays once and the getters return them by reference, so callers fill and reuse
 * them in place.
 */
package unnamed;

/**
 * 条形码阅读器的抽象基类，提供计数与误差的辅助方法。
 */
public abstract class AbstractRssReader extends OneDReader {

    /**
     * 最大比率
     */
    public static final float MAX_RATIO = 0.89285713F;

    /**
     * 最小比值
     */
    public static final float MIN_RATIO = 0.7916667F;

    /**
     * 匹配阈值
     */
    public static final float MATCH_THRESHOLD = 0.2F;

    /**
     * 匹配分数
     */
    public static final float MATCH_FRACTION = 0.45F;


    /**
     * Eight slots; the even arrays take half this length, so resizing it resizes them too, while
     * the odd and error arrays stay fixed at four.
     */
    public final int[] decodeCounts;
    public final int[] evenCounts;
    public final int[] paddedEvenCounts;
    public final int[] oddCounts;
    public final float[] evenErrors;
    public final float[] oddErrors;

    public AbstractRssReader() {
        this.oddCounts = new int[4];
        this.decodeCounts = new int[8];
        this.oddErrors = new float[4];
        this.evenErrors = new float[4];
        this.evenCounts = new int[this.decodeCounts.length / 2];
        this.paddedEvenCounts = new int[this.decodeCounts.length / 2];
    }

    public final int[] getOddCounts() {
        return this.oddCounts;
    }

    public final int[] getEvenCounts() {
        return this.evenCounts;
    }

    public final float[] getEvenErrors() {
        return this.evenErrors;
    }

    public final float[] getOddErrors() {
        return this.oddErrors;
    }

    public final int[] getPaddedEvenCounts() {
        return this.paddedEvenCounts;
    }

    public final int[] getDecodeCounts() {
        return this.decodeCounts;
    }

    @Deprecated
    public static int sumCounts(int[] array) {
        return GeometryUtils.sum(array);
    }

    /**
     * The scan runs over countArray's length, so errorArray must be at least as long; strict >
     * keeps the first of tied maxima, so errors {0.1,0.4,0.4} raise index 1.
     */
    public static void incrementAtMaxError(int[] countArray, float[] errorArray) {
        int indexAtMax = 0;
        float error = errorArray[0];

        for (int i = 1; i < countArray.length; i++) {
            if (errorArray[i] > error) {
                error = errorArray[i];
                indexAtMax = i;
            }
        }

        countArray[indexAtMax] += 1;
    }

    /**
     * Mirrors incrementAtMaxError: the first smallest error loses one count, which can take a
     * count to zero or below.
     */
    public static void decrementAtMinError(int[] countArray, float[] errorArray) {
        int indexAtMin = 0;
        float error = errorArray[0];

        for (int i = 1; i < countArray.length; i++) {
            if (errorArray[i] < error) {
                error = errorArray[i];
                indexAtMin = i;
            }
        }

        countArray[indexAtMin] -= 1;
    }

    /**
     * rightTotalCount is the sum of all four, so the first two must make up between MIN_RATIO and
     * MAX_RATIO of it; {5,5,1,1} gives 10/12, about 0.83, and passes. A zero total yields NaN and
     * fails.
     */
    public static boolean isBalancedCounts(int[] countArray) {
        boolean res = true;

        int leftTotalCount = countArray[0] + countArray[1];
        int rightTotalCount = countArray[2] + leftTotalCount + countArray[3];
        float value = leftTotalCount / (float) rightTotalCount;
        if (!(value >= MIN_RATIO && value <= MAX_RATIO)) {
            res = false;
        } else {
            // Here max tracks the smallest count and maxValue the largest; any zero count makes
            // the later test fail.
            int max = 2147483647;
            int maxValue = -2147483648;
            int[] localArray = countArray;
            int i = localArray.length;

            int min;
            for (min = 0; min < i; ++min) {
                int localCount = localArray[min];
                if (localCount > maxValue) {
                    maxValue = localCount;
                }

                if (localCount < max) {
                    max = localCount;
                }
            }

            if (maxValue >= 10 * max) {
                res = false;
            }
        }

        return res;
    }

    /**
     * Returns the first pattern under MATCH_THRESHOLD, not the closest, so table order decides; no
     * match throws the shared preallocated exception.
     */
    public static int findClosestPattern(int[] ints, int[][] arrayOfInts) throws PreallocatedException {
        for (int i = 0; i < arrayOfInts.length; ++i) {
            int[] localArray = arrayOfInts[i];
            float frac = OneDReader.patternMatchVariance(ints, localArray, MATCH_FRACTION);
            if (frac < MATCH_THRESHOLD) {
                return i;
            }
        }

        throw PreallocatedException.getInstance();
    }
}
