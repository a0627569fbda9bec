/*
 * Cache entry node linked into two doubly linked queues at once, one in access order and one in
 * write order, each with its own timestamp. The key, the value reference and
 * getNextInWriteQueueIfAny may return null.
 */
package unnamed;

import javax.annotation.CheckForNull;

@CacheMarker
@EntryTypeMarker
public interface LinkedEntry<K, V> {

  int getHash();

  @CheckForNull
  K getKey();

  @CheckForNull
  CacheStore.ValueRef<K, V> getValueReference();

  void setValueReference(CacheStore.ValueRef<K, V> valueRef);

  LinkedEntry<K, V> getNextInAccessQueue();

  void setNextInAccessQueue(LinkedEntry<K, V> next);

  LinkedEntry<K, V> getPreviousInAccessQueue();

  void setPreviousInAccessQueue(LinkedEntry<K, V> previous);

  long getAccessTime();

  void setAccessTime(long time);

  LinkedEntry<K, V> getNextInWriteQueue();

  void setNextInWriteQueue(LinkedEntry<K, V> next);

  LinkedEntry<K, V> getPreviousInWriteQueue();

  void setPreviousInWriteQueue(LinkedEntry<K, V> previous);

  long getWriteTime();

  void setWriteTime(long time);

  @CheckForNull
  LinkedEntry<K, V> getNextInWriteQueueIfAny();
}
