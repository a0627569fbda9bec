package unnamed;

import java.util.Map;

public final class UpcAWriter implements MatrixWriter {

    public final Ean13Encoder encoder = new Ean13Encoder();

    @Override
    public u30070u30078 encode(String contents, O88u3007u30078O format, int width, int height,
                            Map<u3007080oOou30078, ?> hints) {
        // Any format other than UPC_A is rejected before encoding.
        if (format != O88u3007u30078O.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // A UPC-A code is an EAN-13 code with a leading zero, so the 12 digits become 13 and the
        // EAN-13 encoder draws the same bars.
        return encoder.encode('0' + contents, O88u3007u30078O.EAN_13, width, height, hints);
    }

    @Override
    public u30070u30078 encode(String contents, O88u3007u30078O format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

}
