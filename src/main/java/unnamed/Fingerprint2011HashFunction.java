/*
 * Computes a 64-bit fingerprint of a byte range and wraps it in a HashCode. fingerprint() picks a
 * mixer by length: up to 32 bytes, 33 to 64 bytes, or more. It then folds in the first and last 8
 * bytes with hashcombine. The mixers share the multiply constants, shiftMix and 8-byte reads, and
 * the long path runs its 64-byte blocks through weakHashWithSeeds.
 */
package unnamed;

/**
 * 64-bit fingerprint hash function.
 */
@NonnullByDefault
public final class Fingerprint2011HashFunction extends AbstractHashFunction {

  public static final long K_ONE = -4288712594273399085L;
  public static final long K_TWO = -8261664234251669945L;
  public static final long K_THREE = -4132994306676758123L;
  public static final long K_FOUR = -6505348102511208375L;

  public static final HashFunction INSTANCE = new Fingerprint2011HashFunction();

  @Override
  public int bits() {
    return 64;
  }

  @Override
  public String toString() {
    return "Hashing.fingerprint2011()";
  }

  @Override
  public HashCode hash(byte[] input, int offset, int length) {
    // Rejects a range that does not fit inside the array before any byte is read.
    Preconditions3.checkPositionIndexes(offset, offset + length, input.length);
    return HashCode.fromLong(fingerprint(input, offset, length));
  }

  // Short inputs use a seeded multiplicative hash, medium ones a two-lane mix and long ones a
  // 64-byte block loop; the result is then combined with the first and last 8 bytes.
  @Exposed
  public static long fingerprint(byte[] buffer, int offset, int length) {
    long result =
        (length <= 32)
            ? hashWithSeed(buffer, offset, length, -1397348546323613475L)
            : ((length <= 64) ? hashMidInput(buffer, offset, length) : hashLongInput(buffer, offset, length));
    // Inputs shorter than 8 bytes use K_FOUR for the first word. The last word needs at least 9
    // bytes, so an 8-byte input reads its one word as first and uses K_FOUR for second.
    long first = length >= 8 ? ByteArrayReader.readLong(buffer, offset) : K_FOUR;
    long second =
        length >= 9 ? ByteArrayReader.readLong(buffer, offset + length - 8) : K_FOUR;
    result = hashcombine(result + second, first);

    // The values 0 and 1 are never returned.
    return result == 0L || result == 1L ? result + -2L : result;
  }

  /**
   * Used for 33 to 64 bytes. It mixes the first 32 and the last 32 bytes, which overlap below 64,
   * so every byte is read; e.g. at 40 bytes, words start at 0, 8, 16, 24 and at 8, 16, 24, 32.
   */
  public static long hashMidInput(byte[] s, int offset, int length) {
    long z = ByteArrayReader.readLong(s, offset + 24);
    int end = offset + length;
    long a = ByteArrayReader.readLong(s, offset) + (length + ByteArrayReader.readLong(s, end - 16)) * K_FOUR;
    long b = Long.rotateRight(a + z, 52);
    long c = Long.rotateRight(a, 37);
    a += ByteArrayReader.readLong(s, offset + 8);
    c += Long.rotateRight(a, 7);
    a += ByteArrayReader.readLong(s, offset + 16);
    long vf = a + z;
    long vs = b + Long.rotateRight(a, 31) + c;
    a = ByteArrayReader.readLong(s, offset + 16) + ByteArrayReader.readLong(s, end - 32);
    z = ByteArrayReader.readLong(s, end - 8);
    b = Long.rotateRight(a + z, 52);
    c = Long.rotateRight(a, 37);
    a += ByteArrayReader.readLong(s, end - 24);
    c += Long.rotateRight(a, 7);
    a += ByteArrayReader.readLong(s, end - 16);
    long wf = a + z;
    long ws = b + Long.rotateRight(a, 31) + c;
    long result = shiftMix((vf + ws) * K_ONE + (wf + vs) * K_FOUR);
    return shiftMix(result * K_FOUR + vs) * K_ONE;
  }

  /**
   * XORs the top 17 bits into the low bits, so changes in high bits after a multiply reach the low
   * bits.
   */
  public static long shiftMix(long val) {
    return val ^ (val >>> 47);
  }

