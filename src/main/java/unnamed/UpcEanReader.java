/*
 * Turns a UPC-A, UPC-E, EAN-8 or EAN-13 scan into a ProductKey holding the raw text and a
 * normalized form. Any other format, or text that fails isDigits, yields null.
 */
package unnamed;

public final class UpcEanReader extends BarcodeResultParser {
    @Override
    public ProductKey parse(ScanResult result) {
        BarcodeFormat format = result.getBarcodeFormat();
        if (format == BarcodeFormat.UPC_A || format == BarcodeFormat.UPC_E || format == BarcodeFormat.EAN_8 || format == BarcodeFormat.EAN_13) {
            String rawText = BarcodeResultParser.getText(result);
            if (!BarcodeResultParser.isDigits(rawText, rawText.length())) {
                return null;
            }
            // An 8-digit UPC-E code is expanded to its UPC-A form
            String normalized = format == BarcodeFormat.UPC_E && rawText.length() == 8 ? UpcUtils.toUpcA(rawText) : rawText;
            // Apart from the 8-digit UPC-E case, both arguments receive the same raw text.
            return new ProductKey(rawText, normalized);
        }
        return null;
    }
}
