/*
 * Derives the NavigableMap queries from an ascending entry iterator, a descending one and bounded
 * head and tail views, all supplied by subclasses. Ceiling and higher take the first entry of an
 * inclusive or exclusive tail view, and floor and lower take the last entry of a head view. First
 * and last entries are the first element of the ascending or descending iterator, and the poll
 * methods hand those same iterators to Iterators.pollNext. The descending view is an inner object
 * bound to this map that names it as its forward side and iterates with descendingEntryIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;

import javax.annotation.CheckForNull;

/**
 * Basic implementation of {@code NavigableMap} methods.
 */
@ApiMarker
@PublicApi
public abstract class AbstractNavigableMap<K, V> extends Maps.IteratorBasedAbstractMap<K, V>
		implements NavigableMap<K, V>
{
	/**
	 * None of the navigation methods here call get, so each concrete subclass supplies key lookup
	 * on its own.
	 */
	@Override
	@CheckForNull
	public abstract V get(@CheckForNull Object key);

	@Override
	@CheckForNull
	public Map.Entry<K, V> ceilingEntry(@NullableElement K key)
	{
		// With keys 1, 3, 5, ceilingEntry(3) gives 3 and ceilingEntry(4) gives 5; an empty tail
		// view gives null.
		return tailMap(key, true).firstEntry();
	}

	@Override
	@CheckForNull
	public K ceilingKey(@NullableElement K key)
	{
		return Maps.keyOrNull(ceilingEntry(key));
	}

	@Override
	public NavigableSet<K> descendingKeySet()
	{
		return descendingMap().navigableKeySet();
	}

	@Override
	public NavigableMap<K, V> descendingMap()
	{
		return new DescendingNavigableMap();
	}

	@Override
	@CheckForNull
	public Map.Entry<K, V> firstEntry()
	{
		// The null default makes an empty map yield null here; firstKey turns that null into
		// NoSuchElementException.
		return Iterators.getNext(entryIterator(), null);
	}

	/**
	 * Must run from the greatest key down, because lastEntry, pollLastEntry and the descending
	 * view take its order as given.
	 */
	public abstract Iterator<Map.Entry<K, V>> descendingEntryIterator();

	@Override
	@NullableElement
	public K firstKey()
	{
		Map.Entry<K, V> entry = firstEntry();
		if (entry == null)
		{
			throw new NoSuchElementException();
		} else
		{
			return entry.getKey();
		}
	}

	@Override
	@CheckForNull
	public Map.Entry<K, V> floorEntry(@NullableElement K key)
	{
		// With keys 1, 3, 5, floorEntry(4) takes the last of {1, 3} and gives 3.
		return headMap(key, true).lastEntry();
	}

	@Override
	@CheckForNull
	public K floorKey(@NullableElement K key)
	{
		return Maps.keyOrNull(floorEntry(key));
	}

	@Override
	public SortedMap<K, V> headMap(@NullableElement K toKey)
	{
		return headMap(toKey, false);
	}

	@Override
	@CheckForNull
	public Map.Entry<K, V> higherEntry(@NullableElement K key)
	{
		// The exclusive bound skips an equal key: with keys 1, 3, 5, higherEntry(3) gives 5 and
		// higherEntry(5) gives null.
		return tailMap(key, false).firstEntry();
	}

	@Override
	@CheckForNull
	public K higherKey(@NullableElement K key)
	{
		return Maps.keyOrNull(higherEntry(key));
	}

	@Override
	public Set<K> keySet()
	{
		return navigableKeySet();
	}

	@Override
	@CheckForNull
	public Map.Entry<K, V> lastEntry()
	{
		return Iterators.getNext(descendingEntryIterator(), null);
	}

	@Override
	@NullableElement
	public K lastKey()
	{
		Map.Entry<K, V> entry = lastEntry();
		if (entry == null)
		{
			throw new NoSuchElementException();
		} else
		{
			return entry.getKey();
		}
	}

	@Override
	@CheckForNull
	public Map.Entry<K, V> lowerEntry(@NullableElement K key)
	{
		return headMap(key, false).lastEntry();
	}

	@Override
	@CheckForNull
	public K lowerKey(@NullableElement K key)
	{
		return Maps.keyOrNull(lowerEntry(key));
	}

	@Override
	public NavigableSet<K> navigableKeySet()
	{
		return new Maps.NavigableKeySet<>(this);
	}

	@Override
	@CheckForNull
	public Map.Entry<K, V> pollFirstEntry()
	{
		return Iterators.pollNext(entryIterator());
	}

	@Override
	@CheckForNull
	public Map.Entry<K, V> pollLastEntry()
	{
		return Iterators.pollNext(descendingEntryIterator());
	}

	@Override
	public SortedMap<K, V> subMap(@NullableElement K fromKey, @NullableElement K toKey)
	{
		return subMap(fromKey, true, toKey, false);
	}

	@Override
	public SortedMap<K, V> tailMap(@NullableElement K fromKey)
	{
		return tailMap(fromKey, true);
	}

	/**
	 * Non-static, so each instance reads the map that created it; descendingMap makes a new one
	 * per call.
	 */
	public final class DescendingNavigableMap extends Maps.DescendingMap<K, V>
	{

		@Override
		public NavigableMap<K, V> forward()
		{
			return AbstractNavigableMap.this;
		}

		@Override
		public Iterator<Map.Entry<K, V>> entryIterator()
		{
			return AbstractNavigableMap.this.descendingEntryIterator();
		}
	}
}
