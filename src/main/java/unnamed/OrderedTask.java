package unnamed;

import androidx.annotation.NonNull;

/* Note: this class has a natural ordering that is inconsistent with equals. */
public final class OrderedTask extends MediaContext implements Comparable {
    public long sequence;

    public OrderedTask() {
        super(1);
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // Orders by time only; sequence plays no part, so equal times compare as 0.
        long res = this.timeUs - ((OrderedTask) another).timeUs;
        // The long difference is reduced to -1, 0 or 1 rather than cast to int, which could flip
        // its sign.
        return res == 0 ? 0 : (res > 0 ? 1 : -1);
    }
}
