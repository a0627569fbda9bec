/*
 * Memory cache that keeps nothing: lookups miss, sizes read zero, and trimming and clearing do
 * nothing. Each non-null entry passed to put is reported straight to the removal listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoOpCache implements MemoryCache {
   public MemoryCache.RemovalListener listener;

   @Override
   public void trimTo(int i) {
      //do nothing
   }

   @Override
   public void setListener(@NonNull RemovalListener removalListener) {
      this.listener = removalListener;
   }

   @Override
   public long getCurrentSize() {
      return 0;
   }

   @Nullable
   @Override
   public CacheEntry<?> lookup(@NonNull Charsets2 key) {
      return null;
   }

   @Override
   public void trimToFraction(float v) {
      //do nothing
   }

   @Override
   public void clear() {
      //do nothing
   }

   @Nullable
   @Override
   public CacheEntry<?> put(@NonNull Charsets2 key, @Nullable CacheEntry<?> cacheEntry) {
      if (cacheEntry != null) {
         listener.onEntryRemoved(cacheEntry);
      }
      return null;
   }

   @Override
   public long getMaxSize() {
      return 0;
   }
}
