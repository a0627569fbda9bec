/*
 * Reads one variable-length integer whose byte count is marked by the highest set bit of its first
 * byte, keeping state so an interrupted read can resume.
 */
package unnamed;

import java.io.IOException;

@Deprecated
public final class VarIntReader {

    public static final int STATE_IDLE = 0;
    public static final int STATE_READING = 1;

    public static final long[] LENGTH_MASKS =
            new long[] {0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1};

    public final byte[] buffer = new byte[8];

    public int state;
    public int length;


    public static long decode(byte[] data, int length, boolean removeMask) {
        long result = data[0] & 0xFF;
        if (removeMask) {
            // Clears the length marker, e.g. bytes 0x41 0x23 with length 2 become 0x01 then
            // 0x0123, i.e. 291.
            result &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            result <<= 8;
            result |= (data[i] & 0xFF);
        }
        return result;
    }

    public static int parseLength(int firstByte) {
        // The first mask bit set gives the length: 0x80 means 1 byte, 0x40 means 2, down to 0x01
        // for 8; a zero byte yields -1.
        for (int i = 0; i < LENGTH_MASKS.length; i++) {
            if ((firstByte & LENGTH_MASKS[i]) != 0) {
                return i + 1;
            }
        }

        return -1;
    }
    public int getLength() {
        return length;
    }

    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeMask,int maxPrefix) throws IOException {
        if (state == STATE_IDLE) {
            // -1 signals end of input before the first byte, when the caller allows it.
            if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
                return -1;
            }
            length = parseLength(buffer[0] & 0xFF);
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = STATE_READING;
        }

        // the encoded length is longer than the caller allows
        if(length>maxPrefix){
            state = STATE_IDLE;
            return -2;
        }

        if (length != 1) {
            // If this read throws, state stays READING, so the next call skips re-reading the
            // first byte already in buffer[0].
            input.readFully(buffer, 1, length - 1);
        }
        state = STATE_IDLE;
        return decode(buffer, length, removeMask);
    }

    public void reset() {
        state = STATE_IDLE;
        length = 0;
    }
}
