/*
 * Abstract base that holds a PixelGrid; the row and column counts are read from it on each call.
 * Subclasses supply withSource, readBlock and build, and the last two may fail with
 * PreallocatedException.
 */
package unnamed;

public abstract class TileDecoder {

    public final PixelGrid source;

    public TileDecoder(PixelGrid source) {
        this.source = source;
    }

    public final int getRowCount() {
        return source.getRowCount();
    }

    public final int getColumnCount() {
        return source.getColumnCount();
    }

    public final PixelGrid getSource() {
        return source;
    }

    /**
     * source is final, so this is how a decoder of the same kind gets pointed at another grid.
     */
    public abstract TileDecoder withSource(PixelGrid newSource);

    public abstract BarcodeOptions readBlock(int blockIndex, BarcodeOptions block) throws PreallocatedException;

    public abstract BitMatrix build() throws PreallocatedException;

}
