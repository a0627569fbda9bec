package unnamed;

/**
 * Reads bits and Exp-Golomb codes from a byte buffer, skipping emulation prevention bytes.
 */
public final class BitReader5 {

    public byte[] data;
    public int bitOffset;
    public int bytePos;
    public int endByte;

    public BitReader5(byte[] data, int offset, int limit) {
        reset(data, offset, limit);
    }

    /**
     * Returns whether the stream has more data and can continue to read.
     *
     * @return true if the stream has more data, otherwise false.
     */
    public boolean hasMoreData() {

        int oldPos = bytePos;
        int oldOffset = bitOffset;

        int leadingZeros = 0;
        // Counts the zero prefix of the next Exp-Golomb code, which takes 2*zeros+1 bits, e.g.
        // 00101 has 2 zeros and 5 bits.
        while (bytePos < endByte && !readBit()) {
            leadingZeros++;
        }
        // Running off the end without a 1 bit means no complete code.
        boolean hasMoreData = (bytePos != endByte);

        // Restore old position
        bytePos = oldPos;
        bitOffset = oldOffset;

        return hasMoreData && canSkipBits((2 * leadingZeros) + 1);
    }

    /**
     * Returns the {@code n}-th order Exp-Golomb code with a signed Golomb code at the current
     * position, where {@code n} is {@code 0}.
     *
     * @return The value of the signed Golomb code.
     */
    public int readSignedGolomb() {
        int value = readUnsignedGolomb();
        // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
        return (value % 2 == 0 ? -1 : 1) * ((value + 1) / 2);
    }

    /** Advances by one bit, taking into account emulation prevention bytes. */
    public void advance() {
        bitOffset++;
        if (bitOffset == 8) {
            bitOffset = 0;
            bytePos += isEmulationByte(bytePos + 1) ? 2 : 1;
        }
        checkInvariant();
    }

    /**
     * Returns the value of the next bit.
     *
     * @return The value of the bit.
     */
    public boolean readBit() {
        // Bits are read most significant first.
        boolean returnValue = (data[bytePos] & (0x80 >> bitOffset)) != 0;
        advance();
        return returnValue;
    }

    /**
     * Sets the internal state of the reader to read a new buffer.
     *
     * @param data The data buffer.
     * @param offset The offset to start reading from.
     * @param limit The offset to stop reading at (exclusive).
     */
    public void reset(byte[] data, int offset, int limit) {
        this.data = data;
        bytePos = offset;
        endByte = limit;
        bitOffset = 0;
        checkInvariant();
    }

    /** Reads up to 32 bits as an unsigned value, taking into account emulation prevention bytes. */
    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        bitOffset += numBits;
        int returnValue = 0;
        // Strict > leaves a byte-aligned last byte to the code below; e.g. bitOffset 3, numBits 10
        // takes five bits here and five from the next byte.
        while (bitOffset > 8) {
            bitOffset -= 8;
            returnValue |= (data[bytePos] & 0xFF) << bitOffset;
            bytePos += isEmulationByte(bytePos + 1) ? 2 : 1;
        }
        returnValue |= (data[bytePos] & 0xFF) >> (8 - bitOffset);
        // Clears higher bits, including already-read bits of the first byte; numBits 32 shifts by
        // zero and keeps all.
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        if (bitOffset == 8) {
            bitOffset = 0;
            bytePos += isEmulationByte(bytePos + 1) ? 2 : 1;
        }
        checkInvariant();
        return returnValue;
    }

    public boolean canSkipBits(int numBits) {
        int position = bytePos;
        int increment = numBits / 8;
        int offset = bitOffset + numBits - increment * 8;
        if (offset > 7) {
            increment++;
            offset -= 8;
        }
        for (int i = bytePos + 1; i <= position + increment && position + increment < endByte; i++) {
            if (isEmulationByte(i)) {
                // Skip this byte.
                increment++;
                i += 2;
            }
        }
        // Landing exactly on endByte is allowed only at bit offset 0, matching checkInvariant.
        return !(position + increment >= endByte && (position + increment != endByte || offset != 0));

    }

    public void skipBits(int numBits) {
        int oldPosition = bytePos;
        bytePos += numBits / 8;
        bitOffset += (numBits - (numBits / 8) * 8);
        if (bitOffset > 7) {
            bytePos++;
            bitOffset -= 8;
        }
        for (int i = oldPosition + 1; i <= bytePos; i++) {
            if (isEmulationByte(i)) {
                // Skip this byte.
                bytePos++;
                i += 2;
            }
        }
        checkInvariant();
    }

    /** Returns the next unsigned exponential Golomb code. */
    public final int readUnsignedGolomb() {
        int leadingZeros = 0;
        // No end check here; hasMoreData should confirm a whole code is ahead.
        while (!readBit()) {
            leadingZeros++;
        }
        // E.g. 00111: two zeros give 3, suffix 11 adds 3, value 6.
        int value = (1 << leadingZeros) - 1;
        value += leadingZeros > 0 ? readBits(leadingZeros) : 0;
        return value;
    }

    public final boolean isEmulationByte(int bytePos) {
        if (bytePos < 2 || bytePos >= endByte) {
            return false;
        }
        // A 0x03 after two zero bytes is an emulation prevention byte and is stepped over.
        return data[bytePos] == 3 && data[bytePos - 2] == 0 && data[bytePos - 1] == 0;
    }

    public final void checkInvariant() {
        // bytePos stays below endByte, or equals it only when byte-aligned.
        Assertions.checkState(bytePos >= 0 && (bytePos < endByte || (bytePos == endByte && bitOffset == 0)));
    }
}
