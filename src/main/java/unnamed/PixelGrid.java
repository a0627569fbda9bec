package unnamed;

/**
 * An image's greyscale pixels as rows and columns, the input a {@link TileDecoder} turns into black
 * and white.
 */
public abstract class PixelGrid {
    public final int columnCount;
    public final int rowCount;

    public PixelGrid(int columnCount, int rowCount) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
    }

    public final int getRowCount() {
        return rowCount;
    }

    public final int getColumnCount() {
        return columnCount;
    }
}
