/*
 * Parses an HEVC decoder configuration record into codec-specific data and the NAL length field
 * size. The data is one buffer holding every NAL unit from all arrays, each preceded by a start
 * code. parse walks the arrays twice: first to size the buffer, then to fill it. Both passes must
 * read the same layout.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final List<byte[]> nalUnits;
    public final int nalLengthSize;

    public HevcConfig(final List<byte[]> nalUnits, final int nalLengthSize) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
    }

    public static HevcConfig parse(final ParsableByteArray data) throws DataIOException {
        try {
            data.skipBytes(21);
            // The low two bits hold the length size minus one, so a value of 3 gives 4-byte length
            // fields.
            final int lengthSizeMinusOne = data.readUnsignedByte() & 3;
            final int numberOfArrays = data.readUnsignedByte();
            // Remembered so the second pass can reread the arrays from their start.
            final int position0 = data.position;
            // First pass: total size of all NAL units, each prefixed with a start code.
            int csdLength = 0;
            for (int i = 0; i < numberOfArrays; ++i) {
                // Skips each array's header byte, which holds its NAL unit type; only counts and
                // lengths are needed here.
                data.skipBytes(1);
                final int numberOfNalus = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalus; ++j) {
                    final int length = data.readUnsignedShort();
                    // Example: two units of 24 and 8 bytes give 24+4 + 8+4 = 40 bytes.
                    csdLength += length + 4;
                    data.skipBytes(length);
                }
            }
            data.setPosition(position0);
            // Second pass: copy each NAL unit behind a start code.
            final byte[] csdBuffer = new byte[csdLength];
            int offset0 = 0;
            for (int k = 0; k < numberOfArrays; ++k) {
                data.skipBytes(1);
                final int numberOfNalus2 = data.readUnsignedShort();
                for (int l = 0; l < numberOfNalus2; ++l) {
                    final int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, csdBuffer, offset0, NalUnits.START_CODE.length);
                    int offset = offset0 + NalUnits.START_CODE.length;
                    System.arraycopy(data.data, data.position, csdBuffer, offset, nalUnitLength);
                    offset += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                    offset0 = offset;
                }
            }
            // When there are no NAL units the result holds null, not an empty list.
            final List<byte[]> initializationData = (csdLength == 0) ? null : Collections.singletonList(csdBuffer);
            return new HevcConfig(initializationData, lengthSizeMinusOne + 1);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DataIOException("Error parsing HEVC config", e);
        }
    }
}
