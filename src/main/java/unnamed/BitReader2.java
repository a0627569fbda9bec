/*
 * Reads bit fields from a byte array, taking bits from the lowest bit of each byte upward and
 * moving to the next byte after bit 7. The position is a byte index plus a bit offset of 0 to 7,
 * and each move is checked so it may reach the end only on a byte boundary.
 */
package unnamed;

@Deprecated
public final class BitReader2 {
  public final byte[] data;
  public final int limit;
  public int bitPos;
  public int bytePos;

  public BitReader2(byte[] data) {
    this.data = data;
    limit = data.length;
  }

  public final void checkInvariants() {
    // Allows bytePos to equal limit only when bitPos is 0, meaning every bit has been read.
    Assertions.checkState(bytePos >= 0 && (bytePos < limit || (bytePos == limit && bitPos == 0)));
  }

  public void reset() {
    bytePos = 0;
    bitPos = 0;
  }

  public void setBitPosition(int position) {
    bytePos = position / 8;
    bitPos = position - (8 * bytePos);
    checkInvariants();
  }

  public int getBitPosition() {
    return bytePos * 8 + bitPos;
  }

  public int getBitsLeft() {
    return (limit - bytePos) * 8 - bitPos;
  }

  public boolean readBit() {
    boolean returnValue = ((data[bytePos] & 0xFF) >> bitPos & 1) == 1;
    skipBits(1);
    return returnValue;
  }

  /**
   * Builds the value low bits first; for data 0xB4 at bitPos 2, reading 3 bits gives (0xB4 >> 2) &
   * 0x07 = 5. Later whole bytes are shifted into higher bits.
   */
  public int readBits(int numBits) {
    if (numBits == 0) {
      return 0;
    }
    int tempByte = bytePos;
    int tempBit = bitPos;
    int returnValue = 0;

    int bitsRead = 0;
    int bitsLeftToRead = numBits;

    int bitsFromCurrentByte = Math.min(bitsLeftToRead, (8 - (tempBit)));
    returnValue |= (((data[tempByte++] & 0xFF) >> tempBit) & (0xFF >> (8 - bitsFromCurrentByte)))
        << bitsRead;
    bitsRead += bitsFromCurrentByte;
    bitsLeftToRead -= bitsFromCurrentByte;

    while (bitsLeftToRead > 0) {
      returnValue |= (data[tempByte++] & 0xFF) << bitsRead;
      bitsRead += 8;
      bitsLeftToRead -= 8;
    }

    skipBits(numBits);
    // Clears the unwanted bits that the last whole byte brought in above numBits.
    return returnValue & (0xFFFFFFFF >>> (32 - numBits));
  }

  public void skipBits(int numBits) {
    bytePos += numBits / 8;
    // Carries into the next byte when the offset passes 7; for example, bitPos 6 plus 5 bits gives
    // bitPos 3 one byte further on.
    bitPos += numBits - (8 * (numBits / 8));
    if (bitPos > 7) {
      bytePos++;
      bitPos -= 8;
    }
    checkInvariants();
  }
}
