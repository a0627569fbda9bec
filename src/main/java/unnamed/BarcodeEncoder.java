package unnamed;

/**
 * Turns the bits of an expanded barcode row into its element string, e.g. "(01)...".
 */
public abstract class BarcodeEncoder {
    public final BarcodeOptions options;

    public BarcodeEncoder(BarcodeOptions options) {
        this.options = options;
    }

    public final BarcodeOptions getDataSource() {
        return options;
    }

    public abstract String encode() throws PreallocatedException, ReusableThrowable;
}
