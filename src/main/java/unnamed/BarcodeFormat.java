package unnamed;

/**
 * The barcode symbologies the readers and writers know.
 */
public enum BarcodeFormat {
    EAN_8,
    EAN_13,
    MAXICODE,
    QR_CODE,
    UPC_A,
    UPC_E,
}
