package unnamed;

import java.util.Map;

/**
 * Table with exactly one cell. Row key, column key and value are each passed through checkNotNull
 * when it is built.
 */
@ClassMarker2
@ApiCompat
public class SingleCellTable<R, C, V> extends FixedTable<R, C, V> {

   public final R rowKey;
   public final C columnKey;
   public final V value;


   public SingleCellTable(R rowKey, C columnKey, V value) {
      this.rowKey = Preconditions3.checkNotNull(rowKey);
      this.columnKey = Preconditions3.checkNotNull(columnKey);
      this.value = Preconditions3.checkNotNull(value);
   }

   public SingleCellTable(TableView.Cell<R, C, V> cell) {
      this(cell.getRowKey(), cell.getColumnKey(), cell.getValue());
   }

   @Override
   public FixedMap<R, V> row(C columnKey) {
      Preconditions3.checkNotNull(columnKey);
      return this.containsColumn(columnKey)?FixedMap.of(this.rowKey, this.value):FixedMap.empty();
   }

   @Override
   public FixedMap<C, Map<R, V>> columnMap() {
      return FixedMap.of(this.columnKey, FixedMap.of(this.rowKey, this.value));
   }

   @Override
   public FixedMap<R, Map<C, V>> rowMap() {
      return FixedMap.of(this.rowKey, FixedMap.of(this.columnKey, this.value));
   }

   @Override
   public int size() {
      return 1;
   }

   @Override
   public ElementSet<TableView.Cell<R, C, V>> cellSet() {
      return ElementSet.of(FixedTable.cellOf(this.rowKey, this.columnKey, this.value));
   }

   @Override
   public FixedTable.IndexedForm cellIndexer() {
      // The only cell sits at row index 0 and column index 0.
      return FixedTable.IndexedForm.create(this, new int[]{0}, new int[]{0});
   }

   @Override
   public ReadOnlyCollection<V> values() {
      return ElementSet.of(this.value);
   }
}
