package unnamed;

/**
 * A running average to encapsulate common pattern of calculating the average of a sequence of
 * values. As values are added the average can be queried at any time.
 * <p>
 * When the sequence is so long that the count would overflow Integer.MAX_VALUE then the sum and
 * count are both halved.
 */
public class RunningAverage {

    public float sum;
    public int count;

    /**
     * Add new value to the sequence.
     */
    public void add(float value) {
        sum += value;
        if (++count == Integer.MAX_VALUE) {
            // Size of sequence is so large we are about to overflow. Reduce both sum and count by
            // half.
            sum /= 2f;
            // 2147483647 / 2 truncates to 1073741823; halving both keeps the average within
            // rounding of its value before the cut.
            count /= 2;
        }
    }

    /**
     * Return current average.
     */
    public float getAverage() {
        // An empty sequence reports 0 instead of dividing by zero.
        if (count == 0) {
            return 0.0f;
        }

        return sum / count;
    }

}
