/*
 * Defers recycling of a wrapped cache entry until it is unlocked, and reuses wrapper instances
 * from a shared pool. obtain takes a wrapper and locks it, the getters delegate to the wrapped
 * entry, and whichever of recycle and unlock comes last recycles the entry and returns the wrapper
 * to the pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Wraps a resource and defers recycling it while it is locked; instances are pooled via
 * {@link ObjectPools}.
 */
public final class LockedResource<Z> implements CacheEntry<Z>, ObjectPools.Poolable {
    /**
     * The field is static, so one pool serves every type argument; the factory builds empty
     * wrappers that init then fills in.
     */
    public static final Pools.Pool<LockedResource<?>> POOL =
            ObjectPools.createPool(
                    20,
                    new ObjectPools.Factory<LockedResource<?>>() {
                        @Override
                        public LockedResource<?> create() {
                            return new LockedResource<>();
                        }
                    });

    @NonNull
    public static <Z> LockedResource<Z> obtain(CacheEntry<Z> resource) {
        @SuppressWarnings("unchecked")
        LockedResource<Z> result = (LockedResource<Z>) Preconditions.checkNotNull(POOL.acquire());
        result.init(resource);
        return result;
    }

    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    public CacheEntry<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

    public final void init(CacheEntry<Z> resource) {
        // Both flags are reset because a pooled instance still carries the values from its
        // previous use.
        isRecycled = false;
        isLocked = true;
        this.resource = resource;
    }

    public final void release() {
        // Cleared before pooling so that an idle wrapper keeps no reference to the old entry.
        this.resource = null;
        POOL.release(this);
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        // Example: obtain followed by recycle only sets isRecycled; the later unlock clears
        // isLocked, sees isRecycled and calls back here to free the entry.
        if (!isLocked) {
            resource.recycle();
            release();
        }
    }

    @NonNull
    @Override
    public StateVerifier getStateVerifier() {
        return stateVerifier;
    }

    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }
}
