/*
 * Classifies eight alternating run widths as one IntArrays.SYMBOLS entry. matchPattern resamples
 * the widths onto 17 cells, packs them into bits and keeps the result if IntArrays.lookup accepts
 * it; otherwise findNearestPattern compares width ratios with the PATTERNS table from the static
 * block.
 */
package unnamed;

import java.lang.reflect.Array;

public final class PatternMatcher {
    /**
     * Has one row per IntArrays.SYMBOLS entry, in the same order, and each row holds eight run
     * lengths divided by 17.
     */
    public static final float[][] PATTERNS;

    // Run-length ratios of every symbol; runs are read from the low bits and stored from the last slot back.
    static {
        int[] dimensions = {IntArrays.SYMBOLS.length, 8};
        PATTERNS = (float[][]) Array.newInstance(float.class, dimensions);
        for (int i = 0; i < IntArrays.SYMBOLS.length; i++) {
            int symbol = IntArrays.SYMBOLS[i];
            int currentBit = symbol & 1;
            for (int run = 0; run < 8; run++) {
                float size = 0.0f;
                while ((symbol & 1) == currentBit) {
                    size += 1.0f;
                    symbol >>= 1;
                }
                currentBit = symbol & 1;
                PATTERNS[i][8 - run - 1] = size / 17.0f;
            }
        }
    }

    /**
     * Appends moduleCounts[i] copies of 1 for even i and of 0 for odd i, most significant first,
     * so {2,1,3} gives 110111, which is 55; only the low 32 bits survive the final cast.
     */
    public static int packBits(int[] moduleCounts) {
        long bits = 0;
        for (int i = 0; i < moduleCounts.length; i++) {
            long shifted = bits;
            for (int j = 0; j < moduleCounts[i]; j++) {
                shifted = (shifted << 1) | (i % 2 == 0 ? 1 : 0);
            }
            bits = shifted;
        }
        return (int) bits;
    }

    public static int packBitsChecked(int[] moduleCounts) {
        int packBits = packBits(moduleCounts);
        return IntArrays.lookup(packBits) == -1 ? -1 : packBits;
    }

    /**
     * Needs at least eight counts; ratios stay zero when GeometryUtils.sum gives 1 or less. Each
     * pattern's squared error is abandoned once it reaches the best so far, ties keep the earlier
     * symbol, and -1 is returned only when PATTERNS is empty.
     */
    public static int findNearestPattern(int[] moduleCounts) {
        int sum = GeometryUtils.sum(moduleCounts);
        float[] ratios = new float[8];
        if (sum > 1) {
            for (int i = 0; i < 8; i++) {
                ratios[i] = (float) moduleCounts[i] / sum;
            }
        }
        int patternIndex = 0;
        float bestError = Float.MAX_VALUE;
        int bestSymbol = -1;
        while (true) {
            float[][] patterns = PATTERNS;
            if (patternIndex >= patterns.length) {
                return bestSymbol;
            }
            float[] pattern = patterns[patternIndex];
            float error = 0.0f;
            int module = 0;
            while (true) {
                if (module >= 8) {
                    break;
                }
                float diff = pattern[module] - ratios[module];
                error += diff * diff;
                if (error >= bestError) {
                    break;
                }
                module++;
            }
            if (error < bestError) {
                bestSymbol = IntArrays.SYMBOLS[patternIndex];
                bestError = error;
            }
            patternIndex++;
        }
    }

    public static int matchPattern(int[] moduleCounts) {
        int packBitsChecked = packBitsChecked(resampleRuns(moduleCounts));
        if (packBitsChecked != -1) {
            return packBitsChecked;
        }
        return findNearestPattern(moduleCounts);
    }

    public static int[] resampleRuns(int[] moduleCounts) {
        float sum = GeometryUtils.sum(moduleCounts);
        int[] sampled = new int[8];
        int runIndex = 0;
        int covered = 0;
        // Samples the centre of each of 17 equal cells, at sum/34 + sample*sum/17, and moves to
        // the next run once the covered runs end at or before that point; counts {2,2,2,2,2,2,2,3}
        // summing to 17 are sampled at 0.5, 1.5, 2.5 and so on, and come back unchanged.
        for (int sample = 0; sample < 17; sample++) {
            int run = moduleCounts[runIndex];
            if (covered + run <= sum / 34.0f + sample * sum / 17.0f) {
                covered += run;
                runIndex++;
            }
            sampled[runIndex] = sampled[runIndex] + 1;
        }
        return sampled;
    }
}