  // Hashes inputs longer than 64 bytes in blocks of 64 bytes.
  public static long hashLongInput(byte[] s, int offset, int length) {
    long x = ByteArrayReader.readLong(s, offset);
    int end = offset + length;
    long y = ByteArrayReader.readLong(s, end - 16) ^ 0x8d58ac26afe12e47L;
    long z = ByteArrayReader.readLong(s, end - 56) ^ 0xa5b85c5e198ed849L;
    long[] v = new long[2];
    long[] w = new long[2];
    long seed = length;
    // Seeds v and w from the last 64 bytes first, so bytes beyond the last whole block still enter
    // the hash.
    weakHashWithSeeds(s, end - 64, seed, y, v);
    weakHashWithSeeds(s, end - 32, seed * K_TWO, K_FOUR, w);
    z += shiftMix(v[1]) * K_TWO;
    x = Long.rotateRight(z + x, 39) * K_TWO;
    y = Long.rotateRight(y, 33) * K_TWO;
    // Rounds length - 1 down to a multiple of 64 to get the bytes the loop walks from the start;
    // e.g. lengths 100 and 128 give 64 (one block) and 129 gives 128. The value is at least 64
    // whenever length exceeds 64, so the loop reaches zero.
    int remainingLength = (length - 1) & ~63;
    while (true) {
      long a = Long.rotateRight(x + y + v[0] + ByteArrayReader.readLong(s, offset + 16), 37) * K_TWO;
      long b = Long.rotateRight(y + v[1] + ByteArrayReader.readLong(s, offset + 48), 42) * K_TWO;
      a ^= w[1];
      y = b ^ v[0];
      x = Long.rotateRight(z ^ w[0], 33);
      weakHashWithSeeds(s, offset, v[1] * K_TWO, a + w[0], v);
      weakHashWithSeeds(s, offset + 32, w[1] + x, y, w);
      offset += 64;
      remainingLength -= 64;
      if (remainingLength == 0) {
        return hashcombine(hashcombine(v[0], w[0]) + shiftMix(y) * K_TWO + a,
                               hashcombine(v[1], w[1]) + x);
      }
      // This block's a becomes z for the next one, chaining the blocks in order.
      z = a;
    }
  }

  // Mixes 32 bytes at the given offset with two seeds; writes two values into "result".
  public static void weakHashWithSeeds(
          byte[] s, int offset, long a, long b, long[] result) {
    // Needs 32 readable bytes from offset. Both result slots are overwritten, so hashLongInput can
    // reuse v and w across blocks.
    long w = ByteArrayReader.readLong(s, offset);
    long x = ByteArrayReader.readLong(s, offset + 8);
    long y = ByteArrayReader.readLong(s, offset + 16);
    long z = ByteArrayReader.readLong(s, offset + 24);
    a += w;
    b = Long.rotateRight(b + a + z, 51);
    long c = a;
    a += x;
    a += y;
    b += Long.rotateRight(a, 23);
    result[0] = a + z;
    result[1] = b + c;
  }

  @Exposed
  public static long hashWithSeed(byte[] s, int offset, int length, long seed) {
    // Splits length into whole 8-byte words and a tail of 0 to 7 bytes; e.g. 13 gives
    // alignedLength 8 and remainder 5.
    int alignedLength = length & ~7;
    int remainder = length & 7;
    // Multiplication binds tighter than XOR, so this is seed ^ (length * K_THREE).
    long mul = seed ^ length * K_THREE;

    for (int position = 0; position < alignedLength; position += 8) {
      mul = (mul ^ shiftMix(ByteArrayReader.readLong(s, offset + position) * K_THREE) * K_THREE)
          * K_THREE;
    }

    if (remainder != 0) {
      mul = (ByteArrayReader.readPartialLong(s, offset + alignedLength, remainder) ^ mul) * K_THREE;
    }
    return shiftMix(shiftMix(mul) * K_THREE);
  }

  @Exposed
  public static long hashcombine(long high, long low) {
    // Swapping high and low changes the input of the second round, so the order of the arguments
    // matters.
    long a = (low ^ high) * K_THREE;
    a ^= (a >>> 47);
    long b = (high ^ a) * K_THREE;
    b ^= (b >>> 47);
    b *= K_THREE;
    return b;
  }
}
