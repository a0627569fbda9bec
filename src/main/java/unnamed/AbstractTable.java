/*
 * Supplies the shared behaviour of a two-key table by deriving lookups, containment and removal
 * from the concrete table's rowMap(), columnMap() and row(), its size, and the abstract
 * cellIterator. Writes go through put2, which stores into the row view, so putAll and any override
 * of put2 share one path. The cell set and the values collection are live views, created on first
 * request and cached in transient fields. Clearing either view routes to clear(). equals, hashCode
 * and toString are built from these views and maps.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@ApiCompat
@ClassMarker2
public abstract class AbstractTable<R, C, V> implements Table<R, C, V> {
    /**
     * Filled on the first getCellSet call; because it is transient, it starts null after
     * deserialization and is rebuilt on demand.
     */
    @LazyInit
    @CheckForNull
    public transient Set<Cell<R, C, V>> cellSet;
    @LazyInit
    @CheckForNull
    public transient Collection<V> valuesView;

    @Override
    public boolean containsRow(@CheckForNull Object rowKey) {
        return Maps.safeContainsKey(this.rowMap(), rowKey);
    }

    @Override
    public boolean contains2(@CheckForNull Object rowKey, @CheckForNull Object columnKey) {
        Map<C, V> row = Maps.safeGet(this.rowMap(), rowKey);
        return row != null && Maps.safeContainsKey(row, columnKey);
    }

    @Override
    @CheckForNull
    public V get(@CheckForNull Object rowKey, @CheckForNull Object columnKey) {
        Map<C, V> row = Maps.safeGet(this.rowMap(), rowKey);
        return row == null ? null : Maps.safeGet(row, columnKey);
    }

    @Override
    public Set<R> rowKeySet() {
        return this.rowMap().keySet();
    }

    @Override
    public void putAll(Table<? extends R, ? extends C, ? extends V> table) {
        // Each source cell goes through put2, so an existing value at the same row and column is
        // replaced and any subclass override of put2 applies.
        Iterator<?> iterator = table.getCellSet().iterator();

        while(iterator.hasNext()) {
            Cell<? extends R, ? extends C, ? extends V> cell = (Cell)iterator.next();
            this.put2(cell.getRowKey(), cell.getColumnKey(), cell.getValue());
        }

    }

    @Override
    public boolean containsColumn(@CheckForNull Object columnKey) {
        return Maps.safeContainsKey(this.columnMap(), columnKey);
    }

    @Override
    public Set<Cell<R, C, V>> getCellSet() {
        Set<Cell<R, C, V>> result = this.cellSet;
        // Assigns and returns in one expression, so the first call creates the view and every
        // later call returns that same instance.
        return result == null ? (this.cellSet = this.createCellSet()) : result;
    }

    public Set<Cell<R, C, V>> createCellSet() {
        return new CellSetView();
    }

    public abstract Iterator<Cell<R, C, V>> cellIterator();

    @Override
    public void clear() {
        // The clear methods of ValuesView and CellSetView both route here, so clearing either view
        // empties the whole table.
        Iterators.clear(this.getCellSet().iterator());
    }

    @Override
    @CheckForNull
    @CheckedAnnotation
    public V put2(@NullableElement R rowKey, @NullableElement C columnKey, @NullableElement V value) {
        // Stores into the map that row(rowKey) returns; by the Map contract its put yields the
        // column's previous value or null, and that becomes this result.
        return this.row(rowKey).put(columnKey, value);
    }

    @Override
    public boolean containsValue(@CheckForNull Object value) {
        // Scans row by row and stops at the first row that contains the value; with no rows, the
        // first hasNext check returns false at once.
        Iterator iterator = this.rowMap().values().iterator();

        Map row;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            row = (Map)iterator.next();
        } while(!row.containsValue(value));

        return true;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        return Tables.equalsImpl(this, obj);
    }

    @Override
    public int hashCode() {
        // With the default CellSetView, AbstractSet sums the hashes of the cells, so the order of
        // rows and columns does not change the result.
        return this.getCellSet().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    @CheckForNull
    @CheckedAnnotation
    public V remove(@CheckForNull Object rowKey, @CheckForNull Object columnKey) {
        Map<C, V> row = Maps.safeGet(this.rowMap(), rowKey);
        return row == null ? null : Maps.safeRemove(row, columnKey);
    }

    @Override
    public String toString() {
        return this.rowMap().toString();
    }

    @Override
    public Set<C> columnKeySet() {
        return this.columnMap().keySet();
    }

    public Iterator<V> createValuesIterator() {
        // Wraps the cell iterator and yields each cell's value, so a value stored under several
        // cells appears once per cell.
        return new TransformIterator<Cell<R, C, V>, V>(this.getCellSet().iterator()) {
            @Override
            @NullableElement
            public V transform(Cell<R, C, V> from) {
                return from.getValue();
            }
        };
    }

    @Override
    public Collection<V> values() {
        Collection<V> result = this.valuesView;
        return result == null ? (this.valuesView = this.createValuesCollection()) : result;
    }

    public Collection<V> createValuesCollection() {
        return new ValuesView();
    }

    /**
     * Live view: size is the number of cells, and contains falls back to the row-by-row scan of
     * containsValue.
     */
    public class ValuesView extends AbstractCollection<V> {
        @Override
        public Iterator<V> iterator() {
            return AbstractTable.this.createValuesIterator();
        }

        @Override
        public boolean contains(@CheckForNull Object o) {
            return AbstractTable.this.containsValue(o);
        }

        @Override
        public void clear() {
            AbstractTable.this.clear();
        }

        @Override
        public int size() {
            return AbstractTable.this.size();
        }
    }

    public class CellSetView extends AbstractSet<Cell<R, C, V>> {
        @Override
        public Iterator<Cell<R, C, V>> iterator() {
            return AbstractTable.this.cellIterator();
        }

        @Override
        public int size() {
            return AbstractTable.this.size();
        }

        @Override
        public boolean contains(@CheckForNull Object o) {
            // Matches only when the row exists and holds exactly that column-to-value entry; for
            // example, a table holding (r, c, 1) contains cell (r, c, 1) but not (r, c, 2), and
            // any object that is not a Cell yields false.
            if (o instanceof Cell) {
                Cell<?, ?, ?> cell = (Cell)o;
                Map<C, V> row = Maps.safeGet(AbstractTable.this.rowMap(), cell.getRowKey());
                return row != null && Sets.safeContains(row.entrySet(), Maps.immutableEntry(cell.getColumnKey(), cell.getValue()));
            } else {
                return false;
            }
        }

        @Override
        public boolean remove(@CheckForNull Object o) {
            if (o instanceof Cell) {
                Cell<?, ?, ?> cell = (Cell)o;
                Map<C, V> row = Maps.safeGet(AbstractTable.this.rowMap(), cell.getRowKey());
                // Removes the entry from the row's entry set only when both the column and the
                // value match, so a cell carrying a different value leaves the table unchanged.
                return row != null && Sets.safeRemove(row.entrySet(), Maps.immutableEntry(cell.getColumnKey(), cell.getValue()));
            } else {
                return false;
            }
        }

        @Override
        public void clear() {
            AbstractTable.this.clear();
        }
    }
}
