/*
 * Picks, once during class initialization, how new Counter instances are made: StripedLongCounter2
 * if one can be constructed, otherwise the AtomicLong-backed AtomicCounter. create() only asks the
 * chosen supplier, so each call returns a fresh counter of that one kind.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

@DefaultNonNull
public final class CounterFactory {

    public static Counter create() {
        return FACTORY.get();
    }

    public static final NameSupplier<Counter> FACTORY;

    // Uses the striped counter when it can be constructed, otherwise an AtomicLong-based one.
    static {
        NameSupplier<Counter> supplier;
        try {
            // This instance is built only as a trial and then dropped; any Throwable, linkage
            // errors included, switches to the fallback.
            new StripedLongCounter2();
            supplier = new NameSupplier<Counter>() {
                @Override
                public Counter get() {
                    return new StripedLongCounter2();
                }
            };
        } catch (Throwable e) {
            supplier = new NameSupplier<Counter>() {
                @Override
                public Counter get() {
                    return new AtomicCounter();
                }
            };
        }
        FACTORY = supplier;
    }

    public static final class AtomicCounter extends AtomicLong implements Counter {

        public AtomicCounter() {}

        @Override
        public void increment() {
            getAndIncrement();
        }

        @Override
        public void add(long delta) {
            getAndAdd(delta);
        }

        @Override
        public long getCount() {
            return get();
        }
    }
}
