/*
 * Table whose rows live in a SortedMap keyed by row, so row keys iterate in that map's order. The
 * row map view answers comparator, firstKey and lastKey straight from the backing map. Its
 * headMap, subMap and tailMap wrap the matching range view of the backing map in a new
 * RowSortedTable with the same factory, so those ranges share row maps with this table.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

@ClassMarker2
@ApiCompat
public class RowSortedTable<R, C, V> extends MapBackedTable<R, C, V> implements SortedRowTable<R, C, V> {
    public static final long serialVersionUID = 0;

    public RowSortedTable(SortedMap<R, Map<C, V>> sortedMap, NameSupplier<? extends Map<C, V>> nameSupplier) {
        super(sortedMap, nameSupplier);
    }

    public final SortedMap<R, Map<C, V>> sortedBackingMap() {
        // The cast relies on the SortedMap passed to the constructor becoming the superclass's
        // backing map.
        return (SortedMap) this.backingMap;
    }

    @Override
    public SortedMap<R, Map<C, V>> rowMap() {
        // The cast relies on createRowMap below returning a SortedRowMapView.
        return (SortedMap) super.rowMap();
    }

    @Override
    public SortedSet<R> rowKeySet() {
        return (SortedSet) rowMap().keySet();
    }

    @Override
    public SortedMap<R, Map<C, V>> createRowMap() {
        return new SortedRowMapView();
    }

    public class SortedRowMapView extends MapBackedTable<R, C, V>.RowMap implements SortedMap<R, Map<C, V>> {
        public SortedRowMapView() {
            super();
        }

        @Override
        public SortedSet<R> createKeySet() {
            return new Maps.SortedKeySet<>(this);
        }

        @Override
        @CheckForNull
        public Comparator<? super R> comparator() {
            return RowSortedTable.this.sortedBackingMap().comparator();
        }

        @Override
        public R firstKey() {
            // Throws NoSuchElementException when the table has no rows, following the SortedMap
            // contract.
            return RowSortedTable.this.sortedBackingMap().firstKey();
        }

        @Override
        public R lastKey() {
            return RowSortedTable.this.sortedBackingMap().lastKey();
        }

        @Override
        public SortedMap<R, Map<C, V>> headMap(R toKey) {
            // Null bounds are rejected here, before the backing map is sliced.
            Preconditions3.checkNotNull(toKey);
            return new RowSortedTable<>(RowSortedTable.this.sortedBackingMap().headMap(toKey), RowSortedTable.this.factory).rowMap();
        }

        @Override
        public SortedMap<R, Map<C, V>> subMap(R fromKey, R toKey) {
            Preconditions3.checkNotNull(fromKey);
            Preconditions3.checkNotNull(toKey);
            return new RowSortedTable<>(RowSortedTable.this.sortedBackingMap().subMap(fromKey, toKey), RowSortedTable.this.factory).rowMap();
        }

        @Override
        public SortedMap<R, Map<C, V>> tailMap(R fromKey) {
            Preconditions3.checkNotNull(fromKey);
            return new RowSortedTable<>(RowSortedTable.this.sortedBackingMap().tailMap(fromKey), RowSortedTable.this.factory).rowMap();
        }

        @Override
        public SortedSet<R> keySet() {
            return (SortedSet) super.keySet();
        }
    }
}
