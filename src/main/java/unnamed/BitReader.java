package unnamed;

/**
 * A bit array.
 */
public final class BitReader {

  public byte[] data;

  /**
   * bitOffset counts from the most significant bit; limit may be below data.length.
   */
  public int bitOffset;
  public int limit;
  public int bytePosition;

  public BitReader() {
    // Do nothing.
  }

  public BitReader(byte[] data) {
    this(data, data.length);
  }

  public BitReader(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
  }

  /** Starts over on {@code data}, at its start. */
  public void reset(byte[] data) {
    this.data = data;
    limit = data.length;
    bytePosition = 0;
    bitOffset = 0;
  }

  /** Starts over on the bytes of {@code parsableByteArray}, at its byte position. */
  public void reset(ParsableByteArray parsableByteArray) {
    data = parsableByteArray.getData();
    limit = parsableByteArray.limit();
    bytePosition = 0;
    bitOffset = 0;
    setPosition(parsableByteArray.getPosition() * 8);
  }

  /** The position in bits. */
  public int getPosition() {
    return bytePosition * 8 + bitOffset;
  }

  /** The byte position; only valid on a byte boundary. */
  public int getBytePosition() {
    Assertions.checkState(bitOffset == 0);
    return bytePosition;
  }

  /** Writes the {@code numBits} low bits of {@code value} at the position and moves past them. */
  public void putInt(int value, int numBits) {
    int remainingBitsToRead = numBits;
    if (numBits < 32) {
      value &= (1 << numBits) - 1;
    }
    int firstByteReadSize = Math.min(8 - bitOffset, numBits);
    int firstByteRightPaddingSize = 8 - bitOffset - firstByteReadSize;
    int firstByteBitmask = (0xFF00 >> bitOffset) | ((1 << firstByteRightPaddingSize) - 1);
    data[bytePosition] = (byte) (data[bytePosition] & firstByteBitmask);
    int firstByteInputBits = value >>> (numBits - firstByteReadSize);
    data[bytePosition] =
        (byte) (data[bytePosition] | (firstByteInputBits << firstByteRightPaddingSize));
    remainingBitsToRead -= firstByteReadSize;
    int currentByteIndex = bytePosition + 1;
    while (remainingBitsToRead > 8) {
      data[currentByteIndex++] = (byte) (value >>> (remainingBitsToRead - 8));
      remainingBitsToRead -= 8;
    }
    int lastByteRightPaddingSize = 8 - remainingBitsToRead;
    data[currentByteIndex] =
        (byte) (data[currentByteIndex] & ((1 << lastByteRightPaddingSize) - 1));
    int lastByteInput = value & ((1 << remainingBitsToRead) - 1);
    data[currentByteIndex] =
        (byte) (data[currentByteIndex] | (lastByteInput << lastByteRightPaddingSize));
    skipBits(numBits);
    assertValidPosition();
  }

  public void skipBit() {
    if (++bitOffset == 8) {
      bitOffset = 0;
      bytePosition++;
    }
    assertValidPosition();
  }

  public boolean readBit() {
    boolean returnValue = (data[bytePosition] & (0x80 >> bitOffset)) != 0;
    bitOffset++;
    if (bitOffset == 8) {
      bitOffset = 0;
      bytePosition++;
    }
    assertValidPosition();
    return returnValue;
  }

  /**
   * Reads up to 32 bits. Example: bitOffset 5 and numBits 6 take the low 3 bits of this byte and
   * the top 3 bits of the next.
   */
  public int readBits(int numBits) {
    if (numBits == 0) {
      return 0;
    }
    bitOffset += numBits;
    int value = 0;
    while (bitOffset > 8) {
      bitOffset -= 8;
      value |= (data[bytePosition++] & 0xFF) << bitOffset;
    }
    value |= (data[bytePosition] & 0xFF) >> (8 - bitOffset);
    value &= 0xFFFFFFFF >>> (32 - numBits);
    if (bitOffset == 8) {
      bitOffset = 0;
      bytePosition++;
    }
    assertValidPosition();
    return value;
  }

  /**
   * Aligns the bit reader at its next byte position.
   */
  public void byteAlign() {
    if (bitOffset == 0) {
      return;
    }
    bitOffset = 0;
    bytePosition++;
    assertValidPosition();
  }

  /**
   * Skips bits and moves the byte position if required.
   *
   * @param numBits The number of bits to skip.
   */
  public void skipBits(int numBits) {
    // Example: offset 6 plus 13 bits gives 1 byte, then 6 + 5 = 11 bits, so one more byte and
    // offset 3.
    int numBytes = numBits / 8;
    bytePosition += numBytes;
    bitOffset += numBits - numBytes * 8;
    if (bitOffset > 7) {
      bytePosition++;
      bitOffset -= 8;
    }
    assertValidPosition();
  }

  /**
   * Fills {@code buffer} with data read from this reader.
   *
   * @param buffer The array to be filled.
   * @param start The start index.
   * @param length The number of bytes to read.
   */
  public void readBytes(byte[] buffer, int start, int length) {
    // Only valid on a byte boundary.
    Assertions.checkState(bitOffset == 0);
    System.arraycopy(data, bytePosition, buffer, start, length);
    bytePosition += length;
    assertValidPosition();
  }

  public void setPosition(int position) {
    // position is in bits; 19 gives byte 2, bit 3.
    bytePosition = position / 8;
    bitOffset = position - (bytePosition * 8);
    assertValidPosition();
  }

  public int bitsLeft() {
    // Example: limit 4, byte 1, bit 3 leaves 24 - 3 = 21 bits.
    return (limit - bytePosition) * 8 - bitOffset;
  }

  public final void assertValidPosition() {
    // It is fine for position to be at the end of the array, but no more.
    Assertions.checkState(bytePosition >= 0
        && (bytePosition < limit || (bytePosition == limit && bitOffset == 0)));
  }

}
